/*
 * Shows a full-screen four-digit passcode keypad. When auto logout is on, the entry is checked
 * against a stored verification code before signing in again with the saved credentials. When it
 * is off, the user types a new code twice and the passcode model sends it to the server. Digit
 * taps build the passcode string and fill matching circle images, and a fourth digit schedules
 * validation. Server replies arrive through update, and a forgot-passcode panel swaps the keypad
 * for a user-name check; several paths cast getActivity() to LoginActivity, so that must be the
 * host.
 */
package quavoria.application_trace.com.view_controller.login_section;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevik.lib.init.Env;
import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.network.NetworkResponse;
import com.belbevik.lib.view.AbstractDialogFragment;

import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.model.PasscodeModel;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;

public class PasscodeDialogFragment extends AbstractDialogFragment implements View.OnClickListener{

    /**
     * Created once in the constructor and handed to the base class through getModel; its
     * sendVerification call is what later leads to the NetworkResponse handled in update.
     */
    private PasscodeModel model;
    /**
     * dialog is the window built in onCreateDialogPost, and every view lookup in init goes through
     * it.
     */
    private Dialog dialog,dayInDialog;
    private TextView txtViewNo0, txtViewNo1, txtViewNo2, txtViewNo3, txtViewNo4, txtViewNo5, txtViewNo6,txtViewNo7,txtViewNo8,txtViewNo9;
    private TextView txtCancelPassCode, txtForgotPasswordPassCode, txtValidatePassCode,txtPinCodeMsg;
    private ImageView txtViewBack;
    private LinearLayout llPassCodeContainer, userNameContainerPassCode;
    private EditText etxtUserNamePassCode;
    /**
     * One circle per digit, filled as digits are entered and reset to empty on every clear; its
     * length of four matches the passcode cap in onClick.
     */
    private ImageView[] imageViews = new ImageView[4];
    /**
     * index points at the next circle to fill and moves together with passcode in every branch
     * that changes either, e.g. after tapping 7 then 3 passcode is "73" and index is 2.
     */
    private int index = 0;
    /**
     * oldPasscode holds the first entry while a new passcode is being created; empty means the
     * next four digits count as the first entry.
     */
    private String passcode = "", oldPasscode = "";

    public PasscodeDialogFragment() {
        model = new PasscodeModel();
    }

    @Override
    protected Dialog onCreateDialogPost(Bundle savedInstanceState) {
        // The anonymous Dialog runs the normal back handling first and then the fragment's
        // onBackPressed, so back both closes the dialog and finishes the current activity.
        dialog = new Dialog(getActivity(), R.style.AppDialogTheme) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                PasscodeDialogFragment.this.onBackPressed();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.passcode_layout);
        // STATE_HIDDEN keeps the soft keyboard closed when the dialog opens, since digits come
        // from the on-screen keypad.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Anchoring top-left and filling the parent makes the dialog cover the whole screen
        // instead of floating centered.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.LEFT;
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        dialog.setCancelable(true);
        // init must run after setContentView, otherwise every findViewById lookup on the dialog
        // returns null.
        init();
        return dialog;
    }

    /**
     * Binds the widgets from the dialog layout and routes their taps to onClick, which tells them
     * apart by view id; the circle views go into imageViews in display order.
     */
    private void init() {
        txtViewBack = (ImageView) dialog.findViewById(R.id.txtViewBack);
        txtViewNo1 = (TextView) dialog.findViewById(R.id.txtViewNo1);
        txtViewNo2 = (TextView) dialog.findViewById(R.id.txtViewNo2);
        txtViewNo3 = (TextView) dialog.findViewById(R.id.txtViewNo3);
        txtViewNo4 = (TextView) dialog.findViewById(R.id.txtViewNo4);
        txtViewNo5 = (TextView) dialog.findViewById(R.id.txtViewNo5);
        txtViewNo6 = (TextView) dialog.findViewById(R.id.txtViewNo6);
        txtViewNo7 = (TextView) dialog.findViewById(R.id.txtViewNo7);
        txtViewNo8 = (TextView) dialog.findViewById(R.id.txtViewNo8);
        txtViewNo9 = (TextView) dialog.findViewById(R.id.txtViewNo9);
        txtViewNo0 = (TextView) dialog.findViewById(R.id.txtViewNo0);

        llPassCodeContainer = (LinearLayout) dialog.findViewById(R.id.llPassCodeContainer);
        userNameContainerPassCode = (LinearLayout) dialog.findViewById(R.id.userNameContainerPassCode);
        txtCancelPassCode = (TextView) dialog.findViewById(R.id.txtCancelPassCode);
        txtForgotPasswordPassCode = (TextView) dialog.findViewById(R.id.txtForgotPasswordPassCode);
        txtValidatePassCode = (TextView) dialog.findViewById(R.id.txtValidatePassCode);
        etxtUserNamePassCode = (EditText) dialog.findViewById(R.id.etxtUserNamePassCode);
        txtPinCodeMsg = (TextView) dialog.findViewById(R.id.txtPinCodeMsg);

        imageViews[0] = (ImageView) dialog.findViewById(R.id.imgPinCircle1);
        imageViews[1] = (ImageView) dialog.findViewById(R.id.imgPinCircle2);
        imageViews[2] = (ImageView) dialog.findViewById(R.id.imgPinCircle3);
        imageViews[3] = (ImageView) dialog.findViewById(R.id.imgPinCircle4);

        txtViewBack.setOnClickListener(this);
        txtViewNo1.setOnClickListener(this);
        txtViewNo2.setOnClickListener(this);
        txtViewNo3.setOnClickListener(this);
        txtViewNo4.setOnClickListener(this);
        txtViewNo5.setOnClickListener(this);
        txtViewNo6.setOnClickListener(this);
        txtViewNo7.setOnClickListener(this);
        txtViewNo8.setOnClickListener(this);
        txtViewNo9.setOnClickListener(this);
        txtViewNo0.setOnClickListener(this);

        txtCancelPassCode.setOnClickListener(this);
        txtValidatePassCode.setOnClickListener(this);
        txtForgotPasswordPassCode.setOnClickListener(this);
    }

    @Override
    protected BasicModel getModel() {
        return model;
    }

    /**
     * Receives notifications from the observed model: a NetworkResponse carries the server reply,
     * and a String is shown in an OK dialog.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof NetworkResponse) {
            try {
                NetworkResponse response = (NetworkResponse) data;
                // A reply is accepted only if it is non-null, numeric and above zero; e.g. "4821"
                // is kept, while null, "0" or text fall to the error branches, which show an error
                // and clear the entered digits.
                if (response.respStr != null) {
                    if(Util.isNumeric(response.respStr)){
                        int resp = Integer.parseInt(response.respStr);
                        if(resp > 0){
                            // When the stored user id is -1 the reply is not saved; the flow signs
                            // in again with the saved user name and password instead.
                            if(ApplicationTracePreferences.getUserId() == -1){
                                doLogin();
                            } else {
                                // The saved code is what validatePasscode compares against in
                                // auto-logout mode, and savePreferences persists the values set
                                // before it.
                                ApplicationTracePreferences.setVerificationCode(resp);
                                ApplicationTracePreferences.setCurrentActionName("login");
                                ApplicationTracePreferences.savePreferences();
                                // With GPS on, the flag is stored and a last-known location lookup
                                // through the gps provider is started before leaving.
                                if(Util.isGPSOn(Env.appContext)) {
                                    ApplicationTracePreferences.setIsGpsOn(true);
                                    ApplicationTracePreferences.savePreferences();
                                    Util.getLastLocationByProvider(null, "gps", Env.appContext);
                                }
                                ((LoginActivity) getActivity()).gotoHomeScreen();
                                // Dismissing after the home-screen call keeps the dialog from
                                // staying over the next screen.
                                PasscodeDialogFragment.this.dismiss();
                            }
                        }else{
                            Util.showErroMessage();
                            for (int i = 0; i < imageViews.length; i++) {
                                imageViews[i].setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                            }
                            passcode = "";
                            index = 0;
                        }
                    }else{
                        Util.showErroMessage();
                        for (int i = 0; i < imageViews.length; i++) {
                            imageViews[i].setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                        }
                        passcode = "";
                        index = 0;
                    }
                } else {
                    Util.showErroMessage();
                    for (int i = 0; i < imageViews.length; i++) {
                        imageViews[i].setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                    }
                    passcode = "";
                    index = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(data instanceof String){
            Util.showOkDialog(null, (String) data);
        }
    }

    @Override
    public void onClick(View v) {
        int vwId = v.getId();
        try{
            switch (vwId) {
                case R.id.txtViewNo0:
                case R.id.txtViewNo1:
                case R.id.txtViewNo2:
                case R.id.txtViewNo3:
                case R.id.txtViewNo4:
                case R.id.txtViewNo5:
                case R.id.txtViewNo6:
                case R.id.txtViewNo7:
                case R.id.txtViewNo8:
                case R.id.txtViewNo9:{
                    // Digit taps are ignored once four are entered; the 300 ms delay lets the
                    // fourth circle show filled before validation runs and possibly clears it.
                    if (passcode.length() < 4) {
                        // Zero is refused as the first digit, which also means Integer.parseInt in
                        // validatePasscode never drops a leading digit, as "0123" would compare as
                        // 123.
                        if(index == 0 && vwId == R.id.txtViewNo0){
                            Util.showCenteredToast(Env.appContext, getActivity().getResources().getString(R.string.name_passcode_start_with_zero_alert));
                            return;
                        }
                        // The digit appended is the tapped button's own label text, so the keypad
                        // labels must be the digits themselves.
                        imageViews[index].setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.filled_circle));
                        String pinCode = "";
                        if (v instanceof TextView) {
                            TextView txtView = (TextView) v;
                            pinCode = txtView.getText().toString();
                            passcode = passcode.concat(pinCode);
                            index++;
                            if(passcode.length() == 4){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        validatePasscode();
                                    }
                                }, 300);

                            }
                        }
                    }
                    break;
                }

                case R.id.txtViewBack:{
                    // Back removes the last digit and empties the circle it filled, e.g. "58" with
                    // index 2 becomes "5" with index 1 and imageViews[1] cleared; with nothing
                    // entered it just re-empties the first circle.
                    if(passcode.length() > 0) {
                        passcode = passcode.substring(0, passcode.length() - 1);
                        index--;
                    }
                    if(index < 0){
                        index = 0;
                    }
                    imageViews[index].setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                    break;
                }

                case R.id.txtValidatePassCode:{
                    String userName = etxtUserNamePassCode.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        etxtUserNamePassCode.setError("Can't be empty");
                    } else {
                        // The trimmed entry must equal the stored user name; on a match all entry
                        // state is reset and the user_logged_in preference is removed before the
                        // dialog closes.
                        if (userName.equals(ApplicationTracePreferences.getUserName())) {
                            txtPinCodeMsg.setText(getActivity().getResources().getString(R.string.create_passcode));
                            Util.hideKeyBoardMethod(Env.currentActivity, v);
                            llPassCodeContainer.setVisibility(View.VISIBLE);
                            userNameContainerPassCode.setVisibility(View.GONE);
                            passcode = "";
                            oldPasscode = "";
                            index = 0;
                            for (int i = 0; i < imageViews.length; i++) {
                                imageViews[i].setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                            }
                            ApplicationTracePreferences.removeValueForKey("user_logged_in");
                            // The user name is no secret: the new passcode is created after signing in again with the password.
                            dismiss();
                        } else {
                            Util.showCenteredToast(Env.appContext, "Invalid User");
                        }
                    }
                    break;
                }

                case R.id.txtCancelPassCode:{
                    // Cancel and forgot-passcode only toggle which of the two containers is
                    // visible; neither touches the entered digits.
                    llPassCodeContainer.setVisibility(View.VISIBLE);
                    userNameContainerPassCode.setVisibility(View.GONE);
                    break;
                }

                case R.id.txtForgotPasswordPassCode:{
                    llPassCodeContainer.setVisibility(View.GONE);
                    userNameContainerPassCode.setVisibility(View.VISIBLE);
                    break;
                }
                case R.id.txtLeftClick:{
                    doLogin();
                }
                break;
                case R.id.txtRightClick:{
                    doLogin();
                }
                break;
            }

        }catch (Exception e){
            // Exceptions from any branch are printed and the tap has no further effect.
            e.printStackTrace();
        }
    }

    /**
     * Signs in with the stored user name and password only when Util.isDeviceOnline(true) passes,
     * marking the attempt as a passcode login on the host LoginActivity, which is also passed to
     * the sign-in call.
     */
    private void doLogin(){
        if(Util.isDeviceOnline(true)) {
            Util.showProDialog(null);
            ((LoginActivity) getActivity()).loginWith = "Login with passcode";
            ((LoginActivity) getActivity()).signInModel.doLogin(ApplicationTracePreferences.getUserName(), ApplicationTracePreferences.getUserPassword(), (LoginActivity) getActivity());
        }
        if(dayInDialog != null && dayInDialog.isShowing()){
            dayInDialog.dismiss();
        }
    }

    /**
     * Runs 300 ms after the fourth digit. In auto-logout mode the digits must equal the saved
     * verification code; otherwise they start or confirm a new passcode, which is sent for the
     * previous user id only when both entries match and the device is online.
     */
    private void validatePasscode() {
        try {
            int verificationCode = Integer.parseInt(this.passcode);
            if (ApplicationTracePreferences.getUserAutoLogout()) {
                if (ApplicationTracePreferences.getVerificationCode() == verificationCode){
                    doLogin();
                } else {
                    Util.showCenteredToast(Env.appContext, getActivity().getResources().getString(R.string.invalid_verification_code));
                    this.passcode = "";
                    index = 0;
                    for (ImageView imgvw : this.imageViews) {
                        imgvw.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                    }
                }
            } else {
                // First pass of creation: keep the entry, prompt to re-enter and clear the circles
                // for the second pass.
                if (oldPasscode.isEmpty()) {
                    txtPinCodeMsg.setText(getActivity().getResources().getString(R.string.re_enter_passcode));
                    oldPasscode = this.passcode;
                    this.passcode = "";
                    index = 0;
                    for (ImageView imgvw : this.imageViews) {
                        imgvw.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                    }
                } else if (oldPasscode.equals(this.passcode)) {
                    if (Util.isDeviceOnline(true)) {
                        Util.showProDialog(null);
                        long userId = Util.previousUserId();
                        this.model.sendVerification(userId, verificationCode);
                    }

                } else {
                    // A mismatch restarts creation from the first entry, so both stored strings
                    // and the prompt are reset.
                    Util.showCenteredToast(Env.appContext, getActivity().getResources().getString(R.string.passcode_donot_match));
                    txtPinCodeMsg.setText(getActivity().getResources().getString(R.string.enter_passcode));
                    this.passcode = "";
                    oldPasscode = "";
                    index = 0;
                    for (ImageView imgvw : this.imageViews) {
                        imgvw.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.empty_circle));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity tracked in Env rather than only closing this dialog.
     */
    public void onBackPressed() {
        Env.currentActivity.finish();
    }
}
