/*
 * Holds the server URLs, endpoint paths and command names used for network calls.
 */
package quavoria.application_trace.com.cmd;

public class CmdConstants {

    /**
     * MAIN_BASE_URL and BACKSLASH are not final and can be reassigned. IMAGE_BASE_URL copies
     * MAIN_BASE_URL's value once at class load and does not follow later changes.
     */
    public static String MAIN_BASE_URL = "https://tracker.example";
    public static String BACKSLASH = "/";

    /**
     * BASE_URL and PHP_MAIN_URL are compile-time constants, which lets APIInterface use them
     * inside its request annotations.
     */
    public static final String BASE_URL = "/service/ProjectTracker.svc/";

    public static final String PHP_MAIN_URL = "/api/desktop_tracking/web/v1/index/index";
    public static final String LOCATION_SYNC_URL = "/services/";

    public static final String IMAGE_BASE_URL = MAIN_BASE_URL + "/uploads/";


    public static final String CMD_SHOW_DATA = "show_data";
    public static final String CMD_GET_APPLICATION_DATA = "get_application_data_new1";
    public static final String CMD_DEMO = "demo";
    /**
     * Appended to BASE_URL to form the day-in endpoint path.
     */
    public static final String CMD_MANAGE_DAY_IN = "managedayin";
    public static final String CMD_GIVE_WHITE_LIST_DATA = "give_white_black_list_data";
    public static final String CMD_SIGN_IN = "UserLoginWithKey";
    public static final String CMD_VERIFICATON_CODE = "AddVarificationCode";
    public static final String CMD_FORGOT_PASSWORD = "ForgotPassword";
    public static final String CMD_SAVE_USER_LOCATION  = "saveuserlocation";
    public static final String CMD_GETTRACKDATA  = "gettrackdatatrno";
    public static final String CMD_UPDATEUSERSTATUS  = "UpdateUserStatus";

    public static final String KEY_CMD = "cmd";

    public static final String QUICKADDTASKBYUSERMOBILEFORAPP = "QuickAddTaskByUserMobileForApp";


}
