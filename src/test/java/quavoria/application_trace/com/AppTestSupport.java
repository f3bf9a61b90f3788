package quavoria.application_trace.com;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import com.belbevik.lib.network.HttpConstants;
import com.belbevik.lib.network.NetworkMgr;
import com.belbevik.lib.network.NetworkResponse;

import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.cmd.CmdFactory;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.service.StartTimerService;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;
import quavoria.application_trace.com.view_controller.login_section.PasscodeDialogFragment;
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
     * Sets the stand-in's clock to today's hour:minute in the phone's time zone; gives that time.
     */
    protected long serverClockAt(int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        Instant at = LocalDate.now(zone).atTime(hour, minute).atZone(zone).toInstant();
        server.setClock(Clock.fixed(at, zone));
        return at.toEpochMilli();
    }

    public static LoginActivity signIn(String userName, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etxtUserName)).setText(userName);
        ((EditText) activity.findViewById(R.id.etxtPassword)).setText(password);
        activity.findViewById(R.id.txtLogin).performClick();
        return activity;
    }

    public static Dialog passcodeDialog(LoginActivity activity) {
        PasscodeDialogFragment fragment = (PasscodeDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PasscodeDialogFragment.class.getSimpleName());
        return fragment == null ? null : fragment.getDialog();
    }

    /**
     * Signs in, creates the passcode and waits until Home opens and the office day is stored.
     */
    public static void signInWithPasscode(String userName, String password, String code) {
        LoginActivity activity = signIn(userName, password);
        waitFor(() -> passcodeDialog(activity) != null);
        typePasscode(passcodeDialog(activity), code);
        typePasscode(passcodeDialog(activity), code);
        waitFor(() -> opened(activity, HomeActivity.class) && ApplicationTracePreferences.getOfficeOutTime() > 0);
    }

    /**
     * Home opens and the tracking service runs its first tick.
     */
    public static ServiceController<StartTimerService> homeWithService() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        ServiceController<StartTimerService> service = Robolectric.buildService(StartTimerService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Six minutes of the service's ticks: past an office out time five minutes ahead the user is
     * logged out, and the next tick stops the service.
     */
    public static void officeTimeRunsOut(ServiceController<StartTimerService> service) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy(); // as the system does after stopSelf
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
