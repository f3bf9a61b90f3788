package quavoria.application_trace.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belbevik.lib.init.Env;

import java.text.ParseException;
import java.util.ArrayList;

import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.dao.AppTraceSyncData;
import quavoria.application_trace.com.dao.AutoLogoutData;
import quavoria.application_trace.com.dao.CallLogData;
import quavoria.application_trace.com.dao.SignInData;

/**
 * The app's local database: each app use (AppTrace), the phone's calls (calllog) and the logouts
 * still to be told to the server (login). A day is kept as its CurrentTimeStamp, the day's
 * "yyyy-MM-dd" read as UTC milliseconds.
 */
public class DBManagerAppTrace extends SQLiteOpenHelper {
    private static DBManagerAppTrace instance;

    private DBManagerAppTrace(Context context) {
        super(context, Constant.DB_NAME, null, Constant.DB_VERSION);
    }

    public static synchronized DBManagerAppTrace getInstance() {
        if (instance == null) {
            instance = new DBManagerAppTrace(Env.appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + AppTraceData.TABLE_NAME + " ("
                + AppTraceData.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + AppTraceData.KEY_APP_NAME + " TEXT, "
                + AppTraceData.KEY_APP_PACKAGE_NAME + " TEXT, "
                + AppTraceData.KEY_APP_IS_SERVICE + " INTEGER, "
                + AppTraceData.KEY_APP_USAGE_LOCATION + " TEXT, "
                + AppTraceData.KEY_APP_FIRST_TIME_STAMP + " INTEGER, "
                + AppTraceData.KEY_APP_LAST_TIME_STAMP + " INTEGER, "
                + AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND + " INTEGER, "
                + AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND_BY_DAY + " INTEGER, "
                + AppTraceData.KEY_CURRENT_TIME_STAMP + " INTEGER, "
                + AppTraceData.KEY_APP_ICON + " BLOB, "
                + AppTraceData.KEY_DEVICE_RECORD_ID + " INTEGER, "
                + AppTraceSyncData.KEY_SYNC_STATUS + " TEXT)");
        db.execSQL("CREATE TABLE " + CallLogData.TABLE_NAME + " ("
                + CallLogData.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + CallLogData.FLD_TRNO + " INTEGER UNIQUE, "
                + CallLogData.FLD_NAME_CALL_LOG_CONTACT_NAME + " TEXT, "
                + CallLogData.KEY_CALLEE_PHONE + " TEXT, "
                + CallLogData.KEY_CALL_TYPE + " TEXT, "
                + CallLogData.FLD_NAME_CALL_LOG_CALL_DURATION + " INTEGER, "
                + CallLogData.FLD_CALL_DATE + " TEXT, "
                + CallLogData.FLD_SYNC_STATUS + " TEXT)");
        db.execSQL("CREATE TABLE " + SignInData.LOGIN_TABLE_NAME + " ("
                + AutoLogoutData.FLD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + AutoLogoutData.KEY_USERID + " INTEGER, "
                + AutoLogoutData.KEY_COMPANY_ID + " INTEGER, "
                + AutoLogoutData.FLD_TIMESTAMP + " TEXT, "
                + AutoLogoutData.FLD_TRNO + " INTEGER, "
                + AutoLogoutData.FLD_SYNC_STATUS + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String dayOf(String date) {
        try {
            return String.valueOf(Util.convertDateTimeToMilliSeconds(date, Constant.YYYY_MM_DD));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    private long sum(String sql, String... args) {
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /**
     * The day's time in apps, in milliseconds; date is "yyyy-MM-dd".
     */
    public long getTotalAppsUdages(String date) {
        return sum("SELECT TOTAL(" + AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND + ") FROM " + AppTraceData.TABLE_NAME
                + " WHERE " + AppTraceData.KEY_CURRENT_TIME_STAMP + " = ?", dayOf(date));
    }

    /**
     * The day's time in calls, in seconds; date is "yyyy-MM-dd".
     */
    public long getTotalCallDurationOfCurrentDateCallLogDetails(String date) {
        return sum("SELECT TOTAL(" + CallLogData.FLD_NAME_CALL_LOG_CALL_DURATION + ") FROM " + CallLogData.TABLE_NAME
                        + " WHERE " + CallLogData.FLD_CALL_DATE + " BETWEEN ? AND ?",
                date + Constant.START_HH_MM_SS, date + Constant.END_HH_MM_SS);
    }

    /**
     * One row a day, newest first, with the day's total in AppTotalTimeInForegroundbyDay.
     */
    public ArrayList<AppTraceData> getAppDataByDay() {
        ArrayList<AppTraceData> days = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + AppTraceData.KEY_CURRENT_TIME_STAMP
                + ", SUM(" + AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND + ") FROM " + AppTraceData.TABLE_NAME
                + " GROUP BY " + AppTraceData.KEY_CURRENT_TIME_STAMP
                + " ORDER BY " + AppTraceData.KEY_CURRENT_TIME_STAMP + " DESC", null)) {
            while (cursor.moveToNext()) {
                days.add(dayRow(cursor.getLong(0), cursor.getLong(1)));
            }
        }
        return days;
    }

    /**
     * A Home row: the day, named by its date, and its total time.
     */
    public static AppTraceData dayRow(long currentTimeStamp, long totalTime) {
        AppTraceData day = new AppTraceData();
        day.setCurrentTimeStamp(currentTimeStamp);
        day.setAppName(Util.convertMilliSecondsToDateFormatUTC(currentTimeStamp, Constant.YYYY_MM_DD));
        day.setAppTotalTimeInForegroundbyDay(totalTime);
        return day;
    }

    /**
     * The day's apps, most used first, each with its total time in AppTotalTimeInForeground.
     */
    public ArrayList<AppTraceData> getAppsOfDay(long currentTimeStamp) {
        ArrayList<AppTraceData> apps = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + AppTraceData.KEY_APP_PACKAGE_NAME + ", "
                + AppTraceData.KEY_APP_NAME + ", " + AppTraceData.KEY_APP_ICON
                + ", SUM(" + AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND + ") AS total FROM " + AppTraceData.TABLE_NAME
                + " WHERE " + AppTraceData.KEY_CURRENT_TIME_STAMP + " = ? GROUP BY " + AppTraceData.KEY_APP_PACKAGE_NAME
                + " ORDER BY total DESC", new String[]{String.valueOf(currentTimeStamp)})) {
            while (cursor.moveToNext()) {
                AppTraceData app = new AppTraceData();
                app.setAppPackageName(cursor.getString(0));
                app.setAppName(cursor.getString(1));
                app.setAppIcon(cursor.getBlob(2));
                app.setAppTotalTimeInForeground(cursor.getLong(3));
                app.setCurrentTimeStamp(currentTimeStamp);
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * The day's uses in time order.
     */
    public ArrayList<AppTraceData> getUsesOfDay(long currentTimeStamp) {
        return getAppTraceData(AppTraceData.KEY_CURRENT_TIME_STAMP + " = ?", String.valueOf(currentTimeStamp));
    }

    /**
     * The uses not yet sent to the server, in time order.
     */
    public ArrayList<AppTraceData> getUnsyncedAppData() {
        return getAppTraceData(AppTraceSyncData.KEY_SYNC_STATUS + " = ?", Constant.SYNC_STATUS_PENDING);
    }

    private ArrayList<AppTraceData> getAppTraceData(String where, String arg) {
        ArrayList<AppTraceData> uses = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(AppTraceData.TABLE_NAME, null, where, new String[]{arg},
                null, null, AppTraceData.KEY_APP_FIRST_TIME_STAMP)) {
            while (cursor.moveToNext()) {
                AppTraceData use = new AppTraceData();
                use.setId(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_ID)));
                use.setAppName(cursor.getString(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_NAME)));
                use.setAppPackageName(cursor.getString(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_PACKAGE_NAME)));
                use.setAppIsServiceApp(cursor.getInt(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_IS_SERVICE)) == 1);
                use.setAppUsageLocation(cursor.getString(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_USAGE_LOCATION)));
                use.setAppFirstTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_FIRST_TIME_STAMP)));
                use.setAppLastTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_LAST_TIME_STAMP)));
                use.setAppTotalTimeInForeground(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND)));
                use.setAppTotalTimeInForegroundbyDay(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND_BY_DAY)));
                use.setCurrentTimeStamp(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_CURRENT_TIME_STAMP)));
                use.setAppIcon(cursor.getBlob(cursor.getColumnIndexOrThrow(AppTraceData.KEY_APP_ICON)));
                use.setDeviceRecordId(cursor.getLong(cursor.getColumnIndexOrThrow(AppTraceData.KEY_DEVICE_RECORD_ID)));
                uses.add(use);
            }
        }
        return uses;
    }

    /**
     * Stores one use, pending sync.
     */
    public long insertAppTraceData(AppTraceData use) {
        ContentValues values = new ContentValues();
        values.put(AppTraceData.KEY_APP_NAME, use.getAppName());
        values.put(AppTraceData.KEY_APP_PACKAGE_NAME, use.getAppPackageName());
        values.put(AppTraceData.KEY_APP_IS_SERVICE, use.getAppIsServiceApp() ? 1 : 0);
        values.put(AppTraceData.KEY_APP_USAGE_LOCATION, use.getAppUsageLocation());
        values.put(AppTraceData.KEY_APP_FIRST_TIME_STAMP, use.getAppFirstTimeStamp());
        values.put(AppTraceData.KEY_APP_LAST_TIME_STAMP, use.getAppLastTimeStamp());
        values.put(AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND, use.getAppTotalTimeInForeground());
        values.put(AppTraceData.KEY_APP_TOTAL_TIME_IN_FOREGROUND_BY_DAY, use.getAppTotalTimeInForegroundbyDay());
        values.put(AppTraceData.KEY_CURRENT_TIME_STAMP, use.getCurrentTimeStamp());
        values.put(AppTraceData.KEY_APP_ICON, use.getAppIcon());
        values.put(AppTraceData.KEY_DEVICE_RECORD_ID, use.getDeviceRecordId());
        values.put(AppTraceSyncData.KEY_SYNC_STATUS, Constant.SYNC_STATUS_PENDING);
        return getWritableDatabase().insert(AppTraceData.TABLE_NAME, null, values);
    }

    public void setAppDataSynced(long id) {
        ContentValues values = new ContentValues();
        values.put(AppTraceSyncData.KEY_SYNC_STATUS, Constant.SYNC_STATUS_SYNCED);
        getWritableDatabase().update(AppTraceData.TABLE_NAME, values, AppTraceData.KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Stores a call once: a call with the same trno (its time) is not stored again.
     */
    public boolean insertCallLog(CallLogData call) {
        ContentValues values = new ContentValues();
        values.put(CallLogData.FLD_TRNO, call.trno);
        values.put(CallLogData.FLD_NAME_CALL_LOG_CONTACT_NAME, call.callContactName);
        values.put(CallLogData.KEY_CALLEE_PHONE, call.callPhoneNo);
        values.put(CallLogData.KEY_CALL_TYPE, call.callType);
        values.put(CallLogData.FLD_NAME_CALL_LOG_CALL_DURATION, call.callDuration);
        values.put(CallLogData.FLD_CALL_DATE, call.callDate);
        values.put(CallLogData.FLD_SYNC_STATUS, Constant.SYNC_STATUS_PENDING);
        return getWritableDatabase().insertWithOnConflict(CallLogData.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /**
     * Stores a logout that the server is still to be told of.
     */
    public static void insertDataToLoginTable(AutoLogoutData logout, Context context) {
        ContentValues values = new ContentValues();
        values.put(AutoLogoutData.KEY_USERID, logout.user_id);
        values.put(AutoLogoutData.KEY_COMPANY_ID, logout.company_id);
        values.put(AutoLogoutData.FLD_TIMESTAMP, logout.time_stamp);
        values.put(AutoLogoutData.FLD_TRNO, logout.trno);
        values.put(AutoLogoutData.FLD_SYNC_STATUS, Constant.SYNC_STATUS_PENDING);
        getInstance().getWritableDatabase().insert(SignInData.LOGIN_TABLE_NAME, null, values);
    }

    public ArrayList<AutoLogoutData> getPendingLogouts() {
        ArrayList<AutoLogoutData> logouts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(SignInData.LOGIN_TABLE_NAME,
                new String[]{AutoLogoutData.KEY_USERID, AutoLogoutData.KEY_COMPANY_ID, AutoLogoutData.FLD_TIMESTAMP, AutoLogoutData.FLD_TRNO},
                AutoLogoutData.FLD_SYNC_STATUS + " = ?", new String[]{Constant.SYNC_STATUS_PENDING}, null, null, AutoLogoutData.FLD_TRNO)) {
            while (cursor.moveToNext()) {
                AutoLogoutData logout = new AutoLogoutData();
                logout.user_id = cursor.getLong(0);
                logout.company_id = cursor.getLong(1);
                logout.time_stamp = cursor.getString(2);
                logout.trno = cursor.getLong(3);
                logouts.add(logout);
            }
        }
        return logouts;
    }

    public void setLogoutSynced(long trno) {
        ContentValues values = new ContentValues();
        values.put(AutoLogoutData.FLD_SYNC_STATUS, Constant.SYNC_STATUS_SYNCED);
        getWritableDatabase().update(SignInData.LOGIN_TABLE_NAME, values, AutoLogoutData.FLD_TRNO + " = ?", new String[]{String.valueOf(trno)});
    }
}
