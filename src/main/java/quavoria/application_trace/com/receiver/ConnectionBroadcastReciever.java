package quavoria.application_trace.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.model.HomeModel;
import quavoria.application_trace.com.model.SignInModel;

/**
 * When the device comes online, sends the pending logouts and uploads the app data.
 */
public class ConnectionBroadcastReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Util.isDeviceOnline()) {
            new SignInModel().syncAutoLogoutData();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HomeModel.uploadAppData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
