package quavoria.application_trace.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import quavoria.application_trace.com.R;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.dao.AppTraceData;

/**
 * Feeds a list view one row per AppTraceData entry with the app's name, icon, first and last use
 * time and total time in the foreground. Rows are inflated plainly, without data binding, and a
 * ViewHolder kept in each row's tag caches its five views for reuse. For a non-null entry all five
 * views are rewritten on each call, so a recycled row carries nothing over from an earlier entry.
 */
public class AdapterTimelineList extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount reads its size on every call.
     */
    private ArrayList<AppTraceData> AppTraceDataArrayList;

    public AdapterTimelineList(Context context, ArrayList<AppTraceData> AppTraceDataArrayList) {
        this.context = context;
        this.AppTraceDataArrayList = AppTraceDataArrayList;
    }

    @Override
    public int getCount() {
        return AppTraceDataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry.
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
            if (v == null) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_timeline, parent, false);
                holder = new ViewHolder(v);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            AppTraceData appTraceData = AppTraceDataArrayList.get(position);
            // A null entry skips all setting, so the row keeps what it showed before.
            if (appTraceData != null) {

                holder.txtAppName.setText(appTraceData.getAppName());

                // Each timestamp becomes a string by concatenation, then is formatted as 12-hour
                // clock time with an AM/PM marker.
                holder.txtFirstTime.setText(Util.convertTimeStampToDateTime(appTraceData.getAppFirstTimeStamp() + "", "hh:mm a"));
                holder.txtLastTime.setText(Util.convertTimeStampToDateTime(appTraceData.getAppLastTimeStamp() + "", "hh:mm a"));

                // Only a non-empty array is decoded. decodeByteArray returns null for bytes it
                // cannot decode, and a null bitmap leaves the image empty, as does a missing icon.
                if (appTraceData.getAppIcon() != null && appTraceData.getAppIcon().length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(appTraceData.getAppIcon(), 0, appTraceData.getAppIcon().length);

                    holder.imgAppIcon.setImageBitmap(bitmap);
                } else {
                    // Clearing the image stops a recycled row from keeping an earlier app's icon.
                    holder.imgAppIcon.setImageBitmap(null);
                }


                String finalTime = "";
                // Uses the total foreground time rather than the per-day value. Multiplying by
                // 0.001 and casting truncates milliseconds to whole seconds.
                String[] timeArray = Util.convertSecIntoHHMMSS((long) (0.001 * appTraceData.getAppTotalTimeInForeground())).split(":");
                // With parts "00", "02" and "05" the hours are dropped, giving "02M  05S", 8
                // characters long.
                if (!"00".equalsIgnoreCase(timeArray[0])) {
                    finalTime = finalTime + timeArray[0] + "H  ";
                }
                if (!"00".equalsIgnoreCase(timeArray[1])) {
                    finalTime = finalTime + timeArray[1] + "M  ";
                }
                if (!"00".equalsIgnoreCase(timeArray[2])) {
                    finalTime = finalTime + timeArray[2] + "S";
                }
                SpannableString ss1 = new SpannableString(finalTime);
                // Over 12 characters means all three parts are present, as in "01H  02M  05S" with
                // 13.
                if (finalTime.length() > 12) {
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.8f), 2, 3, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(1f), 5, 7, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.8f), 7, 8, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(1f), 10, 12, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.8f), 12, 13, 0); // set size

                } else if (finalTime.length() > 6) {
                    // The 8-character case lands here: "02" at 0-2 and "05" at 5-7 stay full size
                    // while "M" at 2 and "S" at 7 shrink to 0.8.
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.8f), 2, 3, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(1f), 5, 7, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.8f), 7, 8, 0); // set size
                } else if (finalTime.length() >= 3) {
                    ss1.setSpan(new RelativeSizeSpan(1f), 0, 2, 0); // set size
                    ss1.setSpan(new RelativeSizeSpan(0.8f), 2, 3, 0); // set size
                }

                holder.txtDuration.setText(ss1);

            }

        } catch (Exception e) {
            // An exception is only printed, and the partly bound row is still returned.
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Looks up the five child views once and stores itself as the row's tag for reuse.
     */
    private class ViewHolder {
        TextView txtAppName;
        TextView txtDuration;
        TextView txtFirstTime;
        TextView txtLastTime;
        ImageView imgAppIcon;


        public ViewHolder(View v) {

            txtLastTime = (TextView) v.findViewById(R.id.txtLastTime);
            txtDuration = (TextView) v.findViewById(R.id.txtDuration);
            txtFirstTime = (TextView) v.findViewById(R.id.txtFirstTime);
            txtAppName = (TextView) v.findViewById(R.id.txtAppName);
            imgAppIcon = (ImageView) v.findViewById(R.id.imgAppIcon);
            v.setTag(this);

        }
    }
}
