/*
 * Robolectric tests of the sign-in screen against the local tracker server: field checks, error
 * dialogs, sign-in with the server's clock, passcode creation, forgotten passcode and forgotten
 * password. Sign-in results are read back from ApplicationTracePreferences, and passcodes are read
 * back from the server. The forgotten-passcode test chains two auto logouts, because a fresh
 * LoginActivity then opens with the passcode dialog.
 */
package quavoria.application_trace.com;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;
import quavoria.application_trace.com.view_controller.login_section.ForgotPasswordActivity;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in, passcode creation, forgotten passcode and the passcode sign-in after auto logouts and
 * forgotten password, against the tracker stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * A fresh sign-in screen, fully set up; after an auto logout it opens showing the passcode
     * dialog.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The dialog's prompt, which switches between asking for the passcode and asking to re-enter
     * it.
     */
    private static String pinMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtPinCodeMsg)).getText().toString();
    }

    @Test
    public void startShowsTheSignInFields() {
        LoginActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etxtUserName).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etxtPassword).getVisibility());
        assertEquals(activity.getString(R.string.login), ((TextView) activity.findViewById(R.id.txtLogin)).getText().toString());
        // Also checks that the application class in use is ApplicationTraceApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationTraceApp);
    }

    @Test
    public void signInThenCreatePasscodeOpensHome() {
        // Server clock fixed at 10:00 today in the phone's zone; the returned time is the expected
        // server time at login.
        long signInAt = serverClockAt(10, 0);
        LoginActivity activity = signIn("alice", "secret1");
        waitFor(() -> passcodeDialog(activity) != null && ApplicationTracePreferences.getOfficeOutTime() > 0);
        // 10:00 plus 8 × 3,600,000 ms = 28,800,000 ms gives 18:00.
        assertEquals(signInAt + 8 * 3600_000, ApplicationTracePreferences.getOfficeOutTime()); // her office ends at 18:00
        assertEquals(signInAt, ApplicationTracePreferences.getServerTimeAtLogin());
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
        assertEquals("Alice", ApplicationTracePreferences.getUserFirstName());
        assertEquals("alice", ApplicationTracePreferences.getUserName());
        assertEquals("secret1", ApplicationTracePreferences.getUserPassword());

        Dialog dialog = passcodeDialog(activity);
        // The first entry only switches the prompt; the matching second entry creates the
        // passcode, which the server then stores as the number 1234 for user 7.
        typePasscode(dialog, "1234");
        assertEquals(activity.getString(R.string.re_enter_passcode), pinMessage(dialog));
        typePasscode(dialog, "1234");
        waitFor(() -> opened(activity, HomeActivity.class));
        assertEquals(Integer.valueOf(1234), server.passcodeOf(7));
        assertEquals(1234, ApplicationTracePreferences.getVerificationCode());
    }

    @Test
    public void wrongPasswordEmptyFieldsAndAnUnreachableServerAreShown() {
        // Empty fields are flagged right after the click, with no waiting, so this check runs
        // before any network call.
        LoginActivity activity = signIn("", "secret1");
        assertNotNull(((EditText) activity.findViewById(R.id.etxtUserName)).getError());
        ((EditText) activity.findViewById(R.id.etxtUserName)).setText("alice");
        ((EditText) activity.findViewById(R.id.etxtPassword)).setText("");
        activity.findViewById(R.id.txtLogin).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.etxtPassword)).getError());

        ((EditText) activity.findViewById(R.id.etxtPassword)).setText("wrong");
        activity.findViewById(R.id.txtLogin).performClick();
        // A wrong password shows an error dialog, opens no passcode dialog and leaves the user id
        // at -1.
        waitFor(() -> activity.getString(R.string.error_email_pass).equals(latestDialogText(R.id.txtDescription_auth)));
        assertNull(passcodeDialog(activity));
        assertEquals(-1L, (long) ApplicationTracePreferences.getUserId());

        // With the server gone, the same sign-in gets the not-responding message instead.
        server.stop();
        ((EditText) activity.findViewById(R.id.etxtPassword)).setText("secret1");
        activity.findViewById(R.id.txtLogin).performClick();
        waitFor(() -> activity.getString(R.string.Server_not_responding).equals(latestDialogText(R.id.txtDescription_auth)));
    }

    @Test
    public void passcodeMismatchAndLeadingZeroAreRefused() {
        LoginActivity activity = signIn("alice", "secret1");
        waitFor(() -> passcodeDialog(activity) != null);
        Dialog dialog = passcodeDialog(activity);

        // A single 0 as the first digit is refused at once with a toast.
        dialog.findViewById(R.id.txtViewNo0).performClick();
        assertEquals(activity.getString(R.string.name_passcode_start_with_zero_alert), ShadowToast.getTextOfLatestToast());

        // Two different entries are refused: a toast, the prompt returns to its first state, and
        // nothing reaches the server.
        typePasscode(dialog, "1234");
        typePasscode(dialog, "5678");
        assertEquals(activity.getString(R.string.passcode_donot_match), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.enter_passcode), pinMessage(dialog));
        assertNull(server.passcodeOf(7));
    }

    @Test
    public void forgottenPasscodeIsSetAgainAfterTheUserNameAndPasswordAndSignsInAtTheNextAutoLogout() {
        // 17:55, so the 18:00 office out time is five minutes ahead and officeTimeRunsOut's six
        // minutes pass it.
        serverClockAt(17, 55); // her office ends at 18:00
        signInWithPasscode("alice", "secret1", "1234");
        officeTimeRunsOut(homeWithService());
        LoginActivity activity = start();
        Dialog dialog = passcodeDialog(activity);
        // Forgot passcode shows a user name field; an empty name sets an error, and an unknown
        // name gets an "Invalid User" toast.
        dialog.findViewById(R.id.txtForgotPasswordPassCode).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.userNameContainerPassCode).getVisibility());

        EditText userName = (EditText) dialog.findViewById(R.id.etxtUserNamePassCode);
        dialog.findViewById(R.id.txtValidatePassCode).performClick();
        assertNotNull(userName.getError());
        userName.setText("zed");
        dialog.findViewById(R.id.txtValidatePassCode).performClick();
        assertEquals("Invalid User", ShadowToast.getTextOfLatestToast());

        userName.setText("alice");
        dialog.findViewById(R.id.txtValidatePassCode).performClick();
        // The right user name alone closes the dialog but signs nobody in and leaves passcode 1234
        // on the server.
        waitFor(() -> passcodeDialog(activity) == null); // the user name alone signs nobody in
        assertEquals(-1L, (long) ApplicationTracePreferences.getUserId());
        assertEquals(Integer.valueOf(1234), server.passcodeOf(7));

        // A later clock, so the wait below can tell this sign-in from the earlier one by its
        // server time at login.
        long again = serverClockAt(17, 56);
        ((EditText) activity.findViewById(R.id.etxtUserName)).setText("alice");
        ((EditText) activity.findViewById(R.id.etxtPassword)).setText("secret1");
        activity.findViewById(R.id.txtLogin).performClick();
        waitFor(() -> passcodeDialog(activity) != null && ApplicationTracePreferences.getServerTimeAtLogin() == again);
        // The new passcode replaces 1234 on the server.
        typePasscode(passcodeDialog(activity), "2468");
        typePasscode(passcodeDialog(activity), "2468");
        waitFor(() -> opened(activity, HomeActivity.class));
        assertEquals(Integer.valueOf(2468), server.passcodeOf(7));
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());

        // From 17:56, office time ends four minutes later, inside officeTimeRunsOut's six.
        officeTimeRunsOut(homeWithService());
        LoginActivity next = start();
        // After this auto logout, the old passcode is refused and the new one opens Home and
        // clears the auto-logout flag.
        typePasscode(passcodeDialog(next), "1234");
        assertEquals(next.getString(R.string.invalid_verification_code), ShadowToast.getTextOfLatestToast());
        typePasscode(passcodeDialog(next), "2468");
        waitFor(() -> opened(next, HomeActivity.class));
        assertFalse(ApplicationTracePreferences.getUserAutoLogout());
    }

    @Test
    public void forgottenPasswordShowsTheServersAnswer() {
        LoginActivity login = start();
        login.findViewById(R.id.txtForgotPassword).performClick();
        assertTrue(opened(login, ForgotPasswordActivity.class));

        // Robolectric does not start the launched screen, so it is built here.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = (EditText) activity.findViewById(R.id.eTxtFEmailId);
        // An empty email and "bob@" get different field errors, before any request is sent.
        activity.findViewById(R.id.txtFSubmit).performClick();
        assertEquals(activity.getString(R.string.please_enter_email), email.getError().toString());
        email.setText("bob@");
        activity.findViewById(R.id.txtFSubmit).performClick();
        assertEquals(activity.getString(R.string.please_enter_valid_email), email.getError().toString());

        email.setText("bob@example.com");
        activity.findViewById(R.id.txtFSubmit).performClick();
        // The server's answers for a known and an unknown address are shown as the dialog text.
        waitFor(() -> "A new password has been sent to bob@example.com".equals(latestDialogText(R.id.txtDescription_auth)));
        email.setText("nobody@example.com");
        activity.findViewById(R.id.txtFSubmit).performClick();
        waitFor(() -> "No user is registered with nobody@example.com".equals(latestDialogText(R.id.txtDescription_auth)));
    }
}
