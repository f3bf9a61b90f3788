package quavoria.application_trace.com.model;

import android.os.AsyncTask;

import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.network.NetworkResponse;
import com.belbevik.lib.retrofit.ResponseCallBack;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.cmd.CmdFactory;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.dao.ApplicationDataPojo;
import quavoria.application_trace.com.dao.SyncAppDataPojo;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;

/**
 * Home's data: the days in the local database, older days from the server, and the sync.
 * Each result reaches the screen as an ArrayList of day rows or, for the day-in check, a Boolean.
 */
public class HomeModel extends BasicModel {

    private abstract class DaysTask extends AsyncTask<Void, Void, ArrayList<AppTraceData>> {
        @Override
        protected void onPostExecute(ArrayList<AppTraceData> days) {
            notifyObservers(days);
        }
    }

    public void getAppData() {
        new DaysTask() {
            @Override
            protected ArrayList<AppTraceData> doInBackground(Void... voids) {
                return DBManagerAppTrace.getInstance().getAppDataByDay();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Loads the ten days before the oldest day the local database holds (before today when it
     * holds none) from the server, keeps their uses there as synced rows and hands on a row a day.
     */
    public void getAppDataFromServer(long currentTimeMillis) {
        new DaysTask() {
            @Override
            protected ArrayList<AppTraceData> doInBackground(Void... voids) {
                ArrayList<AppTraceData> days = new ArrayList<>();
                DBManagerAppTrace db = DBManagerAppTrace.getInstance();
                try {
                    ArrayList<AppTraceData> localDays = db.getAppDataByDay();
                    long oldest = localDays.isEmpty() ? Util.convertDateTimeToMilliSeconds(Util.getCurrentDate(), Constant.YYYY_MM_DD)
                            : localDays.get(localDays.size() - 1).getCurrentTimeStamp();
                    NetworkResponse response = CommonModel.send(CmdFactory.applicationDataRequest(Util.previousUserId(),
                            Util.convertMilliSecondsToDateFormatUTC(oldest - 10 * Constant.MILLISECINDAY, Constant.YYYY_MM_DD),
                            Util.convertMilliSecondsToDateFormatUTC(oldest - Constant.MILLISECINDAY, Constant.YYYY_MM_DD), new JSONArray()));
                    if (response.isResponseError()) {
                        return days;
                    }
                    // Times come as the upload sends them: "yyyy-MM-dd HH:mm:ss" on the phone's clock.
                    SimpleDateFormat time = new SimpleDateFormat(Constant.YYYY_MM_DD_HH_MM_SS);
                    for (SyncAppDataPojo day : new Gson().fromJson(response.respStr, SyncAppDataPojo[].class)) {
                        long currentTimeStamp = Util.convertDateTimeToMilliSeconds(day.getDate(), Constant.YYYY_MM_DD);
                        long total = 0;
                        if (day.getApplication_data() != null) {
                            for (ApplicationDataPojo app : day.getApplication_data()) {
                                total += app.consume_time * 1000;
                                AppTraceData use = new AppTraceData();
                                use.setAppName(app.application_name);
                                use.setAppPackageName(app.package_name);
                                use.setCurrentTimeStamp(currentTimeStamp);
                                use.setAppFirstTimeStamp(time.parse(app.start_time).getTime());
                                use.setAppLastTimeStamp(time.parse(app.end_time).getTime());
                                use.setAppTotalTimeInForeground(app.consume_time * 1000);
                                db.setAppDataSynced(db.insertAppTraceData(use));
                            }
                        }
                        days.add(DBManagerAppTrace.dayRow(currentTimeStamp, total));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return days;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Checks that the user's day in is still open and hands the answer on; when it is, uploads
     * the usage not yet synced and refreshes the screen.
     */
    public void syncTask() {
        new SignInModel().checkIsAlreadyDayIn(ApplicationTracePreferences.getUserName(), new ResponseCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (!(object instanceof Boolean)) {
                    return;
                }
                notifyObservers(object);
                if ((Boolean) object) {
                    new DaysTask() {
                        // Home adds what it gets to its rows: an empty list refreshes its totals.
                        @Override
                        protected ArrayList<AppTraceData> doInBackground(Void... voids) {
                            uploadAppData();
                            return new ArrayList<>();
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });
    }

    /**
     * Sends the uses not yet synced, a day at a time, and marks those the server took as synced.
     * Blocks: call it off the main thread. False when something is left unsent.
     */
    public static synchronized boolean uploadAppData() {
        DBManagerAppTrace db = DBManagerAppTrace.getInstance();
        Map<String, List<AppTraceData>> byDay = new LinkedHashMap<>();
        for (AppTraceData use : db.getUnsyncedAppData()) {
            String date = Util.convertMilliSecondsToDateFormatUTC(use.getCurrentTimeStamp(), Constant.YYYY_MM_DD);
            if (!byDay.containsKey(date)) {
                byDay.put(date, new ArrayList<AppTraceData>());
            }
            byDay.get(date).add(use);
        }
        boolean allSent = true;
        for (Map.Entry<String, List<AppTraceData>> day : byDay.entrySet()) {
            try {
                JSONArray apps = new JSONArray();
                for (AppTraceData use : day.getValue()) {
                    apps.put(new JSONObject()
                            .put(Constant.KEY_PACKAGE_NAME, use.getAppPackageName())
                            .put(Constant.KEY_APPLICATION_NAME, use.getAppName())
                            .put(Constant.KEY_START_TIME, Util.convertTimeStampToDateTime(use.getAppFirstTimeStamp() + "", Constant.YYYY_MM_DD_HH_MM_SS))
                            .put(Constant.KEY_END_TIME, Util.convertTimeStampToDateTime(use.getAppLastTimeStamp() + "", Constant.YYYY_MM_DD_HH_MM_SS))
                            .put(Constant.KEY_CONSUME_TIME, use.getAppTotalTimeInForeground() / 1000));
                }
                JSONArray days = new JSONArray().put(new JSONObject()
                        .put(Constant.KEY_DATE, day.getKey())
                        .put(Constant.KEY_APPLICATION_DATA, apps));
                NetworkResponse response = CommonModel.send(CmdFactory.applicationDataRequest(Util.previousUserId(), day.getKey(), day.getKey(), days));
                if (response.isResponseError()) {
                    allSent = false;
                    continue;
                }
                for (AppTraceData use : day.getValue()) {
                    db.setAppDataSynced(use.getId());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                allSent = false;
            }
        }
        return allSent;
    }
}
