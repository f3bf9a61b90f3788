package quavoria.application_trace.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.model.HomeModel;
import quavoria.application_trace.com.service.StartTimerService;

/**
 * Receives the service's broadcasts: a sync request uploads the app data; a change of date first
 * records the ended day up to its end, then uploads. The work runs off the main thread.
 */
public class AppUsagesReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();
        final long startOfToday = StartTimerService.startOfToday();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Constant.ACTION_SYNC_APP_DATA_PHP.equals(action)) {
                        HomeModel.uploadAppData();
                    } else if (Constant.ACTION_NEXT_DATE_APP_USAGE_DATA.equals(action)) {
                        StartTimerService.recordAppUsage(context, startOfToday);
                        HomeModel.uploadAppData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
