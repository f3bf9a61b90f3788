package quavoria.application_trace.com.cmd;

import com.belbevik.lib.cmds.Cmd;

import org.json.JSONArray;

import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AutoLogoutData;
import quavoria.application_trace.com.dao.SignInData;

/**
 * Builds the commands the app sends to the tracker server.
 */
public class CmdFactory {

    /**
     * Sign in on the service endpoint (UserLoginWithKey).
     */
    public static Cmd createSignRequest(String userName, String password, String timezone) {
        return new Cmd(CmdConstants.CMD_SIGN_IN)
                .addParameter(SignInData.KEY_USER_NAME, userName)
                .addParameter(SignInData.KEY_USER_PASSWORD, password)
                .addParameter(SignInData.KEY_TIMEZONE, timezone);
    }

    /**
     * Sign in on the PHP endpoint, sent as the form field data.
     */
    public static Cmd deskTopSignInSignRequest(String userName, String password, String timezone) {
        return new Cmd(Constant.LOGIN_CMD)
                .addParameter(SignInData.USER_NAME, userName)
                .addParameter(SignInData.USER_PASSWORD, password)
                .addParameter(SignInData.TIMEZONE, timezone)
                .addParameter(SignInData.DEVICE_TYPE, Constant.DEVICE_TYPE);
    }

    /**
     * Asks whether the user's day in is still open.
     */
    public static Cmd manageDayForViewFlag(String userName) {
        return new Cmd(CmdConstants.CMD_MANAGE_DAY_IN)
                .addParameter(SignInData.KEY_USER_NAME, userName);
    }

    public static Cmd verificationCodeRequest(long userId, int verificationCode) {
        return new Cmd(CmdConstants.CMD_VERIFICATON_CODE)
                .addParameter(Constant.KEY_USER_ID_TM, userId)
                .addParameter(Constant.KEY_VARIFICATION_CODE, verificationCode);
    }

    public static Cmd forgotPasswordRequest(String email) {
        return new Cmd(CmdConstants.CMD_FORGOT_PASSWORD)
                .addParameter(SignInData.KEY_EMAIL_ID, email);
    }

    /**
     * Tells the server that the user logged out at the given time.
     */
    public static Cmd updateUserStatusRequest(AutoLogoutData logoutData) {
        return new Cmd(CmdConstants.CMD_UPDATEUSERSTATUS)
                .addParameter(AutoLogoutData.KEY_USERID, logoutData.user_id)
                .addParameter(AutoLogoutData.KEY_COMPANY_ID, logoutData.company_id)
                .addParameter(Constant.FLD_TIMESTAMP, logoutData.time_stamp)
                .addParameter(Constant.FLD_TRACKSTATUS, Constant.STATUS_TRACKSTATUS);
    }

    /**
     * Uploads the given days (may be empty) and asks for the user's days from fromDate to toDate
     * (yyyy-MM-dd, both included).
     */
    public static Cmd applicationDataRequest(long userId, String fromDate, String toDate, JSONArray days) {
        return new Cmd(CmdConstants.CMD_GET_APPLICATION_DATA)
                .addParameter(Constant.KEY_USER_ID_PHP, userId)
                .addParameter(Constant.KEY_DEVICE_TYPE, Constant.DEVICE_TYPE)
                .addParameter(Constant.KEY_FROM_DATE, fromDate)
                .addParameter(Constant.KEY_TO_DATE, toDate)
                .addParameter(Constant.KEY_APPLICATION_DATA, days);
    }
}
