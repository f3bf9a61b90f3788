/*
 * Validates the typed e-mail on submit and, when the device is online, shows a progress dialog and
 * calls CommonModel.forgotPassword. The same model is handed back from getModel, and its reply
 * reaches update, which closes the dialog and shows either the server's message or a general
 * error.
 */
package quavoria.application_trace.com.view_controller.login_section;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.network.NetworkResponse;
import com.belbevik.lib.view.AbstractFragmentActivity;

import org.json.JSONArray;

import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.databinding.ActivityForgotPwdBinding;
import quavoria.application_trace.com.model.CommonModel;

/**
 * Asks the server to send a new password to the typed e-mail and shows its answer.
 */
public class ForgotPasswordActivity extends AbstractFragmentActivity implements View.OnClickListener {
    private ActivityForgotPwdBinding activityForgotPwdBinding;
    /**
     * Created with the activity and handed to the base class through getModel, so its replies
     * arrive in update.
     */
    private CommonModel commonModel = new CommonModel();

    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        activityForgotPwdBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_pwd);
        activityForgotPwdBinding.setClick(this);
    }

    @Override
    protected BasicModel getModel() {
        return commonModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvBack:
                onBackPressed();
                break;
            case R.id.txtFSubmit:
                // Trimmed before checking, so an entry of only spaces counts as empty.
                String email = activityForgotPwdBinding.eTxtFEmailId.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    activityForgotPwdBinding.eTxtFEmailId.setError(getString(R.string.please_enter_email));
                } else if (!Util.isEmailValid(email)) {
                    activityForgotPwdBinding.eTxtFEmailId.setError(getString(R.string.please_enter_valid_email));
                } else if (Util.isDeviceOnline(true)) {
                    Util.showProDialog(null);
                    commonModel.forgotPassword(email);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        Util.dismissProDialog();
        NetworkResponse response = (NetworkResponse) data;
        // A response marked as an error is not parsed; it and an answer without an object at index
        // 0 both lead to the general error message.
        JSONArray answer = response.isResponseError() ? null : response.toJsonArray();
        if (answer == null || answer.optJSONObject(0) == null) {
            Util.showErroMessage();
        } else {
            // Shows the message field of the first object, or an empty string when that field is
            // missing.
            Util.showOkDialog(null, answer.optJSONObject(0).optString(Constant.KEY_MESSAGE));
        }
    }
}
