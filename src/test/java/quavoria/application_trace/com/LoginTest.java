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
import quavoria.application_trace.com.view_controller.login_section.PasscodeDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in (J1), passcode creation (J2), passcode re-login (J3), forgotten passcode (J4) and
 * forgotten password (J5), against the tracker stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static Dialog passcodeDialog(LoginActivity activity) {
        PasscodeDialogFragment fragment = (PasscodeDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PasscodeDialogFragment.class.getSimpleName());
        return fragment == null ? null : fragment.getDialog();
    }

    private static String pinMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtPinCodeMsg)).getText().toString();
    }

    private LoginActivity signIn(String userName, String password) {
        LoginActivity activity = start();
        ((EditText) activity.findViewById(R.id.etxtUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.etxtPassword)).setText(password);
        activity.findViewById(R.id.txtLogin).performClick();
        return activity;
    }

    @Test
    public void startShowsTheSignInFields() {
        LoginActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etxtUserName).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.etxtPassword).getVisibility());
        assertEquals(activity.getString(R.string.login), ((TextView) activity.findViewById(R.id.txtLogin)).getText().toString());
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationTraceApp);
    }

    @Test
    public void signInThenCreatePasscodeOpensHome() {
        LoginActivity activity = signIn("alice", "secret1");
        waitFor(() -> passcodeDialog(activity) != null);
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
        assertEquals("Alice", ApplicationTracePreferences.getUserFirstName());
        assertEquals("alice", ApplicationTracePreferences.getUserName());
        assertEquals("secret1", ApplicationTracePreferences.getUserPassword());

        Dialog dialog = passcodeDialog(activity);
        typePasscode(dialog, "1234");
        assertEquals(activity.getString(R.string.re_enter_passcode), pinMessage(dialog));
        typePasscode(dialog, "1234");
        waitFor(() -> opened(activity, HomeActivity.class));
        assertEquals(Integer.valueOf(1234), server.passcodeOf(7));
        assertEquals(1234, ApplicationTracePreferences.getVerificationCode());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity activity = signIn("", "secret1");
        assertNotNull(((EditText) activity.findViewById(R.id.etxtUserName)).getError());
        ((EditText) activity.findViewById(R.id.etxtUserName)).setText("alice");
        ((EditText) activity.findViewById(R.id.etxtPassword)).setText("");
        activity.findViewById(R.id.txtLogin).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.etxtPassword)).getError());

        ((EditText) activity.findViewById(R.id.etxtPassword)).setText("wrong");
        activity.findViewById(R.id.txtLogin).performClick();
        waitFor(() -> activity.getString(R.string.error_email_pass).equals(latestDialogText(R.id.txtDescription_auth)));
        assertNull(passcodeDialog(activity));
        assertEquals(-1L, (long) ApplicationTracePreferences.getUserId());
    }

    @Test
    public void passcodeMismatchAndLeadingZeroAreRefused() {
        LoginActivity activity = signIn("alice", "secret1");
        waitFor(() -> passcodeDialog(activity) != null);
        Dialog dialog = passcodeDialog(activity);

        dialog.findViewById(R.id.txtViewNo0).performClick();
        assertEquals(activity.getString(R.string.name_passcode_start_with_zero_alert), ShadowToast.getTextOfLatestToast());

        typePasscode(dialog, "1234");
        typePasscode(dialog, "5678");
        assertEquals(activity.getString(R.string.passcode_donot_match), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.enter_passcode), pinMessage(dialog));
        assertNull(server.passcodeOf(7));
    }

    /**
     * The state an auto logout leaves: signed out, the flag set, the credentials and code kept.
     */
    private static void autoLoggedOut() {
        ApplicationTracePreferences.setUserId(7L);
        ApplicationTracePreferences.setUserId(-1L);
        ApplicationTracePreferences.setUserName("alice");
        ApplicationTracePreferences.setUserPassword("secret1");
        ApplicationTracePreferences.setVerificationCode(1234);
        ApplicationTracePreferences.setUserAutoLogout(true);
    }

    @Test
    public void passcodeSignsBackInAfterAutoLogout() {
        autoLoggedOut();
        LoginActivity activity = start();
        Dialog dialog = passcodeDialog(activity);
        assertNotNull(dialog);

        typePasscode(dialog, "9999");
        assertEquals(activity.getString(R.string.invalid_verification_code), ShadowToast.getTextOfLatestToast());

        typePasscode(dialog, "1234");
        waitFor(() -> opened(activity, HomeActivity.class));
        assertFalse(ApplicationTracePreferences.getUserAutoLogout());
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
        assertEquals("alice", ApplicationTracePreferences.getUserName());
        assertTrue(server.isDayIn(7));
    }

    @Test
    public void forgottenPasscodeIsSetAgainAfterTheUserName() {
        autoLoggedOut();
        LoginActivity activity = start();
        Dialog dialog = passcodeDialog(activity);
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
        assertEquals(activity.getString(R.string.create_passcode), pinMessage(dialog));
        typePasscode(dialog, "2468");
        typePasscode(dialog, "2468");
        waitFor(() -> opened(activity, HomeActivity.class));
        assertEquals(Integer.valueOf(2468), server.passcodeOf(7));
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
    }

    @Test
    public void forgottenPasswordShowsTheServersAnswer() {
        LoginActivity login = start();
        login.findViewById(R.id.txtForgotPassword).performClick();
        assertTrue(opened(login, ForgotPasswordActivity.class));

        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = (EditText) activity.findViewById(R.id.eTxtFEmailId);
        activity.findViewById(R.id.txtFSubmit).performClick();
        assertEquals(activity.getString(R.string.please_enter_email), email.getError().toString());
        email.setText("bob@");
        activity.findViewById(R.id.txtFSubmit).performClick();
        assertEquals(activity.getString(R.string.please_enter_valid_email), email.getError().toString());

        email.setText("bob@example.com");
        activity.findViewById(R.id.txtFSubmit).performClick();
        waitFor(() -> "A new password has been sent to bob@example.com".equals(latestDialogText(R.id.txtDescription_auth)));
        email.setText("nobody@example.com");
        activity.findViewById(R.id.txtFSubmit).performClick();
        waitFor(() -> "No user is registered with nobody@example.com".equals(latestDialogText(R.id.txtDescription_auth)));
    }
}
