/*
 * Robolectric tests of app tracking that seed usage events, call-log rows, preferences or a
 * pending logout. Each then drives StartTimerService by hand or through a broadcast and checks the
 * rows in DBManagerAppTrace, the totals Home shows and what the TrackerServer recorded. reset runs
 * before every test: it clears the static state kept by the service, Util, Home and Env, and moves
 * the default time zone so the local clock reads 12:xx; restoreZone puts the zone back. A first
 * tick runs when the main looper idles, and later ticks need the looper idled for TICK_MS. server,
 * waitFor and the sign-in and clock helpers come from AppTestSupport.
 */
package quavoria.application_trace.com;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.widget.TextView;

import com.belbevik.lib.init.Env;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.dao.AutoLogoutData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.service.StartTimerService;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tracking, office time and auto logout (with the passcode re-login), pending logouts on
 * reconnect and the sync broadcasts, against the tracker stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppTestSupport {
    private Application app;
    private long base; // an hour ago: earlier today, with room for the events after it
    /**
     * Saved before reset moves the default zone, so restoreZone can put it back for any later test
     * class in the same JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The phone's call log: rows of name, number, type, duration (s), date (ms). */
    public static class CallLogProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; tests fill the list and
         * reset clears it. Each row must list its values in the order of the projection the app
         * queries with, since MatrixCursor takes them by position.
         */
        static final List<Object[]> calls = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first selection argument is read as a lower bound in milliseconds on the call
            // date at index 4; the selection text itself is not read.
            for (Object[] call : calls) if ((long) call[4] >= Long.parseLong(args[0])) cursor.addRow(call);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void reset() throws Exception {
        // The phone's clock shows between 12:00 and 13:00, whatever the hour: today has room behind now
        int offset = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        // For UTC hours 0 to 23 the offset stays between GMT-11 and GMT+12; at 03:40 UTC it is 12
        // - 3 = +9, giving GMT+09:00 and a local 12:40.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // These statics outlive a service instance, so without clearing them a read window or
        // in-front set left by one test would carry into the next; the next-date test then sets
        // lastReadTime itself.
        setStatic(StartTimerService.class, "lastReadTime", 0L);
        setStatic(StartTimerService.class, "inFrontAtLastRead", new HashSet<String>());
        setStatic(Util.class, "startTimerService", null);
        ApplicationTraceApp.startTimerService = null;
        HomeActivity.count = 0;
        Env.currentActivity = null;
        CallLogProvider.calls.clear();
        app = RuntimeEnvironment.getApplication();
        // With the local clock at 12:xx this is 11:xx today, so the 245 s of seeded events end
        // well before now and on the same date.
        base = System.currentTimeMillis() - 3600_000;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Reflection reaches private static fields; the value must fit the field's type (0L for a
     * long), and a renamed field fails with NoSuchFieldException.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Writes the session straight into preferences, with no request to the server; user 7 is the
     * id the later checks look up on the server.
     */
    private static void signedIn() {
        ApplicationTracePreferences.setUserId(7L);
        ApplicationTracePreferences.setCompanyId(1L);
        ApplicationTracePreferences.setUserName("alice");
        ApplicationTracePreferences.setUserPassword("secret1");
        ApplicationTracePreferences.setVerificationCode(1234);
    }

    /** Two apps used: mail for 60 s from at, maps for 125 s from at + 120 s. */
    private void twoAppsUsedFrom(long at) {
        // Worked numbers: mail runs 60_000 ms and maps 245_000 - 120_000 = 125_000 ms, together
        // 185_000 ms, which Home shows as 03M  05S.
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent("com.example.mail", at, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent("com.example.mail", at + 60_000, UsageEvents.Event.ACTIVITY_PAUSED);
        shadowOf(usage).addEvent("com.example.maps", at + 120_000, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent("com.example.maps", at + 245_000, UsageEvents.Event.ACTIVITY_PAUSED);
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Starts the service with the intent and runs its first tick. */
    private static void tick(Intent intent) {
        // Flags 0 and start id 1; idle() runs only what is due now, so each later tick needs the
        // looper idled for TICK_MS.
        Robolectric.buildService(StartTimerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tick() { tick(new Intent(app, StartTimerService.class)); }

    /** Home back from today's list (onActivityResult reloads it): the text of the view, once set. */
    private static String reloaded(HomeActivity home, int id) {
        // waitFor covers a view whose text is set only after this call returns.
        shadowOf(home).callOnActivityResult(Constant.BACK_FROM_ACTIVITY_LIST, Activity.RESULT_OK, null);
        TextView view = home.findViewById(id);
        waitFor(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    /** True when the screen was among the activities started since the last call. */
    private boolean started(Class<?> screen) {
        // getNextStartedActivity removes each intent it returns, so a call sees only the starts
        // since the previous call; intents without a component are ignored.
        boolean found = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            found |= next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    /** Signed in, Home alive (its receivers registered) and today's two uses stored, not yet synced. */
    private void unsyncedUsesWithHomeAlive() {
        // Home is built before the tick so that its receivers exist when the test sends its
        // broadcast.
        signedIn();
        twoAppsUsedFrom(base);
        home();
        tick();
    }

    /** Waits until the stand-in holds the user's day with its two uses and none is left unsynced. */
    private void waitForUpload(String date) {
        // Both must hold at once: no local row left unsynced, and the server's day for that date
        // carrying exactly the two uses.
        waitFor(() -> DBManagerAppTrace.getInstance().getUnsyncedAppData().isEmpty() && server.daysOf(7).stream().anyMatch(
                day -> date.equals(day.get("date")) && ((List<?>) day.get("application_data")).size() == 2));
    }

    @Test
    public void homeStartsTheServiceWhichRecordsTodaysAppUsesWithTheirPlace() throws Exception {
        signedIn();
        ApplicationTracePreferences.setHomeLatLng("52.37", "4.89");
        // Location permission granted and GPS enabled with a last fix near the saved home point;
        // the assertion below expects each use filed under Constant.HOME.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.371); // about 130 m from home
        here.setLongitude(4.891);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        twoAppsUsedFrom(base);

        HomeActivity home = home();
        // Taking the intent Home started shows that Home launches the service, and ticking with it
        // keeps any extras Home put on it.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(StartTimerService.class.getName(), service.getComponent().getClassName());
        tick(service);

        // Uses are looked up by today's midnight in milliseconds, parsed from today's date string.
        List<AppTraceData> uses = DBManagerAppTrace.getInstance().getUsesOfDay(Util.convertDateTimeToMilliSeconds(Util.getCurrentDate(), Constant.YYYY_MM_DD));
        assertEquals(2, uses.size());
        long[][] expected = {{base, base + 60_000}, {base + 120_000, base + 245_000}};
        String[] packages = {"com.example.mail", "com.example.maps"};
        for (int i = 0; i < 2; i++) {
            assertEquals(packages[i], uses.get(i).getAppPackageName());
            assertEquals(expected[i][0], uses.get(i).getAppFirstTimeStamp());
            assertEquals(expected[i][1], uses.get(i).getAppLastTimeStamp());
            // Foreground time is last minus first: 60_000 for mail and 125_000 for maps.
            assertEquals(expected[i][1] - expected[i][0], uses.get(i).getAppTotalTimeInForeground());
            assertEquals(Constant.HOME, uses.get(i).getAppUsageLocation());
        }
        assertEquals(185_000, DBManagerAppTrace.getInstance().getTotalAppsUdages(Util.getCurrentDate()));
        // 185 s is 3 min 5 s; both parts are padded to two digits.
        assertEquals("03M  05S", reloaded(home, R.id.txtTotalAppsUsages));
    }

    @Test
    public void anAppKeptInFrontAcrossTicksIsStoredInFull() throws Exception {
        signedIn();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent("com.example.maps", base, UsageEvents.Event.ACTIVITY_RESUMED);
        tick(); // the first window ends with maps in front
        // The real clock must move between windows: the pause below is stamped with
        // System.currentTimeMillis and has to fall after the second window and before the third
        // tick reads.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartTimerService.TICK_MS)); // a window without its events
        Thread.sleep(20);
        long paused = System.currentTimeMillis();
        shadowOf(usage).addEvent("com.example.maps", paused, UsageEvents.Event.ACTIVITY_PAUSED);
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartTimerService.TICK_MS));

        List<AppTraceData> uses = DBManagerAppTrace.getInstance().getUsesOfDay(Util.convertDateTimeToMilliSeconds(Util.getCurrentDate(), Constant.YYYY_MM_DD));
        // Three rows for one unbroken use; their sum equalling paused - base shows no span between
        // windows was lost or counted twice.
        assertEquals(3, uses.size());
        assertEquals(paused - base, DBManagerAppTrace.getInstance().getTotalAppsUdages(Util.getCurrentDate()));
        assertEquals(paused, uses.get(2).getAppLastTimeStamp());
    }

    @Test
    public void todaysCallsShowAsTodaysCallTimeOnce() {
        signedIn();
        // 75 s and 50 s fall today, giving 125, a call with a null name included; Eve's 999 s call
        // a day before today's midnight must not count.
        CallLogProvider.calls.add(new Object[]{"Bob", "555-1", CallLog.Calls.INCOMING_TYPE, 75L, base});
        CallLogProvider.calls.add(new Object[]{null, "555-2", CallLog.Calls.OUTGOING_TYPE, 50L, base + 600_000});
        CallLogProvider.calls.add(new Object[]{"Eve", "555-3", CallLog.Calls.OUTGOING_TYPE, 999L, StartTimerService.startOfToday() - 86_400_000L});
        // Registered under the call log authority so the app's call log queries reach
        // CallLogProvider.
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);

        tick();
        assertEquals(125, DBManagerAppTrace.getInstance().getTotalCallDurationOfCurrentDateCallLogDetails(Util.getCurrentDate()));
        CallLogProvider.calls.add(new Object[]{"Bob", "555-1", CallLog.Calls.INCOMING_TYPE, 30L, base + 900_000});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartTimerService.TICK_MS)); // the next tick
        // 125 + 30 = 155: the second tick adds only the new call, not the calls it already
        // counted.
        assertEquals(155, DBManagerAppTrace.getInstance().getTotalCallDurationOfCurrentDateCallLogDetails(Util.getCurrentDate()));
        // 155 s is 2 min 35 s.
        assertEquals("02M  35S", reloaded(home(), R.id.txtCallDuration));
    }

    @Test
    public void officeTimeWarnsThenLogsOutAndThePasscodeSignsBackIn() {
        long signInAt = serverClockAt(17, 55); // alice's office ends at 18:00
        signInWithPasscode("alice", "secret1", "1234");
        long officeOut = ApplicationTracePreferences.getOfficeOutTime();
        // The office out time is sign-in plus five minutes: a 17:55 sign-in against an 18:00 end.
        assertEquals(signInAt + 5 * 60_000, officeOut);
        ServiceController<StartTimerService> service = homeWithService();
        assertEquals(app.getString(R.string.office_time_out_alert_msg), latestDialogText(R.id.txt_container_dialog));
        // Dismissing the warning closes the dialog and keeps user 7 signed in.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRightClick).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
        // Drains the starts so far, so the check after the logout sees only the start that the
        // logout caused.
        started(LoginActivity.class);

        officeTimeRunsOut(service);
        // After the auto logout the user id reads -1, and the pending logout carries the office
        // out time as trno, not the moment the tick ran.
        assertEquals(-1L, (long) ApplicationTracePreferences.getUserId());
        assertTrue(ApplicationTracePreferences.getUserAutoLogout());
        List<AutoLogoutData> pending = DBManagerAppTrace.getInstance().getPendingLogouts();
        assertEquals(1, pending.size());
        assertEquals(officeOut, pending.get(0).trno);
        assertTrue(started(LoginActivity.class));

        // Six minutes past office out when the passcode sign-in happens.
        serverClockAt(18, 6);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typePasscode(passcodeDialog(login), "1234");
        waitFor(() -> started(HomeActivity.class));
        waitFor(() -> server.logouts().size() == 1);
        // The server gets the logout stamped at the office out time in UTC, not at the time of the
        // re-login.
        assertEquals(Util.convertMilliSecondsToDateFormatUTC(officeOut, Constant.YYYY_MM_DD_HH_MM_SS), server.logouts().get(0).get("TimeStamp"));
        // The passcode sign-in opens a new day in on the server.
        assertTrue(server.isDayIn(7));
        assertEquals(7L, (long) ApplicationTracePreferences.getUserId());
    }

    @Test
    public void comingOnlineSendsThePendingLogoutAndTheUnsyncedUses() {
        unsyncedUsesWithHomeAlive();
        AutoLogoutData logout = new AutoLogoutData();
        logout.user_id = 7;
        logout.company_id = 1;
        logout.trno = base;
        // The same UTC text format the server echoes back as TimeStamp, so the two compare as
        // strings.
        logout.time_stamp = Util.convertMilliSecondsToDateFormatUTC(base, Constant.YYYY_MM_DD_HH_MM_SS);
        DBManagerAppTrace.insertDataToLoginTable(logout, app);

        // A connectivity change alone sends both the pending logout and the unsynced uses.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> server.logouts().size() == 1);
        assertEquals(7L, ((Number) server.logouts().get(0).get("UserId")).longValue());
        assertEquals(logout.time_stamp, server.logouts().get(0).get("TimeStamp"));
        // The sent logout is removed from the local table.
        waitFor(() -> DBManagerAppTrace.getInstance().getPendingLogouts().isEmpty());
        waitForUpload(Util.getCurrentDate());
    }

    @Test
    public void syncBroadcastUploadsTheUnsyncedUses() {
        unsyncedUsesWithHomeAlive();
        // Both uses from the tick wait unsynced before the broadcast.
        assertEquals(2, DBManagerAppTrace.getInstance().getUnsyncedAppData().size());

        app.sendBroadcast(new Intent(Constant.ACTION_SYNC_APP_DATA_PHP));
        waitForUpload(Util.getCurrentDate());
    }

    @Test
    public void nextDateBroadcastRecordsTheEndedDayUpToMidnightAndUploadsIt() throws Exception {
        signedIn();
        // Calendar steps back one calendar day from today's local midnight, giving yesterday's
        // midnight.
        long today = StartTimerService.startOfToday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(today);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long yesterday = calendar.getTimeInMillis();
        // Formatted in the default zone set by reset, the zone in which today's midnight was
        // computed.
        String date = new SimpleDateFormat(Constant.YYYY_MM_DD).format(new Date(yesterday));
        // Makes the service's next read start at yesterday's midnight, as if it last read then.
        setStatic(StartTimerService.class, "lastReadTime", yesterday);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Mail from 09:00 to 09:01 yesterday: 60_000 ms.
        shadowOf(usage).addEvent("com.example.mail", yesterday + 9 * 3600_000, UsageEvents.Event.ACTIVITY_RESUMED);
        shadowOf(usage).addEvent("com.example.mail", yesterday + 9 * 3600_000 + 60_000, UsageEvents.Event.ACTIVITY_PAUSED);
        // Maps comes to the front two minutes before midnight with no pause, so it is still in
        // front when the day ends.
        shadowOf(usage).addEvent("com.example.maps", today - 120_000, UsageEvents.Event.ACTIVITY_RESUMED);
        home();

        app.sendBroadcast(new Intent(Constant.ACTION_NEXT_DATE_APP_USAGE_DATA));
        waitForUpload(date);
        List<AppTraceData> uses = DBManagerAppTrace.getInstance().getUsesOfDay(Util.convertDateTimeToMilliSeconds(date, Constant.YYYY_MM_DD));
        assertEquals(60_000, uses.get(0).getAppTotalTimeInForeground());
        assertEquals("com.example.maps", uses.get(1).getAppPackageName());
        // The open use is cut at today's midnight: its last stamp is today, and 120_000 ms count
        // for yesterday.
        assertEquals(today, uses.get(1).getAppLastTimeStamp());
        assertEquals(120_000, uses.get(1).getAppTotalTimeInForeground());
    }
}
