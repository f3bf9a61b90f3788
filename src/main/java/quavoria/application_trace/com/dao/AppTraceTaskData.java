/*
 * Links an app, by name and package, to a task id, and names the AppTraceTaskData table and its
 * column keys. KEY_APP_NAME and KEY_APP_PACKAGE_NAME use the same strings as AppTraceData's keys.
 * Every setter notifies bound views through the BR ids generated from the @Bindable fields.
 */
package quavoria.application_trace.com.dao;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import quavoria.application_trace.com.BR;

public class AppTraceTaskData extends BaseObservable {
    public static final String TABLE_NAME = "AppTraceTaskData";

    public static final String KEY_ID = "id";
    public static final String KEY_APP_NAME = "AppName";
    public static final String KEY_TASK_ID = "TaskId";
    public static final String KEY_APP_PACKAGE_NAME = "AppPackageName";
    @Bindable
    private String AppName;

    @Bindable
    private String AppPackageName;
    /**
     * TaskId stays 0 until setTaskId is called.
     */
    @Bindable
    private long TaskId;

    public String getAppPackageName() {
        return AppPackageName;
    }
    public void setAppPackageName(String appPackageName) {
        AppPackageName = appPackageName;
        notifyPropertyChanged(BR.AppPackageName);
    }

    public long getTaskId() {
        return TaskId;
    }

    public void setTaskId(long taskId) {
        TaskId = taskId;
        notifyPropertyChanged(BR.TaskId);
    }
    public String getAppName() {
        return AppName;
    }
    public void setAppName(String appName) {
        AppName = appName;
        notifyPropertyChanged(BR.AppName);
    }
}
