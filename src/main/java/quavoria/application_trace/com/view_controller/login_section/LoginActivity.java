/*
 * Chooses between three paths at start: a stored auto-logout flag opens the passcode dialog with
 * the saved credentials, a stored user id goes straight to HomeActivity, and otherwise the sign-in
 * form waits. Sign-in sends the typed name and password through SignInModel.doLogin. When update
 * receives a LogIndata it stores both values, then either opens the passcode dialog for a form
 * sign-in or, when loginWith is set, clears the auto-logout flag and opens home.
 */
package quavoria.application_trace.com.view_controller.login_section;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.view.AbstractFragmentActivity;

import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.dao.LogIndata;
import quavoria.application_trace.com.databinding.ActivityLoginBinding;
import quavoria.application_trace.com.model.SignInModel;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;

/**
 * The start: sign in with user name and password, then create a passcode; after an auto
 * logout, sign back in with the passcode.
 */
public class LoginActivity extends AbstractFragmentActivity implements View.OnClickListener {
    public SignInModel signInModel = new SignInModel();
    /**
     * Set by the passcode dialog when it signs in with the stored user name and password.
     */
    public String loginWith = null;
    private ActivityLoginBinding activityLoginBinding;
    private String userName;
    private String password;

    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        activityLoginBinding.setClick(this);

        // Auto logout is checked before the user id, so a user flagged for auto logout sees the
        // passcode dialog even while an id is still stored.
        if (ApplicationTracePreferences.getUserAutoLogout()) {
            userName = ApplicationTracePreferences.getUserName();
            password = ApplicationTracePreferences.getUserPassword();
            showPasscodeDialog();
        } else if (ApplicationTracePreferences.getUserId() != -1) {
            gotoHomeScreen();
        }
    }

    @Override
    protected BasicModel getModel() {
        return signInModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtLogin:
                login();
                break;
            case R.id.txtForgotPassword:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        userName = activityLoginBinding.etxtUserName.getText().toString().trim();
        // The password is not trimmed, unlike the user name, so leading or trailing spaces count
        // as part of it.
        password = activityLoginBinding.etxtPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            activityLoginBinding.etxtUserName.setError(getString(R.string.please_enter_user_name));
        } else if (TextUtils.isEmpty(password)) {
            activityLoginBinding.etxtPassword.setError(getString(R.string.please_enter_password));
        } else if (Util.isDeviceOnline(true)) {
            Util.showProDialog(null);
            // Cleared before each form sign-in, so update treats the reply as a new sign-in and
            // asks for a new passcode.
            loginWith = null;
            signInModel.doLogin(userName, password, this);
        }
    }

    private void showPasscodeDialog() {
        new PasscodeDialogFragment().show(getSupportFragmentManager(), PasscodeDialogFragment.class.getSimpleName());
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a LogIndata result is acted on; anything else leaves the screen as it is.
        if (data instanceof LogIndata) {
            // userName and password hold the values typed in login or, after an auto logout, those
            // read from preferences in onCreatePost.
            ApplicationTracePreferences.setUserName(userName);
            ApplicationTracePreferences.setUserPassword(password);
            if (loginWith == null) {
                ApplicationTracePreferences.savePreferences();
                showPasscodeDialog();
            } else {
                // The flag is cleared before saving, so the next start skips the passcode dialog
                // and, with a user id stored, goes straight home.
                ApplicationTracePreferences.setUserAutoLogout(false);
                ApplicationTracePreferences.savePreferences();
                gotoHomeScreen();
            }
        }
    }

    public void gotoHomeScreen() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish removes the sign-in screen, so Back from home does not return here.
        finish();
    }
}
