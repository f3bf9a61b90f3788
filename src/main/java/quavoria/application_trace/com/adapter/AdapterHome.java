/*
 * Feeds a list view one row per AppTraceData entry, showing its date and its foreground time for
 * that day. getView inflates a data-bound row once, caches its text views in a ViewHolder stored
 * as the row's tag, and on recycled rows reads back both holder and binding. The foreground time
 * is cut to seconds and split into hours, minutes and seconds. Zero parts are dropped, and spans
 * make the unit letters smaller.
 */
package quavoria.application_trace.com.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.dao.AppTraceData;
import quavoria.application_trace.com.databinding.ListItemsHomeBinding;
import quavoria.application_trace.com.view_controller.app_section.HomeActivity;

public class AdapterHome extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's later changes are what getCount and getView read.
     */
    private ArrayList<AppTraceData> AppTraceDataArrayList;

    public AdapterHome(Context context, ArrayList<AppTraceData> AppTraceDataArrayList) {
        this.context = context;
        this.AppTraceDataArrayList = AppTraceDataArrayList;
    }

    @Override
    public int getCount() {
        return AppTraceDataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        try {

            ViewHolder holder;
            ListItemsHomeBinding mListItemsBinding = null;
            if (v == null) {
                mListItemsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.list_items_home, parent, false);
                // The context must be a HomeActivity, which becomes the binding's hanlder.
                mListItemsBinding.setHanlder((HomeActivity) context);
                v = mListItemsBinding.getRoot();
                holder = new ViewHolder(v);
            } else {
                holder = (ViewHolder) v.getTag();
                // recycled rows reuse the binding created for their root view
                mListItemsBinding = DataBindingUtil.getBinding(v);
            }
            // A null entry skips binding, leaving the row's earlier content.
            if (AppTraceDataArrayList.get(position) != null) {
                mListItemsBinding.setAppTraceData(AppTraceDataArrayList.get(position));
                if (mListItemsBinding.getAppTraceData() != null) {
                    if (!TextUtils.isEmpty(mListItemsBinding.getAppTraceData().getAppName())) {
                        // The pattern gives short day name, comma, day of month, short month name
                        // and two-digit year.
                        holder.txtDate.setText(Util.convertMilliSecondsToDateFormatUTC(mListItemsBinding.getAppTraceData().getCurrentTimeStamp(), "EEE',' dd MMM yy"));
                        String finalTime = "";
                        // Multiplying by 0.001 and casting drops the milliseconds, so 3,725,400 ms
                        // becomes 3725 s. The split is indexed 0 to 2, so it must yield hours,
                        // minutes and seconds.
                        String[] timeArray = Util.convertSecIntoHHMMSS((long)(0.001*mListItemsBinding.getAppTraceData().getAppTotalTimeInForegroundbyDay())).split(":");
                        // Parts equal to "00" are skipped, so "01", "02", "05" give "01H  02M
                        // 05S" and a zero duration gives an empty string.
                        if(!"00".equalsIgnoreCase(timeArray[0])){
                            finalTime= finalTime+timeArray[0]+"H  ";
                        }
                        if(!"00".equalsIgnoreCase(timeArray[1])){
                            finalTime= finalTime+timeArray[1]+"M  ";
                        }
                        if(!"00".equalsIgnoreCase(timeArray[2])){
                            finalTime= finalTime+timeArray[2]+"S";
                        }
                        SpannableString ss1=  new SpannableString(finalTime);
                        // The offsets assume two-digit parts, each followed by a letter and two
                        // spaces. Over 12 characters means all three parts are present, so digits
                        // at 0-2, 5-7 and 10-12 stay full size and the letters at 2, 7 and 12
                        // shrink to 0.8.
                        if(finalTime.length() > 12) {
                            ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(0.8f), 2, 3, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(1f), 5, 7, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(0.8f), 7, 8, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(1f), 10, 12, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(0.8f), 12, 13, 0); // set size

                        }else if(finalTime.length() > 6){
                            // Two parts, as in "02M  05S" with 8 characters.
                            ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(0.8f), 2, 3, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(1f), 5, 7, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(0.8f), 7, 8, 0); // set size
                        }else if(finalTime.length() >= 3){
                            ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0); // set size
                            ss1.setSpan(new RelativeSizeSpan(0.8f), 2, 3, 0); // set size
                        }

                        holder.txtTime.setText(ss1);
                    } else {
                        holder.txtDate.setText("");
                        holder.txtTime.setText("");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Its constructor stores it as the view's tag, which getView reads back on recycled rows.
     */
    private class ViewHolder {
        TextView txtDate;
        TextView txtTime;


        public ViewHolder(View v) {

            txtDate = (TextView) v.findViewById(R.id.txtDate);
            txtTime = (TextView) v.findViewById(R.id.txtTime);

            v.setTag(this);

        }
    }
}
