package quavoria.application_trace.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.belbevik.lib.network.HttpConstants;
import com.belbevik.lib.network.NetworkMgr;
import com.belbevik.lib.network.NetworkResponse;

import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.cmd.CmdFactory;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import tracker.TrackerServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh tracker stand-in and a fresh database.
 */
public abstract class AppTestSupport {
    protected TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start();
        CmdConstants.MAIN_BASE_URL = server.url();
        java.lang.reflect.Field instance = DBManagerAppTrace.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DBManagerAppTrace) instance.get(null)).close();
        }
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs the user in on the stand-in as the app's sign-in does, so that the day in starts.
     */
    protected void signInOnServer(String userName, String password) {
        NetworkResponse response = NetworkMgr.httpPost(server.url() + CmdConstants.PHP_MAIN_URL, HttpConstants.URL_ENCODED_FORM,
                "data=" + CmdFactory.deskTopSignInSignRequest(userName, password, "UTC").toJSONString());
        assertTrue(response.respStr, response.respStr.contains("\"ok\""));
    }

    /**
     * Runs the main looper until the condition holds (background work and HTTP run meanwhile).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True when the activity's next started activity is that screen.
     */
    public static boolean opened(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Types the code on the passcode dialog's keys and lets the dialog check it.
     */
    public static void typePasscode(Dialog dialog, String code) {
        int[] keys = {R.id.txtViewNo0, R.id.txtViewNo1, R.id.txtViewNo2, R.id.txtViewNo3, R.id.txtViewNo4,
                R.id.txtViewNo5, R.id.txtViewNo6, R.id.txtViewNo7, R.id.txtViewNo8, R.id.txtViewNo9};
        for (char digit : code.toCharArray()) {
            dialog.findViewById(keys[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * The text of the latest dialog's view with that id, or null.
     */
    public static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
