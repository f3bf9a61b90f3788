package quavoria.application_trace.com.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.CallLog;

import com.belbevik.lib.init.Env;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import quavoria.application_trace.com.ApplicationTraceApp;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.dao.CallLogData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;

/**
 * Runs while the user is logged in: a tick with nobody signed in stops it. Every minute it stores
 * the app uses and today's calls, tells HomeActivity when the office time is about to end and when
 * it has ended, and asks for a sync every 15 minutes. At a change of date it lets
 * AppUsagesReceiver close the ended day.
 */
public class StartTimerService extends Service {
    public static final long TICK_MS = Constant.MILLISEC_1_MINUTE;

    // Where the next usage read starts, in ms
    static long lastReadTime = 0;
    // Apps in front at lastReadTime: the next read counts them from there
    static Set<String> inFrontAtLastRead = new HashSet<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ticking = false;
    private String lastDate;
    private int tickCount = 0;
    private boolean aboutToOverSent = false;
    private boolean officeTimeOverSent = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            try {
                onTick();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApplicationTraceApp.startTimerService = intent;
        if (!ticking) {
            ticking = true;
            if (lastReadTime == 0) {
                lastReadTime = startOfToday();
            }
            handler.post(tick);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(tick);
        ApplicationTraceApp.startTimerService = null;
    }

    private void onTick() {
        // Nobody signed in (an auto logout leaves the service running): Home starts it again
        if (ApplicationTracePreferences.getUserId() == -1) {
            stopSelf();
            return;
        }
        tickCount++;

        // A new day: the receiver records the ended day up to its end
        String today = Util.getCurrentDate();
        if (lastDate != null && !lastDate.equals(today)) {
            lastDate = today;
            sendBroadcast(new Intent(Constant.ACTION_NEXT_DATE_APP_USAGE_DATA));
            return;
        }
        lastDate = today;

        recordAppUsage(this, System.currentTimeMillis());
        recordCallLog(this);

        // Office time, on the server's clock: warn 10 minutes before its end, log out at its end
        long officeOutTime = ApplicationTracePreferences.getOfficeOutTime();
        if (officeOutTime > 0) {
            long now = Util.getCurrentUTCTimeMilliseconds();
            if (now >= officeOutTime) {
                if (!officeTimeOverSent) {
                    officeTimeOverSent = sendToHome(Constant.KEY_CODE_OFFICE_TIME_OVER);
                }
            } else if (now >= officeOutTime - 10 * Constant.MILLISEC_1_MINUTE) {
                if (!aboutToOverSent) {
                    aboutToOverSent = sendToHome(Constant.KEY_CODE_ABT_TO_OVER);
                }
            }
        }

        if (tickCount % 15 == 0) {
            sendBroadcast(new Intent(Constant.ACTION_SYNC_APP_DATA_PHP));
        }
    }

    // Sends the code to HomeActivity when it is the current activity; true when sent
    private static boolean sendToHome(int code) {
        if (Env.currentActivity instanceof HomeActivity) {
            ((HomeActivity) Env.currentActivity).mHandler.sendEmptyMessage(code);
            return true;
        }
        return false;
    }

    /**
     * Local midnight of today, in ms.
     */
    public static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Stores each app use from lastReadTime to endTime, then moves lastReadTime to endTime; an app
     * still in front is stored up to endTime and counted on from there by the next read.
     */
    public static synchronized void recordAppUsage(Context context, long endTime) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents events = usageStatsManager.queryEvents(lastReadTime, endTime);
        String usageLocation = location(context);

        // Apps in front, with the time they came to front (lastReadTime for those still in front)
        Map<String, Long> inFront = new HashMap<>();
        // Apps known to be in front in this window: still in front or come to front
        Set<String> started = new HashSet<>(inFrontAtLastRead);
        for (String packageName : inFrontAtLastRead) {
            inFront.put(packageName, lastReadTime);
        }
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            String packageName = event.getPackageName();
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                started.add(packageName);
                if (!inFront.containsKey(packageName)) {
                    inFront.put(packageName, event.getTimeStamp());
                }
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED) {
                Long first = inFront.remove(packageName);
                if (first == null && !started.contains(packageName)) {
                    // It was already in front when the window started
                    first = lastReadTime;
                }
                if (first != null) {
                    storeUse(context, packageName, first, event.getTimeStamp(), usageLocation);
                }
            }
        }
        // Still in front: counted up to endTime, and from there by the next read
        for (Map.Entry<String, Long> entry : inFront.entrySet()) {
            storeUse(context, entry.getKey(), entry.getValue(), endTime, usageLocation);
        }
        inFrontAtLastRead = inFront.keySet();
        lastReadTime = endTime;
    }

    private static void storeUse(Context context, String packageName, long first, long last, String usageLocation) {
        if (Constant.APPLICATION_TRACE_PACKAGE_NAME.equals(packageName) || last - first <= 0) {
            return;
        }
        AppTraceData use = new AppTraceData();
        use.setAppPackageName(packageName);
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            use.setAppName(packageManager.getApplicationLabel(info).toString());
            use.setAppIcon(iconBytes(packageManager.getApplicationIcon(info)));
        } catch (PackageManager.NameNotFoundException e) {
            use.setAppName(packageName);
            use.setAppIcon(null);
        }
        use.setAppFirstTimeStamp(first);
        use.setAppLastTimeStamp(last);
        use.setAppTotalTimeInForeground(last - first);
        use.setAppTotalTimeInForegroundbyDay(last - first);
        use.setCurrentTimeStamp(dayOf(first));
        use.setAppUsageLocation(usageLocation);
        DBManagerAppTrace.getInstance().insertAppTraceData(use);
    }

    // The icon drawn into a bitmap, as PNG bytes
    private static byte[] iconBytes(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // The day of a time as HomeActivity keeps it: its local "yyyy-MM-dd" read as UTC ms
    private static long dayOf(long time) {
        String date = new SimpleDateFormat(Constant.YYYY_MM_DD).format(new Date(time));
        try {
            return Util.convertDateTimeToMilliSeconds(date, Constant.YYYY_MM_DD);
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /**
     * Where the phone is: Home or Office when within DISTANCE_IN_METER of it, else Other.
     */
    static String location(Context context) {
        Location location = Util.getLastLocationByProvider(null, LocationManager.GPS_PROVIDER, context);
        if (location == null) {
            location = Util.getLastLocationByProvider(null, LocationManager.NETWORK_PROVIDER, context);
        }
        if (location == null) {
            return Constant.OTH;
        }
        if (isNear(location, ApplicationTracePreferences.getHomeLatitude(), ApplicationTracePreferences.getHomeLongitude())) {
            return Constant.HOME;
        }
        if (isNear(location, ApplicationTracePreferences.getOfficeLatitude(), ApplicationTracePreferences.getOfficeLongitude())) {
            return Constant.OFFICE;
        }
        return Constant.OTH;
    }

    private static boolean isNear(Location location, String latitude, String longitude) {
        return latitude != null && longitude != null
                && Util.getLocationDistance(location.getLatitude(), location.getLongitude(),
                Double.parseDouble(latitude), Double.parseDouble(longitude)) <= Constant.DISTANCE_IN_METER;
    }

    /**
     * Copies today's calls into the calllog table; a call already stored is not stored again.
     */
    static void recordCallLog(Context context) {
        String[] columns = {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                CallLog.Calls.DURATION, CallLog.Calls.DATE};
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns,
                CallLog.Calls.DATE + " >= ?", new String[]{String.valueOf(startOfToday())}, null)) {
            if (cursor == null) {
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat(Constant.YYYY_MM_DD_HH_MM_SS);
            while (cursor.moveToNext()) {
                CallLogData call = new CallLogData();
                String name = cursor.getString(0);
                call.callContactName = name != null ? name : Constant.UNKNOWN_NUMBER;
                call.callPhoneNo = cursor.getString(1);
                switch (cursor.getInt(2)) {
                    case CallLog.Calls.INCOMING_TYPE:
                        call.callType = Constant.CALL_INCOMING;
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        call.callType = Constant.CALL_OUTGOING;
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        call.callType = Constant.CALL_MISSED;
                        break;
                }
                call.callDuration = cursor.getLong(3);
                call.trno = cursor.getLong(4);
                call.callDate = format.format(new Date(call.trno));
                DBManagerAppTrace.getInstance().insertCallLog(call);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
