package quavoria.application_trace.com;

import android.app.Application;
import android.content.Intent;

import com.belbevik.lib.init.Env;

/**
 * The app: it makes its context known to the library. startTimerService is set while the
 * tracking service runs.
 */
public class ApplicationTraceApp extends Application {
    public static Intent startTimerService = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Env.appContext = this;
    }
}
