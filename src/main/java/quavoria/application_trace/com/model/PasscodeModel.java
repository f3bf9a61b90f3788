package quavoria.application_trace.com.model;

import com.belbevik.lib.model.BasicModel;

import quavoria.application_trace.com.cmd.CmdFactory;

/**
 * Sends a new passcode to the server; the dialog gets the NetworkResponse.
 */
public class PasscodeModel extends BasicModel {

    public void sendVerification(long userId, int verificationCode) {
        CommonModel.sendInBackground(this, CmdFactory.verificationCodeRequest(userId, verificationCode));
    }
}
