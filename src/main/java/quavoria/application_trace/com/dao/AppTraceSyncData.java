/*
 * Holds one sync-tracking row: a sync status string, a current-date string, a device record id, a
 * start time and a current time stamp. It also names the AppTraceSync table and its column keys.
 * KEY_DEVICE_REC_ID and KEY_CURRENT_TIME_STAMP use the same strings as the matching keys in
 * AppTraceData. Only setDeviceRecordId and setStartTime call notifyPropertyChanged; the other
 * setters change the field without informing bound views.
 */
package quavoria.application_trace.com.dao;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import quavoria.application_trace.com.BR;

public class AppTraceSyncData extends BaseObservable {
    public static final String TABLE_NAME = "AppTraceSync";

    public static final String KEY_ID = "id";
    public static final String KEY_SYNC_STATUS = "SyncStatus";
    public static final String KEY_CURRENT_DATE = "CurrentDate";
    public static final String KEY_DEVICE_REC_ID = "DeviceRecordId";
    public static final String KEY_START_TIME = "StartTime";
    public static final String KEY_CURRENT_TIME_STAMP = "CurrentTimeStamp";

    @Bindable
    private String SyncStatus;
    @Bindable
    private String CurrentDate;
    @Bindable
    private long DeviceRecordId;
    /**
     * StartTime is a long here, while AppTraceData keeps startTime as a String.
     */
    @Bindable
    private long StartTime;
    @Bindable
    private long CurrentTimeStamp;

    public long getCurrentTimeStamp() {
        return CurrentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        CurrentTimeStamp = currentTimeStamp;
    }

    public String getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        SyncStatus = syncStatus;

    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public long getDeviceRecordId() {
        return DeviceRecordId;
    }

    public void setDeviceRecordId(long deviceRecordId) {
        DeviceRecordId = deviceRecordId;
        notifyPropertyChanged(BR.DeviceRecordId);
    }
    public long getStartTime() {
        return StartTime;
    }

    public void setStartTime(long startTime) {
        StartTime = startTime;
        notifyPropertyChanged(BR.StartTime);
    }

}
