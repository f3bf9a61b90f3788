/*
 * Describes one whitelisted app for data binding. AppName, Status, TimeDuration and LastUpdated
 * are marked Bindable, and each setter stores the value and then calls notifyPropertyChanged with
 * the matching BR id so that bound views refresh. The KEY_ constants and TABLE_NAME give column
 * and table names, and KEY_ID names an id column that has no field here.
 */
package quavoria.application_trace.com.dao;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import quavoria.application_trace.com.BR;

public class WhiteListData extends BaseObservable {


    public static  final String KEY_ID="id";
    public static final String TABLE_NAME="WhiteList";
    public static final String  KEY_APP_NAME="AppName";
    public static final String KEY_STATUS="Status";
    public static final String KEY_TIME_DURATION_IN_SEC="TimeDuration";
    public static final String KEY_LAST_UPDATED="LastUpdated";
    @Bindable
    private String AppName;
    @Bindable
    private String Status;
    @Bindable
    private long TimeDuration;
    @Bindable
    private String LastUpdated;
    public String getAppName() {
        return AppName;
    }

    /**
     * Each setter notifies even when the new value equals the old one, because nothing compares
     * them.
     */
    public void setAppName(String appName) {
        AppName = appName;
        notifyPropertyChanged(BR.AppName);
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
        notifyPropertyChanged(BR.Status);
    }

    public long getTimeDuration() {
        return TimeDuration;
    }

    public void setTimeDuration(long timeDuration) {
        TimeDuration = timeDuration;
        notifyPropertyChanged(BR.TimeDuration);
    }

    public String getLastUpdated() {
        return LastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        LastUpdated = lastUpdated;
        notifyPropertyChanged(BR.LastUpdated);
    }


}
