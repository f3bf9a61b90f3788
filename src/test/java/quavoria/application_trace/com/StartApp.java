/*
 * Boots the app's launcher activity under Robolectric with a local TrackerServer and prints the
 * visible text of its first screen. CmdConstants.MAIN_BASE_URL is set to the server's address
 * before the activity is built. The screen is then walked through print, and the finally block
 * stops the server even when launching throws.
 */
package quavoria.application_trace.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quavoria.application_trace.com.cmd.CmdConstants;
import tracker.TrackerServer;

/**
 * The start (README): boots ApplicationTraceApp and its launcher activity under Robolectric,
 * pointed at the tracker stand-in, and prints what the first screen shows.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TrackerServer server = TrackerServer.start();
        try {
            CmdConstants.MAIN_BASE_URL = server.url();
            // The intent comes from the app's own package, so whichever activity the manifest
            // marks as launcher is started, not a fixed class.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and visible, so the decor view holds the screen
            // as shown.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("== " + activity.getClass().getSimpleName() + " (tracker stand-in at " + server.url() + ")");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth first; a view that is not VISIBLE is skipped with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is tested first because it is itself a TextView; fields print even when their
        // text is empty.
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
