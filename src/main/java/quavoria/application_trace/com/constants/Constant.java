/*
 * Holds shared constants that other classes read: date and time format patterns, day, hour and
 * minute lengths in milliseconds, short keys for stored or sent fields, call-type codes, intent
 * action strings and the database name and version. Nothing here runs logic. Fields declared
 * without final, such as UTC_TIMEZONE and the FLD_ keys, are shared mutable statics, so an
 * assignment anywhere changes the value every later reader sees.
 */
package quavoria.application_trace.com.constants;

public class Constant
{
    public static String UTC_TIMEZONE = "UTC";

    /**
     * Computed in int arithmetic before widening to long: 24 * 60 * 60 * 1000 = 86,400,000, which
     * stays below the int limit of 2,147,483,647, so nothing overflows.
     */
    public static final long MILLISECINDAY = 24 * 60 * 60 * 1000;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    public static final long MILLISEC_1_HOUR = 60 * 60 * 1000;
    /**
     * 60 * 1000 = 60,000 ms.
     */
    public static final long MILLISEC_1_MINUTE = 60 * 1000;
    public static final int WORKING_STATUS = 4;
    /**
     * Uses the 24-hour HH field, so 3 pm is written as 15. The string is the same as
     * YYYY_MM_DD_HH_MM_SS.
     */
    public static final String SENDINGDATEFORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEVICE_TYPE = "a";
    public static final String APPLICATION_TRACE_PACKAGE_NAME = "quavoria.application_trace.com";

    public static final String MODULE_STATIC_ID = "1648";

    public static final String TASK_NAME = "Call_log_";
    public static final String TASK_NAME_APP_TRACE = "ApplicationTrace_";
    public static final String PROJECT_STATIC_ID = "227";
    public static final String TASK_STATUS = "Pending";

    public static final String CALL_INCOMING = "i";
    public static final String CALL_OUTGOING = "o";
    public static final String CALL_MISSED = "m";
    public static final String KEY_CALLING_TYPE = "CallingType";
    public static final String UNKNOWN_NUMBER = "Unknown number";


    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String H_M_S_24FORMAT = "HH:mm:ss";
    /**
     * MMM gives the abbreviated month name as text, where MM gives a two-digit month number.
     */
    public static final String TaskStartDateTimeFormat = "yyyy-MMM-dd HH:mm:ss";

    /**
     * The leading space lets a yyyy-MM-dd date be joined with this value to form a full yyyy-MM-dd
     * HH:mm:ss string for the first second of that day. END_HH_MM_SS does the same for the last
     * second.
     */
    public static String START_HH_MM_SS = " 00:00:00";
    public static String END_HH_MM_SS = " 23:59:59";

    public static String TYPE_FOR_APP_TYPE_ANDROID = "a";

    public static String FLD_TRACKSTATUS = "TrackStatus";
    public static String FLD_TIMESTAMP = "TimeStamp";

    public static final String KEY_STATUS = "Status";
    public static final String KEY_MESSAGE = "Message";
    public static String DateFormatServerTime = "dd-MM-yyyy HH:mm:ss";
    public static String DateFormatServerINOutTime = "HH:mm a";

    public static String FLD_PROJECT_ID = "PI";
    public static String FLD_MODULE_ID = "MI";
    public static String FLD_TASK_ID = "TI";
    public static String FLD_WORKING_STATUS = "WS";
    public static String FLD_WORKING_TIME = "WT";
    public static String FLD_IDEAL_TIME = "IT";
    public static String FLD_WORKING_DATE = "WD";
    public static String FLD_USER_ID = "UI";
    public static String FLD_TASK_DESCREPTION = "TD";
    public static String FLD_TASK_STATUS = "TS";
    public static String FLD_TASK_NAME = "TN";
    public static String FLD_TASK_COMPLETION_DATE = "CD";
    public static final String FLD_TASK_ATTACHMENT = "TaskAttachment";
    public static final String FLD_TASK_ADDRESS = "TaskAddress";
    public static final String FLD_TASK_START_ADDRESS = "task_start_address";
    public static final String FLD_TASK_STOP_ADDRESS = "task_stop_address";
    public static String FLD_TASK_ESTIMATED_TIME = "ET";

    public static String FLD_TASK_START_LAT = "task_start_lat";
    public static String FLD_TASK_START_LONG = "task_start_long";
    public static String FLD_TASK_STOP_LAT = "task_stop_lat";
    public static String FLD_TASK_STOP_LONG = "task_stop_long";
    public static String FLD_GUID = "Guid";
    public static final String FLD_TASK_STOP_TIME = "task_stop_time";

    public static final long INVALID_ID = -1;
    public static final int BACK_FROM_SETTING = 111;
    public static final int BACK_FROM_ACTIVITY_LIST = 222;


    // Registration of device
    public static final String KEY_USER_ID_PHP = "user_id";
    public static final String KEY_USER_ID_TM = "UserId";
    public static final String KEY_COMPANY_ID = "CompanyId";
    public static final String KEY_VARIFICATION_CODE = "VarificationCode";
    public static final String KEY_DEVICE_TYPE = "device_type";


    public static final String KEY_TAG_DATA_TRNO = "tag_data_trno";
    public static final String KEY_TAG_TRNO = "tag_trno";
    public static final String SYNC_STATUS_PENDING = "p";
    public static final String SYNC_STATUS_SYNCED = "s";

    public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";

    //    Database details
    public static final String DB_NAME = "appTrace";
    public static final int DB_VERSION = 1;

    //    Log file configuration
    public static final String LOG_FILE_NAME = "leadLocation.log";

    /**
     * A float distance of 3000 meters, that is 3 km.
     */
    public static final float DISTANCE_IN_METER = 3000;

    public static final String KEY_COMPANY_ID_PHP = "company_id";

    /**
     * The quoted comma is a literal. The output is a weekday abbreviation, a comma, a two-digit
     * day, a month abbreviation and a two-digit year.
     */
    public static final String EEE_DD_MM_YYYY = "EEE',' dd MMM yy";
    /**
     * hh is the 12-hour clock, and "a" adds the AM/PM marker, so 3 pm gives 03:00 PM.
     */
    public static final String DD_MM_YY_H_M_12FORMAT = "dd/MM/yy hh:mm a";
    public static final String H_M_12FORMAT = "hh:mm a";

    public static final String SOURCE_APP = "android";
    public static final String SYNC_DATA_STATUS = "sync_data_status";
    public static final String ServiceCallingStatus = "service_calling_status";

    public static final String KEY_TRNO = "Trno";
    /**
     * os.version and os.name are standard Java system property keys that System.getProperty can
     * read.
     */
    public static final String FLD_OS_VERSION = "os.version";
    public static final String FLD_APPTOKEN = "";
    public static final String FLD_OS_NAME = "os.name";
    public static final String SYSTEM_USER_NAME = "user";
    public static final String KEY_WORKING_DEVICE_ID = "WorkingDeviceId";


//Last Updated on Date

    public static final String KEY_LAST_UPDATED_AT = "last_updated_at";


    //INCOMING OUTGOING CALL

    public static final  String ACTION_IN = "android.intent.action.PHONE_STATE";
    public static final  String ACTION_OUT = "android.intent.action.NEW_OUTGOING_CALL";
    public static final String TAG = "callTag";

    public static final String KEY_APPLICATION_DATA = "application_data";
    public static final String KEY_APPLICATION_ID = "application_id";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_APPLICATION_NAME = "application_name";
    public static final String KEY_START_TIME = "start_time";
    public static final String KEY_END_TIME = "end_time";
    public static final String KEY_IDLE_TIME = "idle_time";
    public static final String KEY_DAY_DATE = "day_date";
    public static final String KEY_DATE = "date";
    public static final String KEY_PRODUCTIVITY_TIME = "productive_time";
    public static final String KEY_UNPRODUCTIVITY_TIME = "unproductive_time";
    public static final String KEY_CONSUME_TIME = "consume_time";
    public static final String KEY_ID = "id";
    public static final String OFFICE = "Office";
    public static final String HOME = "Home";
    public static final String OTH = "Other";


    public static final String KEY_DEVICE_RECORD_ID = "device_record_id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_FROM_DATE = "from_date";
    public static final String KEY_TO_DATE = "to_date";

    /**
     * The two custom actions are prefixed with the app's package name. This keeps them from
     * clashing with action strings used by other apps.
     */
    public static final  String ACTION_NEXT_DATE_APP_USAGE_DATA = "quavoria.application_trace.com.APP_USAGE_DATA";
    public static final  String ACTION_SYNC_APP_DATA_PHP = "quavoria.application_trace.com.SYNC_APP_DATA_PHP";

    public static final String EVENT_LOGIN = "login";
    public static final String EVENT_LOGOUT = "logout";
    public static final String LOGIN_CMD = "login";

    public static final String STATUS_TRACKSTATUS = "Logout";

    public static int KEY_CODE_ABT_TO_OVER = 424;
    public static int KEY_CODE_OFFICE_TIME_OVER = 425;




}
