/*
 * Home screen activity that shows today's call and app usage totals above a list of AppTraceData
 * rows supplied by HomeModel. init wires paging, the timer service and two receivers, and may open
 * ActivityList for today straight away. HomeModel reports back through update(): a Boolean logs
 * the user out or restarts the timer, and an ArrayList is appended to appTraceDataArrayList and
 * redrawn by setData(). Returning from ActivityList clears that list and reloads it. mHandler
 * reacts to two office-time message codes by showing a warning dialog once or forcing logout.
 */
package quavoria.application_trace.com.view_controller.app_section;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.belbevik.lib.init.Env;
import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.view.AbstractFragmentActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Observable;

import quavoria.application_trace.com.ApplicationTraceApp;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.EndlessScrollListener;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.adapter.AdapterHome;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.databinding.ActivityHomeBinding;
import quavoria.application_trace.com.model.HomeModel;
import quavoria.application_trace.com.receiver.AppUsagesReceiver;
import quavoria.application_trace.com.receiver.ConnectionBroadcastReciever;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;
import quavoria.application_trace.com.view_controller.more_section.MoreActivity;

/*
    Home screen of the app.
    Loads the app usage data from the local database and shows today's
    total call duration and app usage time.
    Opens ActivityList for a day's details, passing its timestamp as "CurrentTimeStamp".
    The refresh image button starts the sync task of the model.
*/
public class HomeActivity extends AbstractFragmentActivity implements View.OnClickListener
{
    // Declare variables
    // activity_home binder object
    private ActivityHomeBinding activityHomeBinding;
    // AppTraceData Array List
    public ArrayList<AppTraceData> appTraceDataArrayList = new ArrayList<>();
    // AdapterHome
    private AdapterHome adapter;
    /**
     * The single model instance; getModel hands it to the base activity, and its paging, loading
     * and sync calls all go through it.
     */
    private HomeModel homeModel = new HomeModel();
    /**
     * Stays null until the warning is first shown and is not reset on dismiss, so handleMessage
     * shows the dialog at most once per activity instance.
     */
    private Dialog officeTimeOutDialog;
    /**
     * Static, so the page count is shared by every HomeActivity instance. It grows by one for each
     * page the scroll listener requests.
     */
    public static int count = 0;
    /**
     * Today's date in milliseconds, set only when init opens ActivityList. Otherwise it stays 0,
     * and onLoadMore passes that 0 to the model.
     */
    private long currentTimeMillis;
    public Handler mHandler;
    /**
     * Both receivers are kept in fields so onDestroy can unregister the same instances that init
     * registered.
     */
    private ConnectionBroadcastReciever connectionBroadcastReciever;
    private AppUsagesReceiver appUsagesReceiver;

    // This method calls on create time
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        // The binding must exist before init(), which reads and sets views through
        // activityHomeBinding.
        activityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        activityHomeBinding.setHandler(this);
        init();

        // handling home activity office time out
        mHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // receivedMsg key_code occurs
                // for showing time out popup for appUsageTracker
                if (msg.what == Constant.KEY_CODE_ABT_TO_OVER)
                {
                    // The null check keeps repeated about-to-over messages from stacking dialogs.
                    if (officeTimeOutDialog == null) {
                        showOfficeTimeOutDialog();
                    }
                }

                // For logout user
                // receiving key code
                else if (msg.what == Constant.KEY_CODE_OFFICE_TIME_OVER) {
                    // The auto-logout flag is saved before doAutoLogout runs, so it is persisted
                    // even though the activity is leaving.
                    ApplicationTracePreferences.setUserAutoLogout(true);
                    ApplicationTracePreferences.savePreferences();
                    Util.doAutoLogout(HomeActivity.this);
                }
            }
        };
    }

    // time out popup for appUsageTracker
    public void showOfficeTimeOutDialog() {
        try {
            // The activity is passed twice as the dialog's listeners, and onClick's txtLeftClick
            // and txtRightClick cases dismiss it. On an exception the field stays null, so the
            // next about-to-over message tries again.
            officeTimeOutDialog = Util.showYesNoMessageDialog(this, getResources().getString(R.string.office_time_out_alert_msg), "", this,this,getResources().getString(R.string.No),getResources().getString(R.string.Yes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // binding button value into layout
    // pass current date millis to ActivityList with key "CurrentTimeStamp"
    private void init() {
        // Setting value of binder object
        activityHomeBinding.imgMore.setVisibility(ApplicationTracePreferences.getSkipLogin() != -1 ? View.GONE : View.VISIBLE);

        // pagination using EndlessScrollListener
        activityHomeBinding.listloadmore.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                // Only counted here; the request itself always passes currentTimeMillis, not the
                // page number.
                count++;
                //load the data
                homeModel.getAppDataFromServer(currentTimeMillis);
            }
        });
        // Starts the timer service only if the app has no running instance recorded, so recreating
        // this activity does not start a second one.
        if(ApplicationTraceApp.startTimerService == null){
            Util.startTimerService();
        }

        IntentFilter filter = new IntentFilter();
        // The connectivity-change broadcast is registered in code. It is paired with
        // unregisterReceiver in onDestroy.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectionBroadcastReciever = new ConnectionBroadcastReciever();
        registerReceiver(connectionBroadcastReciever, filter);
        appUsagesReceiver = new AppUsagesReceiver();
        // Registered through Util with an empty filter, unlike the connectivity receiver above,
        // which uses the activity's own registerReceiver.
        Util.registerReceiver(appUsagesReceiver, new IntentFilter());

        // When the home-screen preference is false, the user goes straight to today's
        // ActivityList, skipping this list.
        if (!ApplicationTracePreferences.getHomeScreen()) {
            try {
                // Get current date in milliseconds
                currentTimeMillis = Util.convertDateTimeToMilliSeconds(Util.getCurrentDate(), "yyyy-MM-dd");
                Intent intent = new Intent(HomeActivity.this, ActivityList.class);
                intent.putExtra("CurrentTimeStamp", currentTimeMillis);
                // The request code brings control back to onActivityResult, which reloads the home
                // data.
                startActivityForResult(intent, Constant.BACK_FROM_ACTIVITY_LIST);
            } catch (ParseException e) {
                // On a parse failure ActivityList is not opened, and currentTimeMillis keeps its
                // previous value (0 on first run).
                e.printStackTrace();
            }
        }

    }

    // Get data from local DB
    public void getDataFromDB() {
        // The model answers through update(), where an ArrayList result is appended to
        // appTraceDataArrayList and shown by setData().
        homeModel.getAppData();
    }

    // set adapter into recycler view
    private void setData() {
        // A new adapter is built over the whole accumulated list on every update, not only the
        // rows just added.
        adapter = new AdapterHome(this, appTraceDataArrayList);
        activityHomeBinding.setAdapter(adapter);
        setCallTime();
        setAppUsageTime();
        hideVisibleView();

        if(activityHomeBinding.imgRefresh != null) {
            if(activityHomeBinding.imgRefresh.getAnimation() != null) {
                // Stops the refresh spin started in onClick as soon as fresh data is drawn.
                // Otherwise it runs its full 500 ms × 6 passes.
                activityHomeBinding.imgRefresh.clearAnimation();
            }
        }
    }

    // Calculate today's total call duration
    private void setCallTime() {
        // The DB total is treated directly as seconds here, while setAppUsageTime scales its total
        // from milliseconds.
        long totalCallDuration = DBManagerAppTrace.getInstance().getTotalCallDurationOfCurrentDateCallLogDetails(Util.getCurrentDate());
        String finalCallTime = "";
        // Indexes 0 to 2 assume the converted string has three colon-separated parts. A zero part
        // is left out; for example 3930 s becomes "01H  05M  30S".
        String[] timeArray = Util.convertSecIntoHH_MM_SS(totalCallDuration).split(":");
        if (!"00".equalsIgnoreCase(timeArray[0])) {
            finalCallTime = finalCallTime + (timeArray[0]) + "H  ";
        }
        if (!"00".equalsIgnoreCase(timeArray[1])) {
            finalCallTime = finalCallTime + (timeArray[1]) + "M  ";
        }
        if (!"00".equalsIgnoreCase(timeArray[2])) {
            finalCallTime = finalCallTime + timeArray[2] + "S";
        }

        // An empty string means every part was "00", that is, no calls today, so the title and
        // value are hidden.
        if (!TextUtils.isEmpty(finalCallTime)) {
            activityHomeBinding.txtCallDurationTitle.setVisibility(View.VISIBLE);
            activityHomeBinding.txtCallDuration.setVisibility(View.VISIBLE);
            activityHomeBinding.txtCallDurationTitle.setText(getResources().getString(R.string.call_duration));
            SpannableString ss1 = new SpannableString(finalCallTime);

            // Span offsets assume each shown number is two characters and each unit is followed by
            // two spaces. "01H  05M  30S" (13 chars) enlarges 0–2, 5–7 and 10–12 and keeps the
            // letters at 2–3, 7–8 and 12–13 normal size.
            if (finalCallTime.length() > 12) {
                ss1.setSpan(new RelativeSizeSpan(4f), 0, 2, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(1f), 2, 3, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(4f), 5, 7, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(1f), 7, 8, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(4f), 10, 12, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(1f), 12, 13, 0); // set size
            } else if (finalCallTime.length() > 6) {
                ss1.setSpan(new RelativeSizeSpan(4f), 0, 2, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(1f), 2, 3, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(4f), 5, 7, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(1f), 7, 8, 0); // set size
            } else if (finalCallTime.length() >= 3) {
                ss1.setSpan(new RelativeSizeSpan(4f), 0, 2, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(1f), 2, 3, 0); // set size
            }
            activityHomeBinding.txtCallDuration.setText(ss1);
        } else {
            activityHomeBinding.txtCallDurationTitle.setVisibility(View.GONE);
            activityHomeBinding.txtCallDuration.setVisibility(View.GONE);
        }
    }

    // Calculate today's total application usage duration
    private void setAppUsageTime() {

        // Today's total from the DB is scaled by 0.001, so it is read as milliseconds. The cast
        // truncates: 90 500 becomes 90 s, which shows as "01M  30S".
        long totalAppsUdages = DBManagerAppTrace.getInstance().getTotalAppsUdages(Util.getCurrentDate());
        String totalAppUsage = "";
        String[] totalTimeArray = Util.convertSecIntoHH_MM_SS((long) (0.001 * totalAppsUdages)).split(":");
        if (!"00".equalsIgnoreCase(totalTimeArray[0])) {
            totalAppUsage = totalAppUsage + (totalTimeArray[0]) + "H  ";
        }
        if (!"00".equalsIgnoreCase(totalTimeArray[1])) {
            totalAppUsage = totalAppUsage + (totalTimeArray[1]) + "M  ";
        }
        if (!"00".equalsIgnoreCase(totalTimeArray[2])) {
            totalAppUsage = totalAppUsage + (totalTimeArray[2]) + "S";
        }
        if (!TextUtils.isEmpty(totalAppUsage)) {
            activityHomeBinding.txtTotalAppsUsages.setVisibility(View.VISIBLE);
            activityHomeBinding.txtTotalAppsUsagesTitle.setVisibility(View.VISIBLE);
            activityHomeBinding.txtOnYourPhoneToday.setVisibility(View.VISIBLE);
            activityHomeBinding.txtTotalAppsUsagesTitle.setText(getResources().getString(R.string.app_usage));
            activityHomeBinding.txtOnYourPhoneToday.setText(getResources().getString(R.string.onyourphonetoday));
            SpannableString ss1 = new SpannableString(totalAppUsage);
            // Same character layout as setCallTime, but the digits are 5× and the unit letters 2×
            // instead of 4× and 1×.
            if (totalAppUsage.length() > 12) {

                ss1.setSpan(new RelativeSizeSpan(5f), 0, 2, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(2f), 2, 3, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(5f), 5, 7, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(2f), 7, 8, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(5f), 10, 12, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(2f), 12, 13, 0); // set size
            } else if (totalAppUsage.length() > 6) {

                ss1.setSpan(new RelativeSizeSpan(5f), 0, 2, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(2f), 2, 3, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(5f), 5, 7, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(2f), 7, 8, 0); // set size
            } else if (totalAppUsage.length() >= 3) {
                ss1.setSpan(new RelativeSizeSpan(5f), 0, 2, 0); // set size
                ss1.setSpan(new RelativeSizeSpan(2f), 2, 3, 0); // set size

            }
            activityHomeBinding.txtTotalAppsUsages.setText(ss1);
        } else {
            activityHomeBinding.txtTotalAppsUsagesTitle.setVisibility(View.GONE);
            activityHomeBinding.txtTotalAppsUsages.setVisibility(View.GONE);
            activityHomeBinding.txtOnYourPhoneToday.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the text, not the visibility. The else branches of the two setters hide their views
     * but leave any earlier text in place.
     */
    private void hideVisibleView() {
        if (TextUtils.isEmpty(activityHomeBinding.txtCallDuration.getText().toString()) &&
                TextUtils.isEmpty(activityHomeBinding.txtTotalAppsUsages.getText().toString())) {
            activityHomeBinding.viewHoriz.setVisibility(View.GONE);
            activityHomeBinding.llTop.setVisibility(View.GONE);
        } else {
            activityHomeBinding.llTop.setVisibility(View.VISIBLE);
            activityHomeBinding.viewHoriz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int vId = view.getId();
        switch (vId) {
            case R.id.rlRow:
                // Each row view carries its AppTraceData as its tag. A row without one does
                // nothing.
                AppTraceData appTraceData = (AppTraceData) view.getTag();
                if (appTraceData != null) {
                    Intent intent = new Intent(HomeActivity.this, ActivityList.class);
                    intent.putExtra("CurrentTimeStamp", appTraceData.getCurrentTimeStamp());
                    // The row's own timestamp is sent under the same "CurrentTimeStamp" key and
                    // request code as init's automatic launch.
                    startActivityForResult(intent, Constant.BACK_FROM_ACTIVITY_LIST);
                }
                break;

            case R.id.imgMore:
                Intent intent = new Intent(HomeActivity.this, MoreActivity.class);
                startActivity(intent);
                break;

            case R.id.imgRefresh:

                // Refresh does nothing, with no spin and no sync, unless the sync-data preference
                // is true.
                if(ApplicationTracePreferences.getSyncDataStatus()) {
                    // Turns one full circle around the image's centre (0.5, 0.5 relative to
                    // itself).
                    RotateAnimation rAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    rAnim.setDuration(500);
                    // A repeat count of 5 means six 500 ms passes in all, unless setData clears
                    // the animation sooner.
                    rAnim.setRepeatCount(5);
                    activityHomeBinding.imgRefresh.startAnimation(rAnim);

                    homeModel.syncTask();
                }
                break;

            case R.id.txtLeftClick:
            case R.id.txtRightClick:
                // Either answer to the office time question closes it; the logout stays at the office out time.
                officeTimeOutDialog.dismiss();
                break;
    }
    }


    /**
     * Hands the base activity the same HomeModel that init, onClick and getDataFromDB use.
     */
    @Override
    protected BasicModel getModel() {
        return homeModel;
    }

    @Override
    public void update(Observable observable, Object object) {

        // false means the session is no longer valid: the stored user id is set to -1,
        // LoginActivity opens, this activity finishes and the timer service stops. true only
        // restarts the timer if none is running.
        if (object instanceof Boolean) {
            boolean status = (boolean) object;
            if(!status){
                ApplicationTracePreferences.setUserId(-1L);
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                Util.stopTimerService();
            }
            else if(ApplicationTraceApp.startTimerService == null){
                Util.startTimerService();
            }

        }
        // Setting object data into array list
        else if (object instanceof ArrayList) {

            // The ArrayList cast is unchecked; errors thrown while appending or in setData are
            // printed and the screen keeps its previous state.
            try {
                // Setting data into local variable
                ArrayList<AppTraceData> appTraceDataArrayListLocal = (ArrayList<AppTraceData>) object;
                // Adding it to appTraceDataArrayList
                appTraceDataArrayList.addAll(appTraceDataArrayListLocal);
                // Calling set data to set data into adapter.
                setData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code, not only the ActivityList request code.
        super.onActivityResult(requestCode, resultCode, data);

        // Points the shared Env.currentActivity back at this screen after the child activity held
        // it.
        Env.currentActivity = this;
        // clear the data
        this.appTraceDataArrayList.clear();
        // The list is emptied in every case, but it is only reloaded from the DB when the
        // sync-data preference is true.
        if(ApplicationTracePreferences.getSyncDataStatus()) {
            getDataFromDB();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receivers that init registered. Both calls go through the activity,
        // including the one registered through Util.
        unregisterReceiver(connectionBroadcastReciever);
        unregisterReceiver(appUsagesReceiver);
    }

}
