/*
 * Holds the key strings used for sign-in, device, user-profile and call-log data: lower-case
 * snake_case keys such as os_name and user_reg_phone sit beside capitalised ones such as UserId
 * and CompanyId. It also has public mutable fields for one signed-in user's profile and tracking
 * settings. There are no methods, so every value is read and written directly, and readers and
 * writers must agree on the exact spellings kept here. Several constants share a value, so editing
 * one string can split two keys that now match.
 */
package quavoria.application_trace.com.dao;

/**
 * Each constant is a compile-time String constant, so its value is copied into calling classes
 * when they compile; a changed value only reaches callers that are recompiled.
 */
public class SignInData {
    public static final String TYPE="type";
    public static final String VERSION="version";
    public static final String OS_NAME="os_name";
    public static final String OS_ARCHITECTURE="os_architecture";
    public static final String USER_NAME="username";
    public static final String SYSTEM_USER_NAME="system_username";
    public static final String OS_VERSION="os_version";
    public static final String LOCAL_IP="local_ip";
    public static final String TIMEZONE="timezone";
    public static final String MAC_ADDRESS="mac_address";
    public static final String IMEI="imei";
    /**
     * USER_PASSWORD is lower-case password, whereas KEY_USER_PASSWORD and KEY_PASSWORD both use
     * Password; a case-sensitive lookup treats these as two different keys.
     */
    public static final String USER_PASSWORD="password";
    public static final String TAG_TRNNO="tag_trnno";
    public static final String TAG_DATA_TRNO="tag_data_trno";
    public static final String PROJECT_DATA="project_data";

    public static final String KEY_USERID = "UserId";
    public static final String KEY_COMPANYID = "CompanyId";
    public static final String KEY_USER_NAME = "UserName";
    public static final String KEY_USER_PASSWORD = "Password";
    public static final String KEY_USER_LOGGED_IN = "user_logged_in";
    /**
     * InTime is null until assigned; KEY_IN_TIME carries the same spelling.
     */
    public String InTime;
    public static final String KEY_IN_TIME = "InTime";

    public static final String KEY_MODULE_IS_VISIBLE = "ModuleIsVisible";
 // Project
    public static final String KEY_PROJECT_NAME = "ProjectName";
    /**
     * Same value as KEY_USER_PASSWORD, so both constants address one entry.
     */
    public static final String KEY_PASSWORD = "Password";
public static final String KEY_PUSHNOTIFICATION_TOKEN="pn_token";
    /**
     * Differs from MAC_ADDRESS in both spelling and case, so the two keys never match.
     */
    public static final String KEY_MAC_ADDRESS = "MacAddress";

    public static final String DEVICE_MODEL_NAME="device_model_name";
    public static final String DATE="date";
    public static final String CMD="cmd";

    public static final String KEY_EMAIL="Email";
    public static final String KEY_DEPARTMENT="Department";
    public static final String KEY_VERIFICATION_CODE="VarificationCode";

    public boolean ModuleIsVisible;
    public String ProjectName;

    /**
     * Both ids default to 0, so an id of 0 reads the same as one never assigned.
     */
    public long companyId;
    public long userId;

    public static final String KEY_USERLASTNAME = "UserLastName";
    public static final String KEY_USERFIRSTNAME = "UserFirstName";

    public String userLastName;
    public String userFirstName;
    public String UserName;
    public String Password;
    public String userType;
    public boolean userIsActive;
    public String createTimeStamp;
    public static final String KEY_USERTYPE = "UserType";
    public static final String KEY_USERISACTIVE = "UserIsActive";
    public static final String KEY_CREATETIMESTAMP = "CreateTimeStamp";

    public static final String KEY_IMAGENAME = "ImageName";
    public static final String KEY_TIMEZONE = "TimeZone";
    public String datePart;
    public String Department;
    public String email;
    public String office_out_time;
    /**
     * Held as an int, so it starts at 0 and cannot keep leading zeros; the key string
     * KEY_VERIFICATION_CODE matches this field's spelling.
     */
    public int VarificationCode;
    public String imageName;


    public static final String KEY_LOCATION_TRACKING_TIME_INTERVAL = "LocationTrackingTimeInterval";
    public static final String KEY_LOCATION_TRACKING_DISTANCE = "LocationTrackingDistance";
    /**
     * The value is OutTime, which is not the name of the office_out_time field.
     */
    public static final String KEY_OFFICE_OUT_FIME = "OutTime";
    public static final String KEY_DATEPART = "DatePart";

    public static final String KEY_EMAIL_ID = "EmailId";
    /**
     * Both tracking values start at 0; this class fixes no unit for them.
     */
    public int LocationTrackingDistance;
    public int LocationTrackingTimeInterval;

    public static final String LOGIN_TABLE_NAME = "login";



    public static final String KEY_KEYCODE = "key_code";

    /**
     * The values os_type, device_model and os_ver recur below in FLD_NAME_USER_DEVICE_OS_TYPE,
     * FLD_NAME_USER_DEVICE_MODEL and FLD_NAME_USER_DEVICE_OS_VER, so each pair names one and the
     * same key.
     */
    public static final String KEY_OS_TYPE = "os_type";
    public static final String KEY_DEVICE_MODEL = "device_model";
    public static final String KEY_CALLING_TYPE_ID = "CallingTypeId";
    public static final String KEY_DEVICE_ID = "remote_device_id";

    public static final String KEY_OS_VERSION = "os_ver";

    public static final String KEY_CLOUD_KEY = "cloud_key_to_notify";
    /**
     * These are keys for Calling Information
     */
    public static final String DEVICE_TYPE = "device_type";
    public final static String CALLING_TYPE = "calling_type";



    public static final String FLD_NAME_USER_REG_PHONE_COUNTRY_CODE = "user_reg_phone_country_code";

    public static final String FLD_NAME_USER_REG_PHONE = "user_reg_phone";

    public static final String FLD_NAME_USER_DEVICE_ID = "user_device_id";

    public static final String FLD_NAME_USER_DEVICE_MODEL = "device_model";

    public static final String FLD_NAME_USER_FIRST_NAME = "user_firstname";

    public static final String FLD_NAME_USER_LAST_NAME = "user_lastname";

    public static final String FLD_NAME_CALL_LOG_USER_ID = "user_id";

    public static final String FLD_NAME_CALL_LOG_COMPANY_ID = "company_id";

    public static final String FLD_NAME_DEVICE_DATA = "device_data";

    public static final String FLD_NAME_USER_DEVICE_PHONE_NUMBER_COUNTRY_CODE = "user_device_phone_number_country_code";

    public static final String FLD_NAME_USER_DEVICE_PHONE_NUMBER = "user_device_phone_number";

    public static final String FLD_EMEI_MEID_ESN = "emei_meid_esn";

    public static final String FLD_NAME_USER_DEVICE_MAC_ADDRESS = "device_mac_addr";

    public static final String FLD_NAME_USER_DEVICE_OS_TYPE = "os_type";

    public static final String FLD_NAME_USER_DEVICE_OS_VER = "os_ver";

}
