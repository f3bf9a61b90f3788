/*
 * Shows one day's usage, the day read from the intent's long extra and formatted as a UTC date. A
 * flag picks the tab; every tab click or refresh builds a new fragment carrying the same timestamp
 * in its arguments and hands it to Util.addFragment, so each fragment queries DBManagerAppTrace
 * afresh when its view is created. The apps tab fills its list through an inline adapter, while
 * the timeline tab uses AdapterTimelineList.
 */
package quavoria.application_trace.com.view_controller.app_section;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.view.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.Observable;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.adapter.AdapterTimelineList;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.databinding.ActivityListBinding;
import quavoria.application_trace.com.databinding.FragmentAppListBinding;
import quavoria.application_trace.com.databinding.FragmentTimelineListBinding;
import quavoria.application_trace.com.databinding.ListItemsAppBinding;

/**
 * A day's detail, the day given as the long extra "CurrentTimeStamp": the Apps tab lists the
 * day's apps with their time, the Timeline tab each use.
 */
public class ActivityList extends AbstractFragmentActivity implements View.OnClickListener {
    private ActivityListBinding activityListBinding;
    private long currentTimeStamp;
    /**
     * False selects the Apps tab; the tab clicks set it before calling showTab, and refresh keeps
     * whichever tab is current.
     */
    private boolean timeline = false;

    @Override
    protected void onCreatePost(Bundle savedInstanceState) {
        activityListBinding = DataBindingUtil.setContentView(this, R.layout.activity_list);
        activityListBinding.setClick(this);
        activityListBinding.imgRefresh.setOnClickListener(this);
        // Read once here, defaulting to 0 when the extra is absent; every fragment later gets this
        // same value, so refreshing re-queries the same day.
        currentTimeStamp = getIntent().getLongExtra("CurrentTimeStamp", 0);
        activityListBinding.txtDate.setText(Util.convertMilliSecondsToDateFormatUTC(currentTimeStamp, Constant.EEE_DD_MM_YYYY));
        showTab();
    }

    @Override
    protected BasicModel getModel() {
        // No model is returned and update is empty, so this screen only reads the local database.
        return null;
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // RESULT_OK is set before finish so the calling screen receives a result from this
                // one.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.llApps:
                timeline = false;
                showTab();
                break;
            case R.id.llTimeline:
                timeline = true;
                showTab();
                break;
            case R.id.imgRefresh:
                showTab();
                break;
            default:
                break;
        }
    }

    private void showTab() {
        // A fresh fragment each time means refresh rebuilds the list from the database instead of
        // reusing the old rows.
        Fragment fragment = timeline ? new TimelineFragment() : new AppsFragment();
        Bundle args = new Bundle();
        args.putLong("CurrentTimeStamp", currentTimeStamp);
        fragment.setArguments(args);
        Util.addFragment(getSupportFragmentManager(), fragment, R.id.flContainer, false);
    }

    /**
     * The day's apps, most used first.
     */
    public static class AppsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FragmentAppListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_list, container, false);
            // Loaded once when the view is created; the adapter closes over this list, so later
            // database changes appear only after showTab builds a new fragment.
            final ArrayList<AppTraceData> apps = DBManagerAppTrace.getInstance().getAppsOfDay(getArguments().getLong("CurrentTimeStamp"));
            binding.lvApps.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return apps.size();
                }

                @Override
                public Object getItem(int position) {
                    return apps.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // Reuses the binding attached to a recycled row view and inflates a new one
                    // only when the list has no view to recycle.
                    ListItemsAppBinding row = view == null
                            ? ListItemsAppBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                            : (ListItemsAppBinding) DataBindingUtil.getBinding(view);
                    row.setAppTraceData(apps.get(position));
                    // The foreground time is in milliseconds and is divided by 1000 before
                    // formatting: 3,723,000 ms becomes 3723 seconds for convertSecIntoHHMMSS.
                    row.txtDuration.setText(Util.convertSecIntoHHMMSS(apps.get(position).getAppTotalTimeInForeground() / 1000));
                    // Binds now rather than on the next frame, so the row is complete when it is
                    // returned to the list.
                    row.executePendingBindings();
                    return row.getRoot();
                }
            });
            // Shows the empty message only when the query returned no rows.
            binding.txtEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
            return binding.getRoot();
        }
    }

    /**
     * The day's uses in time order.
     */
    public static class TimelineFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FragmentTimelineListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline_list, container, false);
            // Queried once per fragment; a refresh creates a new fragment and so runs this query
            // again.
            ArrayList<AppTraceData> uses = DBManagerAppTrace.getInstance().getUsesOfDay(getArguments().getLong("CurrentTimeStamp"));
            binding.lvTimeline.setAdapter(new AdapterTimelineList(getActivity(), uses));
            binding.txtEmpty.setVisibility(uses.isEmpty() ? View.VISIBLE : View.GONE);
            return binding.getRoot();
        }
    }
}
