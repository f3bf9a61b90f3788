/*
 * Keeps the app's settings and the signed-in user's data in one private SharedPreferences file,
 * reached only through static methods. Every getter opens the file through Env.appContext and
 * returns a fixed default when its key is absent: -1 for ids and skip-login, null for text, 0 for
 * times and counters, and false for most flags but true for sync status. Setters go through three
 * helpers that each open their own editor and apply one value, so a two-key setter such as
 * setHomeLatLng makes two separate edits. setUserId keeps the previous id when a user signs out,
 * and clearPreferences empties the whole file.
 */
package quavoria.application_trace.com.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbevik.lib.init.Env;

import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.dao.SignInData;

/**
 * The app's stored settings and the signed-in user's data. Each setter stores its value at once
 * (apply); savePreferences commits the file.
 */
public class ApplicationTracePreferences {
    /**
     * Name of the private preferences file that every method here reads and writes; renaming it
     * would leave values stored under the old name unread.
     */
    private static final String FILE_NAME = "application_trace_preferences";

    /**
     * Key strings under which each value is stored; changing one leaves whatever was saved under
     * the old string in place and unread on installed devices.
     */
    private static final String KEY_API_BASE_URL = "api_base_url";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_OLD_USER_ID = "old_user_id";
    private static final String KEY_COMPANY_ID = "company_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_USER_FIRST_NAME = "user_first_name";
    private static final String KEY_USER_LAST_NAME = "user_last_name";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_TYPE = "type";
    private static final String KEY_FCM_TOKEN = "fcm_registered_token";
    private static final String KEY_VERIFICATION_CODE = "verification_code";
    /**
     * Set by an auto logout; the forgotten-passcode step removes it by this name.
     */
    private static final String KEY_USER_AUTO_LOGOUT = SignInData.KEY_USER_LOGGED_IN;
    private static final String KEY_CURRENT_ACTION_NAME = "current_action_name";
    private static final String KEY_CHECK_IN_TIME = "check_in_time";
    private static final String KEY_CHECK_OUT_TIME = "check_out_time";
    private static final String KEY_OFFICE_OUT_TIME = "office_out_time";
    private static final String KEY_CPU_CLOCK_TIME_AT_LOGIN = "cpu_clock_time_at_login";
    private static final String KEY_SERVER_TIME_AT_LOGIN = "server_time_at_login";
    private static final String KEY_SERVER_CURRENT_TIME_IN_UTC = "server_current_time_in_utc";
    private static final String KEY_SERVER_CURRENT_TIME_IN_LOCAL = "server_current_time_in_local";
    private static final String KEY_LOCATION_TRACKING_DISTANCE = "location_tracking_distance";
    private static final String KEY_LOCATION_TRACKING_TIME_INTERVAL = "location_tracking_time_interval";
    private static final String KEY_CURRENT_LOCATION_POINT_NUMBER = "current_location_point_number";
    private static final String KEY_MODULE_IS_VISIBLE = "module_is_visible";
    private static final String KEY_IS_GPS_ON = "is_gps_on";
    private static final String KEY_HOME_SCREEN = "home_screen";
    private static final String KEY_SKIP_LOGIN = "skip_login";
    private static final String KEY_SYNC_DATA_STATUS = "sync_data_status";
    private static final String KEY_HOME_ADDRESS = "home_address";
    private static final String KEY_OFFICE_ADDRESS = "office_address";
    private static final String KEY_HOME_LATITUDE = "home_latitude";
    private static final String KEY_HOME_LONGITUDE = "home_longitude";
    private static final String KEY_OFFICE_LATITUDE = "office_latitude";
    private static final String KEY_OFFICE_LONGITUDE = "office_longitude";

    /**
     * Fetches the file on each call instead of caching it, so Env.appContext must be set before
     * any method here runs, or this call fails.
     */
    private static SharedPreferences preferences() {
        return Env.appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each put opens a fresh editor and calls apply, which updates the in-memory values at once
     * and writes to disk in the background, so a read right after a setter already sees the new
     * value.
     */
    private static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    private static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * commit runs on the calling thread and returns a success flag, which is dropped here.
     */
    public static void savePreferences() {
        preferences().edit().commit();
    }

    /**
     * Removes every key, including the base URL and the old user id, so afterwards each getter
     * returns its default: getUserId gives -1 and getAPIBaseUrl gives CmdConstants.MAIN_BASE_URL.
     */
    public static void clearPreferences() {
        preferences().edit().clear().apply();
    }

    /**
     * Takes a raw key string, so callers must pass the stored name, such as
     * SignInData.KEY_USER_LOGGED_IN for the auto-logout flag; a key that isn't stored changes
     * nothing.
     */
    public static void removeValueForKey(String key) {
        preferences().edit().remove(key).apply();
    }

    /**
     * The tracker server the app talks to.
     */
    public static String getAPIBaseUrl() {
        // Falls back to CmdConstants.MAIN_BASE_URL while no URL is stored.
        return preferences().getString(KEY_API_BASE_URL, CmdConstants.MAIN_BASE_URL);
    }

    /**
     * -1 when nobody is signed in.
     */
    public static long getUserId() {
        return preferences().getLong(KEY_USER_ID, -1L);
    }

    /**
     * Setting -1 signs the user out and keeps the id as the old user id.
     */
    public static void setUserId(long userId) {
        // Reads the stored id before overwriting it, so the old id is kept only on a real
        // sign-out: with 42 stored, setUserId(-1) saves 42 as the old user id and then stores -1,
        // and a second setUserId(-1) leaves the old id at 42.
        long current = getUserId();
        if (userId == -1L && current != -1L) {
            putLong(KEY_OLD_USER_ID, current);
        }
        putLong(KEY_USER_ID, userId);
    }

    /**
     * -1 until a signed-in user has been signed out through setUserId(-1).
     */
    public static long getOldUserId() {
        return preferences().getLong(KEY_OLD_USER_ID, -1L);
    }

    public static long getCompanyId() {
        return preferences().getLong(KEY_COMPANY_ID, -1L);
    }

    public static void setCompanyId(long companyId) {
        putLong(KEY_COMPANY_ID, companyId);
    }

    public static String getUserName() {
        return preferences().getString(KEY_USER_NAME, null);
    }

    public static void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static String getUserPassword() {
        return preferences().getString(KEY_USER_PASSWORD, null);
    }

    public static void setUserPassword(String password) {
        putString(KEY_USER_PASSWORD, password);
    }

    public static String getUserFirstName() {
        return preferences().getString(KEY_USER_FIRST_NAME, null);
    }

    public static void setUserFirstName(String firstName) {
        putString(KEY_USER_FIRST_NAME, firstName);
    }

    public static String getUserLastName() {
        return preferences().getString(KEY_USER_LAST_NAME, null);
    }

    public static void setUserLastName(String lastName) {
        putString(KEY_USER_LAST_NAME, lastName);
    }

    public static String getUserEmail() {
        return preferences().getString(KEY_USER_EMAIL, null);
    }

    public static void setUserEmail(String email) {
        putString(KEY_USER_EMAIL, email);
    }

    public static String getImageName() {
        return preferences().getString(KEY_IMAGE_NAME, null);
    }

    public static void setImageName(String imageName) {
        putString(KEY_IMAGE_NAME, imageName);
    }

    public static void setType(String type) {
        putString(KEY_TYPE, type);
    }

    public static String getFcmRegisteredToken() {
        return preferences().getString(KEY_FCM_TOKEN, null);
    }

    public static void setFcmRegisteredToken(String token) {
        putString(KEY_FCM_TOKEN, token);
    }

    /**
     * The code is stored as a long and cast back to int, so any int passed to setVerificationCode
     * comes back unchanged; 0 when none was stored.
     */
    public static int getVerificationCode() {
        return (int) preferences().getLong(KEY_VERIFICATION_CODE, 0);
    }

    public static void setVerificationCode(int verificationCode) {
        putLong(KEY_VERIFICATION_CODE, verificationCode);
    }

    /**
     * Reads the key named by SignInData.KEY_USER_LOGGED_IN; false until a value is set.
     */
    public static boolean getUserAutoLogout() {
        return preferences().getBoolean(KEY_USER_AUTO_LOGOUT, false);
    }

    public static void setUserAutoLogout(boolean autoLogout) {
        putBoolean(KEY_USER_AUTO_LOGOUT, autoLogout);
    }

    public static void setCurrentActionName(String actionName) {
        putString(KEY_CURRENT_ACTION_NAME, actionName);
    }

    public static void setCheckInTime(String inTime) {
        putString(KEY_CHECK_IN_TIME, inTime);
    }

    public static void setCheckOutTime(String outTime) {
        putString(KEY_CHECK_OUT_TIME, outTime);
    }

    /**
     * The office out time in UTC milliseconds; 0 when none is stored.
     */
    public static long getOfficeOutTime() {
        return preferences().getLong(KEY_OFFICE_OUT_TIME, 0);
    }

    public static void setOfficeOutTime(long officeOutTime) {
        putLong(KEY_OFFICE_OUT_TIME, officeOutTime);
    }

    public static long getCPUClockTimeAtLogin() {
        return preferences().getLong(KEY_CPU_CLOCK_TIME_AT_LOGIN, 0);
    }

    public static void setCPUClockTimeAtLogin(long time) {
        putLong(KEY_CPU_CLOCK_TIME_AT_LOGIN, time);
    }

    public static long getServerTimeAtLogin() {
        return preferences().getLong(KEY_SERVER_TIME_AT_LOGIN, 0);
    }

    public static void setServerTimeAtLogin(long time) {
        putLong(KEY_SERVER_TIME_AT_LOGIN, time);
    }

    public static long getServerCurrentTimeInUTC() {
        return preferences().getLong(KEY_SERVER_CURRENT_TIME_IN_UTC, 0);
    }

    public static void setServerCurrentTimeInUTC(long time) {
        putLong(KEY_SERVER_CURRENT_TIME_IN_UTC, time);
    }

    public static void setServerCurrentTimeInLocal(long time) {
        putLong(KEY_SERVER_CURRENT_TIME_IN_LOCAL, time);
    }

    /**
     * Both tracking settings widen the int to a long before storing, so any reader must use
     * getLong on these keys; reading them with getInt would throw a ClassCastException.
     */
    public static void setLocationTrackingDistance(int distance) {
        putLong(KEY_LOCATION_TRACKING_DISTANCE, distance);
    }

    public static void setLocationTrackingTimeInterval(int interval) {
        putLong(KEY_LOCATION_TRACKING_TIME_INTERVAL, interval);
    }

    /**
     * 0 until a point number has been stored under this key.
     */
    public static long getCurrentLocationPointNumber() {
        return preferences().getLong(KEY_CURRENT_LOCATION_POINT_NUMBER, 0);
    }

    public static void setModuleIsVisible(boolean visible) {
        putBoolean(KEY_MODULE_IS_VISIBLE, visible);
    }

    public static boolean getIsGpsOn() {
        return preferences().getBoolean(KEY_IS_GPS_ON, false);
    }

    public static void setIsGpsOn(boolean gpsOn) {
        putBoolean(KEY_IS_GPS_ON, gpsOn);
    }

    /**
     * False: Home opens today's detail first.
     */
    public static boolean getHomeScreen() {
        return preferences().getBoolean(KEY_HOME_SCREEN, false);
    }

    /**
     * -1 unless sign-in was skipped.
     */
    public static int getSkipLogin() {
        // Stored as a long and narrowed to int; -1 is the default while the key is absent.
        return (int) preferences().getLong(KEY_SKIP_LOGIN, -1);
    }

    public static boolean getSyncDataStatus() {
        // Defaults to true, unlike the other flags here, so a missing key reads as true.
        return preferences().getBoolean(KEY_SYNC_DATA_STATUS, true);
    }

    public static void setHomeAddress(String address) {
        putString(KEY_HOME_ADDRESS, address);
    }

    public static void setOfficeAddress(String address) {
        putString(KEY_OFFICE_ADDRESS, address);
    }

    /**
     * Coordinates are stored as text; null when the address was not located.
     */
    public static String getHomeLatitude() {
        return preferences().getString(KEY_HOME_LATITUDE, null);
    }

    public static String getHomeLongitude() {
        return preferences().getString(KEY_HOME_LONGITUDE, null);
    }

    /**
     * Each coordinate is applied in its own edit rather than in one, so another thread reading
     * between the two calls could see the new latitude with the old longitude.
     */
    public static void setHomeLatLng(String latitude, String longitude) {
        putString(KEY_HOME_LATITUDE, latitude);
        putString(KEY_HOME_LONGITUDE, longitude);
    }

    public static String getOfficeLatitude() {
        return preferences().getString(KEY_OFFICE_LATITUDE, null);
    }

    public static String getOfficeLongitude() {
        return preferences().getString(KEY_OFFICE_LONGITUDE, null);
    }

    public static void setOfficeLatLng(String latitude, String longitude) {
        putString(KEY_OFFICE_LATITUDE, latitude);
        putString(KEY_OFFICE_LONGITUDE, longitude);
    }
}
