/*
 * Robolectric tests of the More section: logout with the server up and down, My Profile showing
 * stored user data, and the address screen storing home and office coordinates. ShadowKnownPlaces
 * replaces Geocoder in the address tests and answers only from PLACES, which each test fills after
 * clearPlaces empties it. signedIn signs in on the local tracker server and sets the phone's
 * preferences by hand, and confirmLogout drives the logout confirmation that the logout tests
 * share.
 */
package quavoria.application_trace.com;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;
import quavoria.application_trace.com.view_controller.more_section.AddressActivity;
import quavoria.application_trace.com.view_controller.more_section.MoreActivity;
import quavoria.application_trace.com.view_controller.more_section.MyProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from More, My Profile and adding the home and office addresses, against the tracker
 * stand-in and a geocoder that knows a few places.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestSupport {

    /** Geocoder stand-in: knows the addresses in PLACES, nothing else. */
    @Implements(Geocoder.class)
    public static class ShadowKnownPlaces {
        /**
         * Static and shared by every test, so clearPlaces empties it before each one.
         */
        static final Map<String, double[]> PLACES = new HashMap<>();

        /**
         * Matches the whole name exactly and returns at most one address, whatever max asks for;
         * an unknown name gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            double[] at = PLACES.get(name);
            if (at == null) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.getDefault());
            address.setLatitude(at[0]);
            address.setLongitude(at[1]);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void clearPlaces() {
        ShadowKnownPlaces.PLACES.clear();
    }

    /** alice is signed in on the phone and has her day in on the stand-in. */
    private void signedIn() {
        // The server sign-in puts the day in, and the phone's preferences are then set as its
        // sign-in would leave them, with company 3.
        signInOnServer("alice", "secret1");
        assertTrue(server.isDayIn(7));
        ApplicationTracePreferences.setUserId(7L);
        ApplicationTracePreferences.setCompanyId(3L);
        ApplicationTracePreferences.setUserName("alice");
    }

    /** Opens More, taps Log out and answers Yes in the confirmation. */
    private MoreActivity confirmLogout() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.findViewById(R.id.txtLogOut).performClick();
        // The confirmation is the latest dialog; txtRightClick is its Yes button.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.do_you_want_to_logout), latestDialogText(R.id.txt_container_dialog));
        confirm.findViewById(R.id.txtRightClick).performClick();
        return activity;
    }

    @Test
    public void logoutTellsTheServerAndOpensSignIn() {
        signedIn();
        MoreActivity activity = confirmLogout();
        // One logout record goes to the server with user 7 as a Long and status "Logout", and the
        // day is no longer in.
        waitFor(() -> opened(activity, LoginActivity.class));
        assertEquals(-1L, (long) ApplicationTracePreferences.getUserId());
        List<Map<String, Object>> logouts = server.logouts();
        assertEquals(1, logouts.size());
        assertEquals(7L, logouts.get(0).get("UserId"));
        assertEquals("Logout", logouts.get(0).get("TrackStatus"));
        assertFalse(server.isDayIn(7));
    }

    @Test
    public void myProfileOpensFromMore() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        activity.findViewById(R.id.txtMyProfile).performClick();
        assertTrue(opened(activity, MyProfileActivity.class));
    }

    @Test
    public void logoutStaysSignedInWhenTheServerIsDown() {
        signedIn();
        // The server is stopped before the logout, so the request fails: the user stays signed in
        // and no screen opens.
        server.stop();
        MoreActivity activity = confirmLogout();
        waitFor(() -> activity.getString(R.string.Server_not_responding).equals(latestDialogText(R.id.txtDescription_auth)));
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void myProfileShowsTheStoredUser() {
        ApplicationTracePreferences.setUserFirstName("Alice");
        ApplicationTracePreferences.setUserLastName("Archer");
        ApplicationTracePreferences.setUserEmail("alice@example.com");
        // Even with an image address set, the view is expected to hold the default profile
        // drawable.
        ApplicationTracePreferences.setImageName(server.url() + "/uploads/alice.png");
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("Alice", text(activity, R.id.etxtFirstName));
        assertEquals("Archer", text(activity, R.id.etxtLastName));
        assertEquals("Alice Archer", text(activity, R.id.txtUserName));
        assertEquals("Alice Archer", text(activity, R.id.txtDisplayName));
        assertEquals("alice@example.com", text(activity, R.id.txtEmail));
        ImageView image = (ImageView) activity.findViewById(R.id.profile_img);
        assertNotNull(image.getDrawable());
        assertEquals(R.mipmap.default_user_profile, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The plus button opens the address screen.
        activity.findViewById(R.id.imgPlus).performClick();
        assertTrue(opened(activity, AddressActivity.class));
    }

    /** Opens Address, types both fields and taps Add. */
    private static AddressActivity addAddresses(String home, String office) {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etxtHomeAddress)).setText(home);
        ((EditText) activity.findViewById(R.id.etxtOfficeAddress)).setText(office);
        activity.findViewById(R.id.txtAdd).performClick();
        return activity;
    }

    @Test
    @Config(shadows = MoreTest.ShadowKnownPlaces.class)
    public void blankAddressIsRefused() {
        // A blank field, whether spaces or a tab, is refused with a toast, even when the other
        // address is known. No coordinates are stored and the screen stays open.
        ShadowKnownPlaces.PLACES.put("1 Office Park", new double[]{48.1, 11.5});
        AddressActivity activity = addAddresses("   ", "1 Office Park");
        assertEquals(activity.getString(R.string.please_enter_address), ShadowToast.getTextOfLatestToast());
        addAddresses("1 Home Road", " \t ");
        assertEquals(activity.getString(R.string.please_enter_address), ShadowToast.getTextOfLatestToast());
        assertNull(ApplicationTracePreferences.getHomeLatitude());
        assertNull(ApplicationTracePreferences.getOfficeLatitude());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = MoreTest.ShadowKnownPlaces.class)
    public void foundAddressesAreStoredAndTheScreenCloses() {
        ShadowKnownPlaces.PLACES.put("1 Home Road", new double[]{52.52, 13.405});
        ShadowKnownPlaces.PLACES.put("1 Office Park", new double[]{48.1, 11.5});
        // The home text is padded with spaces but is still expected to be found under its exact
        // PLACES key.
        AddressActivity activity = addAddresses(" 1 Home Road ", "1 Office Park");
        waitFor(activity::isFinishing);
        // Coordinates are stored as the decimal text of the doubles, so 52.52 becomes "52.52".
        assertEquals("52.52", ApplicationTracePreferences.getHomeLatitude());
        assertEquals("13.405", ApplicationTracePreferences.getHomeLongitude());
        assertEquals("48.1", ApplicationTracePreferences.getOfficeLatitude());
        assertEquals("11.5", ApplicationTracePreferences.getOfficeLongitude());
        assertEquals(activity.getString(R.string.address_add_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = MoreTest.ShadowKnownPlaces.class)
    public void unknownAddressLeavesNoCoordinates() {
        ShadowKnownPlaces.PLACES.put("1 Home Road", new double[]{52.52, 13.405});
        // The unknown office address gets an empty list: home is stored, office stays unset, and
        // the screen still closes.
        AddressActivity activity = addAddresses("1 Home Road", "Nowhere 404");
        waitFor(activity::isFinishing);
        assertEquals("52.52", ApplicationTracePreferences.getHomeLatitude());
        assertNull(ApplicationTracePreferences.getOfficeLatitude());
        assertNull(ApplicationTracePreferences.getOfficeLongitude());
    }
}
