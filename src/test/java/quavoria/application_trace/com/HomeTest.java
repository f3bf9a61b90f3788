/*
 * Robolectric tests that put app uses and a call log in the app's database and older days on the
 * local tracker server, then check Home's rows and totals and the day detail screen. Each test
 * opens Home through openHome, which expects Home to launch today's detail for a result first and
 * answers it so Home loads its rows. days turns those rows back into day offsets for assertions.
 * The zone switch in signedIn must run before today is computed and is undone in restoreZone, so
 * other test classes keep the original zone.
 */
package quavoria.application_trace.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.dao.CallLogData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.app_section.ActivityList;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and a day's detail, on the app's database and the tracker stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {
    /**
     * One minute in milliseconds, used to build first and last stamps and foreground totals.
     */
    private static final long MINUTE = Constant.MILLISEC_1_MINUTE;
    /**
     * Captured once when the class loads, before any test switches zones, so restoreZone can put
     * the original back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    /**
     * Today's date string turned back into milliseconds: every stamp built here and every day
     * offset read back is measured from it.
     */
    private long today;

    /**
     * West of UTC, where a day's stamp (UTC midnight) falls on the day before.
     */
    @Before
    public void signedIn() throws Exception {
        // Set first, so the date, the stamp below and everything the test drives run in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // User 7 is the id serverUses files days under and the refresh test reads back with
        // daysOf(7).
        ApplicationTracePreferences.setUserId(7L);
        ApplicationTracePreferences.setUserName("alice");
        today = Util.convertDateTimeToMilliSeconds(Util.getCurrentDate(), Constant.YYYY_MM_DD);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /**
     * Inserts one use straight into the database. The app name is the text after the last dot, so
     * "com.example.mail" gives "mail". The last stamp and the foreground total both come from
     * minutes: 62 gives 3,720,000 ms, which Home shows as "01H  02M  ".
     */
    private static void use(String packageName, long day, long first, long minutes) {
        AppTraceData use = new AppTraceData();
        use.setAppPackageName(packageName);
        use.setAppName(packageName.substring(packageName.lastIndexOf('.') + 1));
        use.setCurrentTimeStamp(day);
        use.setAppFirstTimeStamp(first);
        use.setAppLastTimeStamp(first + minutes * MINUTE);
        use.setAppTotalTimeInForeground(minutes * MINUTE);
        DBManagerAppTrace.getInstance().insertAppTraceData(use);
    }

    /**
     * Puts on the stand-in, for the day that many days before today, a use of the app for each of
     * the minutes: the first from 09:00, each next one two hours later.
     */
    private void serverUses(long daysAgo, String packageName, long... minutes) {
        // The day's date string is formatted in UTC from today minus daysAgo whole days, which is
        // the date the server is keyed by.
        String date = Util.convertMilliSecondsToDateFormatUTC(today - daysAgo * Constant.MILLISECINDAY, Constant.YYYY_MM_DD);
        List<Map<String, Object>> uses = new ArrayList<>();
        for (int i = 0; i < minutes.length; i++) {
            Map<String, Object> use = new HashMap<>();
            use.put("package_name", packageName);
            use.put("application_name", packageName.substring(packageName.lastIndexOf('.') + 1));
            // Start hours step by two: index 0 starts at 09:00:00, index 1 at 11:00:00.
            use.put("start_time", String.format("%s %02d:00:00", date, 9 + 2 * i));
            // The end hour adds whole hours of the duration and the end minute the remainder: 62
            // minutes from 11:00 gives 12:02:00.
            use.put("end_time", String.format("%s %02d:%02d:00", date, 9 + 2 * i + minutes[i] / 60, minutes[i] % 60));
            // consume_time is in seconds: 62 minutes gives 3720.
            use.put("consume_time", minutes[i] * 60);
            uses.add(use);
        }
        // Replaces or adds that date's uses for user 7 on the server.
        server.putDay(7, date, uses);
    }

    /**
     * Home as it opens: it sends today's detail first and loads its rows once that returns.
     */
    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's first launch is the detail screen for a result, and it must carry today's stamp.
        Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ActivityList.class.getName(), detail.getComponent().getClassName());
        assertEquals(today, detail.getLongExtra("CurrentTimeStamp", 0));
        // Pops the same launch off the plain started-activity queue, so later peeks see only what
        // Home starts afterwards.
        shadowOf(home).getNextStartedActivity();
        // Answering RESULT_OK for that launch is what makes Home load its rows.
        shadowOf(home).receiveResult(detail, Activity.RESULT_OK, null);
        return home;
    }

    private static ListView rows(HomeActivity home) {
        return (ListView) home.findViewById(R.id.listloadmore);
    }

    /**
     * Home's rows as the number of days before today.
     */
    private List<Long> days(HomeActivity home) {
        List<Long> days = new ArrayList<>();
        for (AppTraceData day : home.appTraceDataArrayList) {
            // Integer division by a day: a stamp three days before today gives 3, and today gives
            // 0.
            days.add((today - day.getCurrentTimeStamp()) / Constant.MILLISECINDAY);
        }
        return days;
    }

    @Test
    public void homeShowsADayARowAndTodaysTotals() {
        // Today's two uses add up to 2 + 60 = 62 minutes. Yesterday's 62-minute use becomes a
        // second row and stays out of today's total.
        use("com.example.mail", today, today + 60 * MINUTE, 2);
        use("com.example.maps", today, today + 70 * MINUTE, 60);
        use("com.example.mail", today - Constant.MILLISECINDAY, today - 600 * MINUTE, 62);
        CallLogData call = new CallLogData();
        call.trno = 1;
        call.callDate = Util.getCurrentDate() + " 08:00:00";
        // 3720 seconds is 62 minutes, the same "01H  02M  " as the app total.
        call.callDuration = 3720;
        DBManagerAppTrace.getInstance().insertCallLog(call);

        HomeActivity home = openHome();
        // Two rows are expected because both of today's uses fold into one row.
        waitFor(() -> rows(home).getAdapter() != null && rows(home).getAdapter().getCount() == 2);
        assertEquals("01H  02M  ", text(home, R.id.txtCallDuration));
        assertEquals("01H  02M  ", text(home, R.id.txtTotalAppsUsages));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llTop).getVisibility());

        // The adapter count can be right before the list lays out its children, so this waits for
        // both rows to exist as views.
        waitFor(() -> rows(home).getChildCount() == 2);
        View row = rows(home).getChildAt(1);
        assertEquals("01H  02M  ", ((TextView) row.findViewById(R.id.txtTime)).getText().toString());
        // Yesterday's date in the default zone (New York here), in Home's row format.
        assertEquals(LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("EEE, dd MMM yy")),
                ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
        // Tapping a row opens the detail screen with that row's day stamp.
        row.findViewById(R.id.rlRow).performClick();
        Intent detail = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(today - Constant.MILLISECINDAY, detail.getLongExtra("CurrentTimeStamp", 0));
    }

    @Test
    public void homeHidesTheTopBlockWithoutData() {
        // With an empty database and an empty server, Home still sets an adapter but hides the top
        // totals block and its divider.
        HomeActivity home = openHome();
        waitFor(() -> rows(home).getAdapter() != null);
        assertEquals(View.GONE, home.findViewById(R.id.llTop).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.viewHoriz).getVisibility());
    }

    @Test
    public void pagedDaysStayAfterAReloadAndPagingGoesOnWithoutAGap() {
        // Together with the inline executor, every fetched page is applied before the following
        // step runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // tasks run in place: a page is in before the next step
        use("com.example.mail", today, today + 60 * MINUTE, 2);
        // Day 3 exists only on the server, so it can reach Home only through paging.
        serverUses(3, "com.example.maps", 20);
        HomeActivity home = openHome();
        waitFor(() -> rows(home).getChildCount() == 2);
        assertEquals(Arrays.asList(0L, 3L), days(home));
        // Opening a paged day's detail and returning must not drop or repeat the paged row.
        rows(home).getChildAt(1).findViewById(R.id.rlRow).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> days(home).equals(Arrays.asList(0L, 3L)));

        // A new server day before the reopen: the fresh Home must show days 0, 3 and 5 in order,
        // with no day lost between pages.
        serverUses(5, "com.example.maps", 30);
        HomeActivity again = openHome(); // signed out and in again
        waitFor(() -> days(again).equals(Arrays.asList(0L, 3L, 5L)));
    }

    @Test
    public void refreshUploadsWhileTheDayIsInAndLogsOutOtherwise() {
        // A local use gives refresh something to upload. With no sign-in on the server yet, the
        // day is not in, and refresh logs out: sign-in opens, the user id is reset to -1 and Home
        // finishes.
        use("com.example.mail", today, today + 60 * MINUTE, 2);
        HomeActivity home = openHome();
        home.findViewById(R.id.imgRefresh).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1L, (long) ApplicationTracePreferences.getUserId());
        assertTrue(home.isFinishing());

        // Restore the phone's user and sign in on the server so the day is in; refresh should then
        // upload instead of logging out.
        ApplicationTracePreferences.setUserId(7L);
        signInOnServer("alice", "secret1");
        HomeActivity again = openHome();
        again.findViewById(R.id.imgRefresh).performClick();
        // Done when the server has a day for user 7 and no local row is left unsynced.
        waitFor(() -> !server.daysOf(7).isEmpty() && DBManagerAppTrace.getInstance().getUnsyncedAppData().isEmpty());
        assertEquals(Util.getCurrentDate(), server.daysOf(7).get(0).get("date"));
        // After a successful upload, Home starts no other screen.
        assertTrue(shadowOf(again).peekNextStartedActivity() == null);
    }

    @Test
    public void aPagedDaysDetailListsItsAppsAndUses() {
        use("com.example.mail", today, today + 60 * MINUTE, 2);
        // Day 3 on the server: mail used 2 minutes from 09:00 and 62 minutes from 11:00, maps 60
        // minutes from 09:00.
        serverUses(3, "com.example.mail", 2, 62);
        serverUses(3, "com.example.maps", 60);
        HomeActivity home = openHome();
        waitFor(() -> rows(home).getChildCount() == 2);
        rows(home).getChildAt(1).findViewById(R.id.rlRow).performClick();
        // Robolectric does not start the launched screen itself, so it is built from the intent
        // Home sent.
        ActivityList detail = Robolectric.buildActivity(ActivityList.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(Util.convertMilliSecondsToDateFormatUTC(today - 3 * Constant.MILLISECINDAY, Constant.EEE_DD_MM_YYYY), text(detail, R.id.txtDate));

        ListView apps = (ListView) detail.findViewById(R.id.lvApps);
        // Apps view: one entry per app. Mail's two uses are summed, 2 + 62 = 64 minutes, shown as
        // 01:04:00.
        assertEquals(2, apps.getAdapter().getCount());
        View first = apps.getAdapter().getView(0, null, apps);
        assertEquals("mail", ((TextView) first.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("01:04:00", ((TextView) first.findViewById(R.id.txtDuration)).getText().toString());

        // The timeline view lists each use on its own, three in all. The last one is mail's
        // 62-minute use from 11:00.
        detail.findViewById(R.id.llTimeline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView uses = (ListView) detail.findViewById(R.id.lvTimeline);
        assertEquals(3, uses.getAdapter().getCount());
        View last = uses.getAdapter().getView(2, null, uses);
        assertEquals("mail", ((TextView) last.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("01H  02M  ", ((TextView) last.findViewById(R.id.txtDuration)).getText().toString());
        assertEquals("11:00 AM", ((TextView) last.findViewById(R.id.txtFirstTime)).getText().toString());

        // Back closes the detail screen.
        detail.findViewById(R.id.imgBack).performClick();
        assertTrue(detail.isFinishing());
    }
}
