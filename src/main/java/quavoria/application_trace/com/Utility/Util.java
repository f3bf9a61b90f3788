/*
 * Gathers static helpers shared across the app: conversions between date strings, epoch
 * milliseconds and time zones; dialogs, toasts and notifications bound to Env.currentActivity;
 * connectivity, device and location queries; and the sign-in and logout bookkeeping kept in
 * ApplicationTracePreferences. Shared state is held in static fields: one tracked progress dialog,
 * one tracked OK dialog, the timer-service intent and a notification manager. Sign-in stores the
 * server time together with SystemClock.elapsedRealtime, so getCurrentUTCTimeMilliseconds can
 * later work out the current server time from the monotonic clock. doAutoLogout relies on that
 * time and on the stored office-out time before onLogout marks the user as signed out. Many
 * methods catch every exception and return a default such as "", 0, null or false instead of
 * throwing.
 */
package quavoria.application_trace.com.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevik.lib.init.Env;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import quavoria.application_trace.com.ApplicationTraceApp;
import quavoria.application_trace.com.R;
import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AutoLogoutData;
import quavoria.application_trace.com.dao.LocationData;
import quavoria.application_trace.com.dao.LogIndataResponse;
import quavoria.application_trace.com.dao.SignInData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.receiver.AppUsagesReceiver;
import quavoria.application_trace.com.service.StartTimerService;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;

/**
 * It Perform some common operations which are used by various Module.
 */


public class Util {
    /**
     * The OK dialog now tracked by showOkDialog, which dismisses it before building a new one; its
     * default listeners set this field back to null.
     */
    private static Dialog confirmation;
    /**
     * The spinner now on screen; showProDialog replaces it and dismissProDialog resets it to null.
     */
    public static ProgressDialog progressDialog;

    /**
     * Intent last used for StartTimerService; startTimerService and stopTimerService both build a
     * fresh one rather than reusing it.
     */
    private static Intent startTimerService = null;
    /**
     * Vibration pattern for sendNotification, in milliseconds, alternating wait and vibrate
     * periods that begin with a one-second wait.
     */
    private static final long[] vPattern = new long[]{1000, 1000, 1000, 1000, 1000};

    /**
     * Here we show the progress Dialog.
     */
    public static Dialog showProDialog(String msg) {
        // Dismissing any spinner already showing keeps a single one on screen, since the field is
        // overwritten below and the old dialog could no longer be reached.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Needs a live Env.currentActivity; if it is null the call throws, the catch leaves
            // the field as it was, and that value is returned.
            progressDialog = new ProgressDialog(Env.currentActivity, R.style.NewDialog);
            // Not cancelable, so the back key cannot close it; only dismissProDialog or a direct
            // dismiss removes it.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminateDrawable(Env.currentActivity.getResources().getDrawable(R.drawable.spl_pbar_drawable));
            // A transparent window background leaves only the indeterminate drawable visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return progressDialog;
    }

    /**
     * Here we dismiss the progress Dialog.
     */
    public static Dialog dismissProDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Clearing the field lets the next showProDialog skip the dismiss step; it is not
            // reached if dismiss throws.
            progressDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a successful dismiss the returned value is null, so callers get nothing useful
        // from it.
        return progressDialog;
    }

    /**
     * Converts Seconds into a date time in format "HH:MM:ss" format.
     *
     * @param sec contains the seconds which have to be convert.
     * @return String containing seconds in HH:MM:ss format.
     */
    public static String convertSecIntoHHMMSS(long sec) {
        String time = "";
        // The seconds are formatted as an instant in UTC so no zone offset shifts the clock value:
        // 3725 s gives 3,725,000 ms and then "01:02:05". Only the time of day is printed, so a
        // span of a day or more wraps: 90000 s gives "01:00:00".
        long millis = sec * 1000;
        try {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(tz);
            time = df.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Converts timestamp to a date
     *
     * @param date contains the date @return date
     */

    public static String convertTimeStampToTime(String date) {
        // Reads an epoch-millisecond string and prints it in the device's default zone;
        // non-numeric or null input falls into the catch and yields "".
        String time = "";
        try {
            Date d = new Date();
            d.setTime(Long.parseLong(date));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            time = simpleDateFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


    /**
     * Turns "H:M:S" into a count of seconds, or of milliseconds when the second argument is
     * exactly "ms": "01:02:05" gives 3725, or 3,725,000. A missing field, a non-number or a null
     * argument ends in the catch and returns 0.
     */
    public static long convertHMSToMillis(String time, String inMilliSecond) {
        long l = 0;

        try {
            String[] timeArr = time.split(":");

            long hours = Integer.parseInt(timeArr[0]);
            long min = Integer.parseInt(timeArr[1]);
            long sec = Integer.parseInt(timeArr[2]);

            l = (hours * 60 * 60) + (min * 60) + sec;

            // The match is exact and case-sensitive, so any other value, "MS" included, leaves the
            // result in seconds.
            if (inMilliSecond.equals("ms")) {
                l = TimeUnit.SECONDS.toMillis(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
            l = 0;
        }

        return l;
    }

    /**
     * Uses replace, so any fragment already in the container is removed. Back-stack entries get a
     * null name, which lets the back key undo the swap. The returned transaction has already been
     * committed and must not be committed again.
     */
    public static FragmentTransaction addFragment(FragmentManager fm, Fragment frg, int resource, boolean addToBackStack) {
        FragmentTransaction ft1 = fm.beginTransaction();
        ft1.replace(resource, frg);
        if (addToBackStack) {
            ft1.addToBackStack(null);
        }
        ft1.commit();

        return ft1;
    }


    /**
     * Converts Seconds into a date.
     *
     * @param sec contains the seconds which have to be convert.
     * @return String containing seconds in HH:MM:ss format.
     */
    public static String convertSecIntoHH_MM_SS(long sec) {
        // Same conversion as convertSecIntoHHMMSS, but the zone comes from Constant.UTC_TIMEZONE:
        // 3725 s gives "01:02:05".
        String time = "";
        long millis = sec * 1000;
        try {
            TimeZone tz = TimeZone.getTimeZone(Constant.UTC_TIMEZONE);
            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            df.setTimeZone(tz);
            time = df.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Converts a time stamp into a date.
     *
     * @param pubDateTimeStamp contains the time stamp which have to be convert.
     * @param format           contains the allowed format.
     * @return String containing the date in the given format.
     */
    public static String convertTimeStampToDateTime(String pubDateTimeStamp, String format) {
        // The format is a SimpleDateFormat pattern applied in the default zone. An invalid pattern
        // or a non-numeric timestamp is caught and gives "".
        String date = "";
        try {
            Date d = new Date();
            d.setTime(Long.parseLong(pubDateTimeStamp));
            SimpleDateFormat s = new SimpleDateFormat(format);
            date = s.format(d);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Formats the current date in the given format.
     *
     * @param pubDateTimeStamp contains the time stamp, which must be numeric.
     * @param format           contains the allowed format.
     * @return String containing the current date in the given format.
     */
    public static String convertTimeStampToDateTime1(String pubDateTimeStamp, String format) {
        // Parsing the timestamp sends non-numeric input to the catch, which returns "". The string
        // produced is the current moment in the given pattern, not the parsed value.
        String date = "";

        try {
            Date d = new Date();
            d.setTime(Long.parseLong(pubDateTimeStamp));
            SimpleDateFormat s = new SimpleDateFormat(format);
            date=  s.format(new Date());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  date;
    }
    /**
     * Converts date time in string format to milliseconds.
     *
     * @param dateTime contains date time in string format.
     * @return returns in milliseconds.
     * @throws ParseException Signals that an error has been reached unexpectedly while parsing.
     */
    public static long convertDateTimeToMilliSeconds(String dateTime, String comingFormat) throws ParseException {
        // Parses in the zone named by Constant.UTC_TIMEZONE. Unlike the formatting helpers, this
        // lets ParseException reach the caller. With pattern "yyyy-MM-dd HH:mm:ss" and a UTC zone,
        // "1970-01-01 00:01:00" gives 60000.
        SimpleDateFormat sdf = new SimpleDateFormat(comingFormat);
        sdf.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
        return sdf.parse(dateTime).getTime();
    }

    /**
     * Same body as convertDateTimeToMilliSeconds, so both return the same value for the same
     * input.
     */
    public static long convertDateTimeToMilliSeconds1(String dateTime, String comingFormat) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(comingFormat);
        sdf.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
        return sdf.parse(dateTime).getTime();
    }

    /**
     * Converts date time in string format to milliseconds.
     *
     * @param dateTime contains date time in string format.
     * @return returns in milliseconds.
     * @throws ParseException Signals that an error has been reached unexpectedly while parsing.
     */
    public static long convertDateTimeToMilliSecondsLocal(String dateTime, String comingFormat) throws ParseException {
        // Parses in the device's default zone, so the same string gives a value that differs from
        // convertDateTimeToMilliSeconds by that zone's offset at that moment.
        SimpleDateFormat sdf = new SimpleDateFormat(comingFormat);
        return sdf.parse(dateTime).getTime();
    }

    /**
     * Display Alert Dialog.
     *
     * @param ctx          contains the context.
     * @param msg          contains string message.
     * @param title        contain the TextView title.
     */
    public static Dialog showYesNoMessageDialog(final Context ctx, String msg, String title, View.OnClickListener onClickLeft, View.OnClickListener onClickRight
            , String rightString, String leftString) {
        // The common_yes_no_dialog layout must hold the four ids looked up below; a missing one
        // makes the later setText or setVisibility calls throw.
        final Dialog mDialog = new Dialog(ctx);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.common_yes_no_dialog);
        TextView txt_container_dialog = (TextView) mDialog.findViewById(R.id.txt_container_dialog);
        TextView titleTxtMessage = (TextView) mDialog.findViewById(R.id.titleTxtMessage);
        TextView txtRightClick = (TextView) mDialog.findViewById(R.id.txtRightClick);
        TextView txtLeftClick = (TextView) mDialog.findViewById(R.id.txtLeftClick);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Only a null right label brings in the defaults, and then both labels become Yes and No,
        // so a left label passed alongside a null right label is replaced.
        if (rightString == null) {
            rightString = ctx.getString(R.string.Yes);
            leftString = ctx.getString(R.string.No);
        }

        // The title must be non-null for trim to work; a blank title hides the title view, and the
        // text set below has no visible effect.
        if (title.trim().length() == 0) {
            titleTxtMessage.setVisibility(View.GONE);
        }

        txtRightClick.setText(rightString);
        txtLeftClick.setText(leftString);
        // Sizing is applied after setContentView so the window wraps the inflated layout.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(lp);
        txt_container_dialog.setText(msg);
        titleTxtMessage.setText(title);
        // The right listener is attached as given and nothing dismisses the dialog for it, so the
        // caller must dismiss it through the returned Dialog.
        txtRightClick.setOnClickListener(onClickRight);

        // With no left listener, the left button only closes the dialog.
        if (onClickLeft == null) {
            txtLeftClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            txtLeftClick.setOnClickListener(onClickLeft);
        }

        mDialog.show();
        return mDialog;
    }


    /**
     * Save DB file into the application's own folder on the sd card.
     *
     * @param context contains the context.
     */
    public static void writeDBfileOnSdcard(Context context) {
        try {
            // Copies the database file named "appTrace" from the app's database folder to
            // appTrace.sqlite in the app-specific external files folder, overwriting any earlier
            // copy. getExternalFilesDir returns null when storage is unavailable, and the
            // resulting exception is caught and printed.
            File f = new File(context.getDatabasePath("appTrace").getAbsolutePath());
            FileInputStream input = null;
            FileOutputStream output = null;

            try {
                input = new FileInputStream(f);

                output = new FileOutputStream(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "appTrace.sqlite");
                int content;
                // Copies one byte per read until read returns -1, which marks the end of the file.
                while ((content = input.read()) != -1) {
                    output.write(content);
                }
                output.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closes both streams whether the copy finished or failed.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fetching current date
     */
    public static String getCurrentDate() {
        // Returns null only if formatting throws; otherwise today's date in the default zone as
        // "yyyy-MM-dd".
        String currentDate = null;
        try {
            /** fetch current date in yyyy-MM-dd format */
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            currentDate = df.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentDate;
    }


    /**
     * Fetching the date idate * 10 days back
     */

    public static String getLasTTenthDate(int idate) {

        // Moves back idate times ten days in the default zone: idate 3 gives the date 30 days ago,
        // and a negative idate moves forward.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -idate * 10);
        return dateFormat.format(cal.getTime());
    }


    /**
     * Steps back idate days, then forward ten, and returns that end date: idate 15 gives the date
     * five days ago, and idate 4 gives the date six days ahead. The start date is only printed to
     * standard output.
     */
    public static String getDateLasTTenthDate(int idate) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, -idate);
        Date start = c.getTime();
        c.add(Calendar.DATE, 10);
        Date end = c.getTime();
        System.out.println(start + " - " + end);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(end);

    }

    /**
     * Must be called right after startActivity for the slide-in pair to replace the default
     * transition; endActAnimation applies the reverse pair.
     */
    public static void startActAnimation(Activity ctx) {
        ctx.overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

    /**
     * Decodes standard Base64 and reads the bytes as UTF-8: "aGk=" gives "hi". Malformed input is
     * caught and gives "".
     */
    public static String base64Decryption(String encryptedText) {
        String text = "";
        try {
            byte[] data = Base64.decode(encryptedText, Base64.DEFAULT);
            text = new String(data, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * *
     * showOkDialog- Method to Show ok Dialog
     */
    public static Dialog showOkDialog(View.OnClickListener okClick, String alert_message) {

        // Without a current activity nothing is shown and null is returned.
        if (Env.currentActivity != null) {
            try {
                // Dismissing the previous dialog here fires its dismiss listener later, which the
                // identity check in that listener allows for.
                if (confirmation != null) {
                    if (confirmation.isShowing()) {
                        confirmation.dismiss();
                    }
                }
                // Full-screen translucent theme without a title bar; the tm_ok_dialog layout
                // supplies the visible box.
                confirmation = new Dialog(Env.currentActivity, android.R.style.Theme_Translucent_NoTitleBar);
                confirmation.setContentView(R.layout.tm_ok_dialog);
                TextView txtOk_auth = (TextView) confirmation.findViewById(R.id.txtOk_auth);

                TextView txtDescription_auth = (TextView) confirmation.findViewById(R.id.txtDescription_auth);
                txtDescription_auth.setText(alert_message);


                // A caller's listener replaces the default one, and no dismiss or cancel listeners
                // are added, so the caller must dismiss the dialog. The field keeps pointing at it
                // until the next call replaces it.
                if (okClick != null) {
                    txtOk_auth.setOnClickListener(okClick);
                } else {
                    txtOk_auth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These listeners read the static field rather than a local variable,
                            // so they act on whichever dialog is tracked when they run.
                            confirmation.dismiss();
                            confirmation = null;
                        }
                    });

                    confirmation.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (confirmation == dialog) { // a dismissed dialog's listener runs after the next one is shown
                                confirmation = null;
                            }
                        }
                    });
                    // Cancel from the back key clears the field at once; the dismiss listener
                    // still runs afterwards and finds the field already null.
                    confirmation.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            confirmation = null;
                        }
                    });
                }

                confirmation.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns the new dialog, or, if building it threw, whatever the field held at that
            // point.
            return confirmation;
        }
        return null;

    }

    /**
     * isDeviceOnline- Used to check network(Off/On) connectivity.
     */

    public static boolean isDeviceOnline(boolean showErrorDialog) {
        boolean isDeviceOnLine = false;
        try {
            // The inner check catches its own failures, so this catch is a second guard that
            // leaves the result false.
            isDeviceOnLine = Util.isDeviceOnline();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The error dialog appears only when offline and asked for, and it reads
        // Env.currentActivity for the string without a guard, so a null activity throws here.
        if (isDeviceOnLine == false) {
            if (showErrorDialog) {
                showOkDialog(null, Env.currentActivity.getString(R.string.network_error_message));
            }
        }

        return isDeviceOnLine;
    }

    public static boolean isDeviceOnline() {
        boolean isDeviceOnLine = false;
        try {
            // Uses the application context, so it works without an activity. It reports online
            // when the active network is connected, which does not prove that a server can be
            // reached.
            ConnectivityManager cm = (ConnectivityManager) Env.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                isDeviceOnLine = true;
            } else {
                isDeviceOnLine = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDeviceOnLine;
    }

    /**
     * It validate the email type by using Patterns regular expression.
     *
     * @param email it containing email string value.
     * @return value of true/false.
     */
    public static boolean isEmailValid(CharSequence email) {

        // Matches against the platform's email pattern; the input must be non-null, since a null
        // matcher input throws.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email)
                .matches();
    }

    /**
     * It use to get the device ID.
     *
     * @param context contains the context.
     * @return android id string value.
     */
    public static String getDeviceId(Context context) {
        // Returns Settings.Secure.ANDROID_ID; getDeviceID below returns the same value.
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * It use to get the device Mac address.
     *
     * @param context contains the context.
     * @return it return mac Address.
     */
    public static String getDeviceMacAddress(Context context) {
        String macAddress = "";
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        // When the first read gives no MAC, Wi-Fi is switched on and the address is read again;
        // that second read can still be null.
        macAddress = info.getMacAddress();
        if (macAddress == null) {
            manager.setWifiEnabled(true);
            WifiInfo wifiInfo = manager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    public static boolean checkValueForKey(JSONObject jsonObject, String key) {
        boolean b = false;
        // True only for a non-null object whose key exists and does not hold JSON null, so
        // {"k":null} gives false for "k".
        if (jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key)) {
            b = true;
        }
        return b;
    }

    /**
     * It use to save data to preferences.
     *
     * @param signInData contains the sign in data.
     */
    public static synchronized void saveDataToPreferences(SignInData signInData) throws Exception {

        try {

            // A different user from the previous one wipes every preference. The FCM token is read
            // first and written back so the push registration survives; the same user signing in
            // again keeps the stored data.
            if (previousUserId() != signInData.userId) {
                String cloud_key_to_notify = ApplicationTracePreferences.getFcmRegisteredToken();
                ApplicationTracePreferences.clearPreferences();
                ApplicationTracePreferences.setFcmRegisteredToken(cloud_key_to_notify);
            }
            ApplicationTracePreferences.setUserId(signInData.userId);
            ApplicationTracePreferences.setUserFirstName(signInData.userFirstName);
            ApplicationTracePreferences.setUserLastName(signInData.userLastName);
            ApplicationTracePreferences.setUserEmail(signInData.email);
            ApplicationTracePreferences.setCompanyId(signInData.companyId);
            ApplicationTracePreferences.setCheckInTime(signInData.InTime);
            ApplicationTracePreferences.setCheckOutTime(signInData.office_out_time);
            ApplicationTracePreferences.setVerificationCode(signInData.VarificationCode);

            // datePart is parsed with DateFormatServerTime in the Constant.UTC_TIMEZONE zone. A
            // ParseException jumps to the catch and skips every setter below, savePreferences
            // included.
            long currentUTCTimeMilliSecs = Util.convertDateTimeToMilliSeconds(signInData.datePart,
                    Constant.DateFormatServerTime);
            long officeOutTimeMilliSecsInUTC = Util.getOfficeOutTimeMilliSecsInUTC(currentUTCTimeMilliSecs,
                    signInData.office_out_time);

            ApplicationTracePreferences.setOfficeOutTime(officeOutTimeMilliSecsInUTC);
            // Stored alongside the server time saved as ServerTimeAtLogin, so
            // getCurrentUTCTimeMilliseconds can add monotonic time elapsed since login to that
            // server time.
            ApplicationTracePreferences.setCPUClockTimeAtLogin(SystemClock.elapsedRealtime());
            if (signInData.imageName == null) {
                signInData.imageName = "";
            }
            // Keeps the part after the last CmdConstants.BACKSLASH separator, used as a regex by
            // split, and prefixes the image base URL. A name "dir" + separator + "p.png" gives
            // base + "p.png", and the empty default gives the bare base URL.
            String imgName = CmdConstants.IMAGE_BASE_URL + signInData.imageName.split(CmdConstants.BACKSLASH)[signInData.imageName.split(CmdConstants.BACKSLASH).length - 1];

            ApplicationTracePreferences.setImageName(imgName);
            ApplicationTracePreferences.setServerCurrentTimeInUTC(currentUTCTimeMilliSecs);
            /** We store this time to determine the CPU time after the login done in case of time goes backward. */
            ApplicationTracePreferences.setServerTimeAtLogin(currentUTCTimeMilliSecs);
            ApplicationTracePreferences.setLocationTrackingDistance(signInData.LocationTrackingDistance);

            /** Change this time interval in minutes to milliseconds */
            signInData.LocationTrackingTimeInterval *= Constant.MILLISEC_1_MINUTE;
            // The interval field was multiplied in place on the passed object, so saving the same
            // SignInData twice multiplies it twice.
            ApplicationTracePreferences.setLocationTrackingTimeInterval(signInData.LocationTrackingTimeInterval);

            ApplicationTracePreferences.setModuleIsVisible(signInData.ModuleIsVisible);
            // This local-zone parse is only logged.
            long loginTime = Util.convertDateTimeToMilliSecondsLocal(signInData.datePart, Constant.DateFormatServerTime);
            Log.d("loginTime", "" + loginTime);
            ApplicationTracePreferences.setServerCurrentTimeInLocal(currentUTCTimeMilliSecs);

            ApplicationTracePreferences.setUserName(signInData.UserName);
            ApplicationTracePreferences.setUserPassword(signInData.Password);

            ApplicationTracePreferences.savePreferences();

        } catch (Exception e) {
            // Every failure is caught and printed, so callers never see the exception the throws
            // clause allows.
            e.printStackTrace();
        }
    }

    /**
     * The user signed in, or else the one signed out last: the same user signing back in after a
     * logout keeps the stored data (passcode, addresses), and data sent after a logout is theirs.
     */
    public static long previousUserId() {
        // A stored id of -1, which onLogout writes, means nobody is signed in, and the old user id
        // is used instead.
        return ApplicationTracePreferences.getUserId() == -1
                ? ApplicationTracePreferences.getOldUserId() : ApplicationTracePreferences.getUserId();
    }

    public static synchronized void saveResponseToPreferences(LogIndataResponse signInData) throws Exception {

        try {

            // Same reset rule as saveDataToPreferences: a new user clears everything but the FCM
            // token.
            if (previousUserId() != signInData.getId()) {
                String cloud_key_to_notify = ApplicationTracePreferences.getFcmRegisteredToken();
                ApplicationTracePreferences.clearPreferences();
                ApplicationTracePreferences.setFcmRegisteredToken(cloud_key_to_notify);
            }
            ApplicationTracePreferences.setUserId(signInData.getId());
            ApplicationTracePreferences.setUserFirstName(signInData.getFirst_name());
            ApplicationTracePreferences.setUserLastName(signInData.getLast_name());
            ApplicationTracePreferences.setUserEmail(signInData.getEmail());
            ApplicationTracePreferences.setImageName(signInData.getAvatar());
            // A company id of 0 stores the user's own id as the company id.
            if (signInData.getCompany_id() == 0) {
                ApplicationTracePreferences.setCompanyId(signInData.getId());
            } else {
                ApplicationTracePreferences.setCompanyId(signInData.getCompany_id());
            }
            ApplicationTracePreferences.setType(signInData.getType());
            ApplicationTracePreferences.savePreferences();

            Log.d("user id ", String.valueOf(signInData.getId()));
            Log.d("user first name ", signInData.getFirst_name());
            Log.d("user last name ", signInData.getLast_name());
            Log.d("user email", signInData.getEmail());
            Log.d("user company id ", String.valueOf(signInData.getCompany_id()));
            Log.d("user type ", signInData.getType());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * showErroMessage used to show server error message to user.
     */

    public static void showErroMessage() {
        // When offline, isDeviceOnline(true) has already shown the network error, so the server
        // message appears only while a connection exists.
        if (Util.isDeviceOnline(true)) {
            Util.showOkDialog(null, Env.currentActivity.getResources().getString(R.string.Server_not_responding));
        }
    }

    /**
     * Returns a String or a Long depending on the flag, so callers must cast. The format-and-parse
     * round trip at one-second precision drops the milliseconds: 1,000,123,456 ms gives
     * 1,000,123,000. If parsing fails, the String comes back even when milliseconds were asked
     * for.
     */
    public static Object getCurrentTimeInUTC(boolean dateTimeInMilliSec) {
        DateFormat df = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
        String s = df.format(new Date());
        Object o = s;
        if (dateTimeInMilliSec) {
            try {
                o = df.parse(s).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return o;
    }


    /**
     * Counterpart of startActAnimation; call it right after finish or startActivity to slide the
     * screens the other way.
     */
    public static void endActAnimation(Activity act) {
        act.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public static void loadImage(Context context, ImageView imgView, String url, int defaultResource) {
        // A null or empty URL leaves the ImageView as it was, so an earlier image stays. Otherwise
        // the default resource shows while the image loads and if loading fails.
        if (url != null && !url.isEmpty()) {
            Picasso.with(context).load(url).fit().centerCrop().error(defaultResource).fit().placeholder(defaultResource).fit()
                    .into(imgView);
        }
    }

    /**
     * Nothing is caught here, so an invalid pattern throws to the caller.
     */
    public static String convertMilliSecondsToDateFormatUTC(long timeInMilliSeconds, String whichFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(whichFormat);
        sdf.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
        return sdf.format(new Date(timeInMilliSeconds));
    }


    /**
     * *
     * onLogout- Method when user log out from the app.
     */

    public static void onLogout() {
        try {
            // -1 marks the session as ended. previousUserId and getLocationsJsonString then fall
            // back to the old user id.
            ApplicationTracePreferences.setUserId(-1L);
            ApplicationTracePreferences.savePreferences();

            if (Env.currentActivity != null) {
                Intent intent = new Intent(Env.currentActivity, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back
                // cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Env.currentActivity.startActivity(intent);

            } else {
                // With no current activity, the app's launcher intent is started from the
                // application context, which requires NEW_TASK. A null launch intent throws here
                // and is caught.
                Intent i = Env.appContext.getPackageManager().getLaunchIntentForPackage(Env.appContext.getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                Env.appContext.startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static long getCurrentUTCTimeMilliseconds() {
        try {
            // A positive ServerTimeAtLogin means a sign-in stored server time. elapsedRealtime is
            // not affected by changes to the user's clock. Example: server time 1,700,000,000,000,
            // CPU time at login 50,000 and now 110,000 give 60,000 ms elapsed, so the result is
            // 1,700,000,060,000. Within the first second, or when a reboot resets elapsedRealtime
            // and the difference drops to 1000 or less, the stored server time is returned
            // unchanged.
            if (ApplicationTracePreferences.getServerTimeAtLogin() > 0) {
                /** It is mean user has a valid server time and currently logged in. */
                long timeSinceLogin = SystemClock.elapsedRealtime() - ApplicationTracePreferences.getCPUClockTimeAtLogin();
                if (timeSinceLogin > 1000) {
                    /** Time has passed since user logged in. */
                    return ApplicationTracePreferences.getServerTimeAtLogin() + timeSinceLogin;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ApplicationTracePreferences.getServerCurrentTimeInUTC();
    }

    /**
     * getLocationDistance- Used to find distance between two location.
     */
    public static double getLocationDistance(double source_lat, double source_long, double dest_lat, double dest_long) {

        // 100 is returned only if building or comparing the locations throws; distanceTo gives
        // metres as a float, widened here to double.
        double distanceInMeters = 100;
        try {
            Location sourceLocation = new Location("source");
            sourceLocation.setLatitude(source_lat);
            sourceLocation.setLongitude(source_long);

            Location destinationLocation = new Location("destination");
            destinationLocation.setLatitude(dest_lat);
            destinationLocation.setLongitude(dest_long);

            distanceInMeters = sourceLocation.distanceTo(destinationLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distanceInMeters;

    }

    /**
     * Convert the location object into Location table object.
     */
    public static LocationData convertToLocationDataObj(Location location) {

        // A null location leaves the coordinates unset, but location.getTime below then throws, so
        // the catch returns null.
        try {
            LocationData data = new LocationData();
            data.guid = "" + System.currentTimeMillis();
            if (location != null) {
                data.latitude = location.getLatitude();
                data.longitude = location.getLongitude();
            }
            // onof copies the GPS flag stored in preferences rather than querying the device.
            if (ApplicationTracePreferences.getIsGpsOn()) {
                data.onof = 1;
            } else {
                data.onof = 0;
            }
            data.trackoff = "";
            data.time_stamp = Util.convertMilliSecondsToDateFormatUTC(location.getTime(), "yyyy-MM-dd HH:mm:ss");
            data.sync_status = "p";
            data.trno = location.getTime();
            // Gives the next point number without updating the stored counter; the caller must
            // advance it.
            data.point_number = ApplicationTracePreferences.getCurrentLocationPointNumber() + 1;
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converting Array list of Location objects into JsonArray.
     */
    public static JSONArray getLocationsJsonString(ArrayList<LocationData> userLocaionArrayList) {
        JSONArray jArray = new JSONArray();
        try {
            long user_id = ApplicationTracePreferences.getUserId();
            /** So that even if the user is logged out due to any reason, we're still able to store the location with the old user */
            if (user_id == -1) {
                user_id = ApplicationTracePreferences.getOldUserId();
            }

            // A null list throws inside the outer try, which returns null.
            for (LocationData userLocObj : userLocaionArrayList) {


                JSONObject jObjectData = new JSONObject();
                try {
                    // Each record carries the same user id and first name; the remaining keys are
                    // fixed placeholder values, and the tag is always "A".
                    jObjectData.put("userid", user_id);
                    jObjectData.put("latitude", userLocObj.latitude);
                    jObjectData.put("longitude", userLocObj.longitude);
                    jObjectData.put("name", ApplicationTracePreferences.getUserFirstName());
                    jObjectData.put("location", "");
                    jObjectData.put("datetime", userLocObj.time_stamp);
                    jObjectData.put("tag", "A");
                    jObjectData.put("onof", userLocObj.onof);
                    jObjectData.put("trackoff", "");
                    jObjectData.put("task_id", 0);
                    jObjectData.put("task_name", "");
                    jObjectData.put("project_id", 0);
                    jObjectData.put("project_name", "");
                    jObjectData.put("task_type", "");
                    jObjectData.put("action", "");
                    jObjectData.put("address", "");
                    jArray.put(jObjectData);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            // An empty result gives null rather than an empty array, so callers must check for
            // null.
            if (jArray.length() > 0) {
                return jArray;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * For stop timerService
     */
    public static void stopTimerService() {

        try {
            if (null != startTimerService) {
                startTimerService = null;
            }
            // stopService matches by component, so a fresh intent for StartTimerService stops the
            // running instance. The app-level reference is cleared too.
            startTimerService = new Intent(Env.appContext, StartTimerService.class);
            Env.appContext.stopService(startTimerService);
            startTimerService = null;
            ApplicationTraceApp.startTimerService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startTimerService() {
        // The field is reset first, so the null check below always passes and every call sends
        // startService. A running service then receives another onStartCommand instead of starting
        // a second instance.
        if (null != startTimerService) {
            startTimerService = null;
        }
        if (null == startTimerService) {
            startTimerService = new Intent(Env.appContext, StartTimerService.class);
            Env.appContext.startService(startTimerService);

        }

    }

    public static void showCenteredToast(Context ctx, String msg) {
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
        // Long toast centred on screen rather than at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

    }


    public static void getNotification(Context context, String msg) {
        // Fixed title "Calling" and notification id 0, so each call replaces the previous one from
        // this method.
        Notification n = new Notification.Builder(context)
                .setContentTitle("Calling")
                .setContentText("" + msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true).getNotification();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, n);
    }

    /**
     * getDeviceID used to get Device in string.
     */
    public static String getDeviceID(Context context) {
        // Same value as getDeviceId.
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * It will convert serverOut Time into UtcMilliSeconds Time.
     */
    public static long getOfficeOutTimeMilliSecsInUTC(long currentServerUtcTimeMilliseconds, String outTime) {
        // Reads the out time as "HH:mm:ss", takes the local calendar day of the server instant,
        // sets that day's clock to the out time and converts it to epoch millis. With zone
        // UTC+05:00, a server instant at 10:00 local and out time "18:30:00" give 18:30 local,
        // which is 13:30 UTC. If that moment is not after the server instant, for example with out
        // time "09:00:00", the end of that local day is used. Any parse failure returns the server
        // time unchanged.
        long time = currentServerUtcTimeMilliseconds;
        try {

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
            Date outDateTime = df.parse(outTime);
            SimpleDateFormat serverDateFormat = new SimpleDateFormat();
            serverDateFormat.setTimeZone(TimeZone.getDefault());
            Date localDate = serverDateFormat.parse(serverDateFormat.format(new Date(currentServerUtcTimeMilliseconds)));
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTime(localDate);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), outDateTime.getHours(), outDateTime.getMinutes(), outDateTime.getSeconds());
            serverDateFormat.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
            Date officeOutDate = serverDateFormat.parse(serverDateFormat.format(calendar.getTime()));
            time = officeOutDate.getTime();
            if (currentServerUtcTimeMilliseconds >= time) {
                /** In case the server time is behind by user time and office out time is smaller than user time. */
                time = Util.getMillisecsForDayEndTimeUTC(currentServerUtcTimeMilliseconds);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return time;
    }

    /**
     * Same computation as getOfficeOutTimeMilliSecsInUTC, except the out time is parsed with
     * Constant.DateFormatServerINOutTime instead of "HH:mm:ss".
     */
    public static long getOfficeOutTimeMilliSecsInUTC1(long currentServerUtcTimeMilliseconds, String outTime) {

        long time = currentServerUtcTimeMilliseconds;
        try {

            SimpleDateFormat df = new SimpleDateFormat(Constant.DateFormatServerINOutTime);
            Date outDateTime = df.parse(outTime);
            SimpleDateFormat serverDateFormat = new SimpleDateFormat();
            serverDateFormat.setTimeZone(TimeZone.getDefault());
            Date localDate = serverDateFormat.parse(serverDateFormat.format(new Date(currentServerUtcTimeMilliseconds)));
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTime(localDate);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), outDateTime.getHours(), outDateTime.getMinutes(), outDateTime.getSeconds());
            serverDateFormat.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
            Date officeOutDate = serverDateFormat.parse(serverDateFormat.format(calendar.getTime()));
            time = officeOutDate.getTime();
            if (currentServerUtcTimeMilliseconds >= time) {
                /** In case the server time is behind by user time and office out time is smaller than user time. */
                time = Util.getMillisecsForDayEndTimeUTC(currentServerUtcTimeMilliseconds);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * It Return end DayTime into UtcMilliSeconds.
     */
    public static long getMillisecsForDayEndTimeUTC(long milliseconds) {
        try {
            SimpleDateFormat serverDateFormat = new SimpleDateFormat();
            serverDateFormat.setTimeZone(TimeZone.getDefault());
            // Formatting and reparsing with the default short pattern keeps only date, hour and
            // minute, so the seconds are zero. Setting 23:59 then adding 55000 gives 23:59:55
            // local time on the instant's day, expressed in UTC millis. On failure the input is
            // returned unchanged.
            Date localDate = serverDateFormat.parse(serverDateFormat.format(new Date(milliseconds)));
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTime(localDate);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), 23, 59);
            serverDateFormat.setTimeZone(TimeZone.getTimeZone(Constant.UTC_TIMEZONE));
            Date officeOutDate = serverDateFormat.parse(serverDateFormat.format(calendar.getTime()));
            milliseconds = officeOutDate.getTime() + 55000; // 59 to add 55 seconds more
        } catch (Exception e) {
            e.printStackTrace();
        }

        return milliseconds;
    }

    public static boolean isNumeric(String str) {
        try {
            // Accepts anything Double.parseDouble accepts, such as "1e3", "NaN" or " 12 ". A null
            // argument throws NullPointerException, which this catch does not handle.
            double d = Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    public static boolean isGPSOn(Context context) {
        boolean isEnabled = false;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers, so this reports whether the GPS
            // provider is enabled.
            List<String> providers = locationManager.getProviders(true);

            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                isEnabled = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Get the last known location of the given provider.
     */
    public static Location getLastLocationByProvider(LocationManager locManager, String provider, Context ctx) {
        Location loctaion = null;
        try {
            // A null manager is replaced with one from ctx. Only SecurityException is caught, so
            // missing location permission yields null, and an unknown or disabled provider also
            // yields null.
            if (locManager == null) {
                locManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            }

            if (locManager.getAllProviders().contains(provider)) {
                if (locManager.isProviderEnabled(provider)) {
                    loctaion = locManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return loctaion;
    }


    public static void hideKeyBoardMethod(Context con, View view) {
        try{
            // Reads the input method service from Env.currentActivity rather than con; a null
            // activity or view ends in the catch.
            InputMethodManager imm = (InputMethodManager) Env.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Do auto logout
     */
    public static void doAutoLogout(Context context) {
        // Runs only while a user is signed in. The logout time is the derived server time capped
        // at the stored office-out time: a current time of 20:10 with an out time of 18:30 records
        // 18:30. The finally block signs the user out even if the database insert fails.
        if (ApplicationTracePreferences.getUserId() != -1) {
            try {
                AutoLogoutData autoLogoutData = new AutoLogoutData();
                autoLogoutData.user_id = ApplicationTracePreferences.getUserId();
                autoLogoutData.company_id = ApplicationTracePreferences.getCompanyId();
                long currentUtcTimeMilliSecs = getCurrentUTCTimeMilliseconds();
                if (currentUtcTimeMilliSecs > ApplicationTracePreferences.getOfficeOutTime()) {
                    /** Make user's log out time to be the office out time because the last one in data record was greater than office time */
                    currentUtcTimeMilliSecs = ApplicationTracePreferences.getOfficeOutTime();
                }
                autoLogoutData.trno = currentUtcTimeMilliSecs;
                autoLogoutData.time_stamp = Util.convertMilliSecondsToDateFormatUTC(autoLogoutData.trno, "yyyy-MM-dd HH:mm:ss");
                DBManagerAppTrace.insertDataToLoginTable(autoLogoutData, context);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ApplicationTracePreferences.setCurrentActionName("logout");
                ApplicationTracePreferences.savePreferences();
                Util.onLogout();
            }
        }
    }


    /**
     * Function to show gcm notification
     */
    private static NotificationManager mNotificationManager;

    public static void sendNotification(Context ctx, String message, boolean alram_sound) {

        try {
            // The fixed id 1 makes each message replace the previous one from this method.
            mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            int notifiId = 1;

            Intent intent_for_Notification = new Intent();
            Bundle b = new Bundle();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
            mBuilder.setContentText(message);
            mBuilder.setContentTitle(message);
            intent_for_Notification.putExtras(b);
            intent_for_Notification.setClass(Env.appContext, LoginActivity.class);
            // Tapping the notification opens LoginActivity, and CLEAR_TOP removes any activities
            // above an existing instance of it.
            intent_for_Notification.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent contentIntent = PendingIntent.getActivity(ctx, notifiId,
                    intent_for_Notification, 0);

            mBuilder.setContentIntent(contentIntent);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setVibrate(vPattern);

            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setAutoCancel(true);
            // The flag picks the default alarm sound instead of the default notification sound.
            if (alram_sound) {
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            } else {
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            }
            mNotificationManager.notify(notifiId, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result as convertMilliSecondsToDateFormatUTC when that constant names UTC, but errors
     * give "" instead of an exception.
     */
    public static String convertLocalMillisecToUTCFormat(long time, String format) {
        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family in interface order,
            // in upper case. For IPv6 the zone suffix is removed: "fe80::1%wlan0" gives "FE80::1".
            // No match, or any exception, gives "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 =sAddr.indexOf(':')<0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim<0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) { } // for now eat exceptions
        return "";
    }

    public static String getIMEINumber() {
        // Needs Env.currentActivity and phone-state permission; without the permission getDeviceId
        // throws, and nothing here catches it.
        TelephonyManager tm = (TelephonyManager) Env.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        return imei;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker's name: maker "acme" with model "acme X1" gives "Acme X1",
        // and model "Z5" gives "Acme Z5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter of the string and the first letter after each whitespace.
     * Non-letters do not use up the flag, so "1abc x" gives "1Abc X"; null or empty input comes
     * back unchanged.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public static void registerReceiver(AppUsagesReceiver appUsagesReceiver, IntentFilter filter) {

        // Adds both actions to the caller's filter, changing it, and registers on the current
        // activity, so the receiver must be unregistered from that same activity.
        filter.addAction("quavoria.application_trace.com.APP_USAGE_DATA");
        filter.addAction("quavoria.application_trace.com.SYNC_APP_DATA_PHP");
        Env.currentActivity.registerReceiver(appUsagesReceiver, filter);
    }

    public static Date convertTimeToDate(String string) throws ParseException {
        // Uses a 12-hour pattern: "02:30 PM" gives 14:30 on the epoch day in the default zone. A
        // parse failure returns null instead of reaching the throws clause.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = format.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    public static String getTimeMiliseconds() throws ParseException {

        Calendar calander = Calendar.getInstance();

        // Returns the current local time as text in the form "dd-MM-yyyy hh:mm:ss a", not a
        // millisecond count.
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");

        String strUTCDate = simpleDateFormat.format(calander.getTime());
        return strUTCDate;

    }


    public static String getCurrentUtcTime() throws ParseException {
        // Formats the current UTC time as "hh:mm a", reparses it on the epoch day, adds 330
        // minutes and formats it again in UTC. "10:00 AM" gives "03:30 PM", and times wrap past
        // midnight: "08:00 PM" gives "01:30 AM".
        DateFormat df = new SimpleDateFormat("hh:mm a");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        String gmtTime = df.format(new Date());

        Calendar cal = Calendar.getInstance();
        cal.setTime(df.parse(gmtTime));

        cal.add(Calendar.MINUTE, 5*60+30);

        String strUTCDate = df.format(cal.getTime());
        return strUTCDate;
    }
}
