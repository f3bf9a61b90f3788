/*
 * Holds one app-usage record: the app name and package, the first, last and current foreground
 * time stamps, per-session and per-day foreground totals, the icon bytes, a device record id and
 * start and end time strings. It also names the tables and column keys used to store such records.
 * The class extends BaseObservable, and most setters call notifyPropertyChanged with a BR id, so
 * data-bound views refresh when a value changes. The static loadImage adapter turns stored icon
 * bytes into an image for an ImageView.
 */
package quavoria.application_trace.com.dao;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import quavoria.application_trace.com.BR;
import quavoria.application_trace.com.R;

public class AppTraceData extends BaseObservable {

    public static final String TABLE_NAME = "AppTrace";
    public static final String TABLE_SYNC_APP_TRACE = "SyncAppTrace";
    public static final String TABLE_APP_TRACE_TEMP_DATA = "AppTraceTempData";
    public static final String KEY_ID = "id";
    public static final String KEY_APP_NAME = "AppName";
    public static final String KEY_APP_IS_SERVICE = "AppIsServiceApp";
    public static final String KEY_APP_USAGE_LOCATION = "AppUsageLocation";
    public static final String KEY_APP_TOTAL_TIME_IN_FOREGROUND_BY_DAY = "AppTotalTimeInForegroundbyDay";
    public static final String KEY_APP_PACKAGE_NAME = "AppPackageName";
    public static final String KEY_APP_FIRST_TIME_STAMP = "AppFirstTimeStamp";
    public static final String KEY_APP_LAST_TIME_STAMP = "AppLastTimeStamp";
    public static final String KEY_CURRENT_TIME_STAMP = "CurrentTimeStamp";
    public static final String KEY_APP_TOTAL_TIME_IN_FOREGROUND = "AppTotalTimeInForeground";
    /**
     * The snake_case keys from here on hold the same strings as Constant's KEY_START_TIME,
     * KEY_END_TIME, KEY_PACKAGE_NAME, KEY_APPLICATION_NAME and KEY_DATE. DEVICE_RECORD_ID and
     * KEY_DEVICE_RECORD_ID spell the same field two ways.
     */
    public static final String CONSUME_TIME = "consume_time";
    public static final String CONSUME_TIME_TOTAL = "total_consume_time";
    public static final String KEY_APP_ICON = "AppIcon";
    public static final String DATE = "date";
    public static final String PACKAGE_NAME = "package_name";
    public static final String APPLICATION_NAME = "application_name";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String APP_RUN_LOC = "AppRunLoc";
    public static final String DEVICE_RECORD_ID = "device_record_id";
    public static final String KEY_DEVICE_RECORD_ID = "DeviceRecordId";
    @Bindable
    private long id;
    @Bindable
    //Name of the app from where it is running
    private String AppName;

    //Flag indicating whether app is running as service or not
    @Bindable
    private boolean AppIsServiceApp;

    @Bindable
    private String AppUsageLocation;
    //Name of the currently in front app
    @Bindable
    private String AppPackageName;

    @Bindable
    // Time when app came to front ( comes in foreground )
    private long AppFirstTimeStamp;

    //TIme when it goes to background from foreground
    @Bindable
    private long AppLastTimeStamp;

    @Bindable
    //time duration between start time and end time when app was running in foreground
    private long AppTotalTimeInForeground;

    //Total app time spend in one day
    @Bindable
    private long AppTotalTimeInForegroundbyDay;

    @Bindable
    //Actual currently run time of app for one time in foreground
    private long CurrentTimeStamp;

    /**
     * getAppIcon and setAppIcon pass the same array reference in and out without copying. Changing
     * the returned array changes this object's icon bytes.
     */
    @Bindable
    //App icon as encoded image bytes
    private byte[] AppIcon;
    @Bindable
    private long DeviceRecordId;
    @Bindable
    private String startTime;
    @Bindable
    private String endTime;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
        notifyPropertyChanged(BR.AppName);
    }

    public long getAppLastTimeStamp() {
        return AppLastTimeStamp;
    }

    public void setAppLastTimeStamp(long appLastTimeStamp) {
        AppLastTimeStamp = appLastTimeStamp;
        notifyPropertyChanged(BR.AppLastTimeStamp);
    }

    public long getAppTotalTimeInForeground() {
        return AppTotalTimeInForeground;
    }

    public void setAppTotalTimeInForeground(long appTotalTimeInForeground) {
        AppTotalTimeInForeground = appTotalTimeInForeground;
        notifyPropertyChanged(BR.AppTotalTimeInForeground);
    }

    public String getAppPackageName() {
        return AppPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        AppPackageName = appPackageName;
        notifyPropertyChanged(BR.AppPackageName);
    }

    public boolean getAppIsServiceApp() {
        return AppIsServiceApp;
    }

    public void setAppIsServiceApp(boolean appIsServiceApp) {
        AppIsServiceApp = appIsServiceApp;
        notifyPropertyChanged(BR.AppIsServiceApp);
    }

    public long getAppFirstTimeStamp() {
        return AppFirstTimeStamp;
    }

    public void setAppFirstTimeStamp(long appFirstTimeStamp) {
        AppFirstTimeStamp = appFirstTimeStamp;
        notifyPropertyChanged(BR.AppFirstTimeStamp);
    }

    public byte[] getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(byte[] appIcon) {
        AppIcon = appIcon;
        notifyPropertyChanged(BR.AppIcon);
    }

    public long getCurrentTimeStamp() {
        return CurrentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        CurrentTimeStamp = currentTimeStamp;
        notifyPropertyChanged(BR.CurrentTimeStamp);
    }

    public long getAppTotalTimeInForegroundbyDay() {
        return AppTotalTimeInForegroundbyDay;
    }

    public void setAppTotalTimeInForegroundbyDay(long appTotalTimeInForegroundbyDay) {
        AppTotalTimeInForegroundbyDay = appTotalTimeInForegroundbyDay;
        notifyPropertyChanged(BR.AppTotalTimeInForegroundbyDay);
    }

    public long getId() {
        return id;
    }


    public void setId(long id) {
        this.id = id;
        notifyPropertyChanged(BR.id);
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
        notifyPropertyChanged(BR.endTime);

    }



    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        notifyPropertyChanged(BR.startTime);

    }

    /**
     * Registered for android:src, so a layout that binds a byte[] to an ImageView's src attribute
     * calls this method. It decodes the whole array with BitmapFactory.decodeByteArray. If the
     * bytes are not a decodable image, decodeByteArray returns null, and the view is then given no
     * bitmap.
     */
    @BindingAdapter({"android:src"})
    public static void loadImage(ImageView view, byte[] image) {
        // Both a null array and a zero-length array skip decoding and show the launcher mipmap
        // icon.
        if( image != null && image.length > 0) {
            Bitmap icon = BitmapFactory.decodeByteArray(image, 0, image.length);
            view.setImageBitmap(icon);
        } else {
            view.setImageResource(R.mipmap.ic_launcher);
        }
    }

    public String getAppUsageLocation() {
        return AppUsageLocation;
    }

    public void setAppUsageLocation(String appUsageLocation) {
        AppUsageLocation = appUsageLocation;
    }

    public long getDeviceRecordId() {
        return DeviceRecordId;
    }

    public void setDeviceRecordId(long deviceRecordId) {
        DeviceRecordId = deviceRecordId;
        notifyPropertyChanged(BR.DeviceRecordId);
    }

}
