package quavoria.application_trace.com.model;

import android.os.AsyncTask;

import com.belbevik.lib.model.BasicModel;

import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.cmd.CmdFactory;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AutoLogoutData;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;

/**
 * Tells the server that the user logs out; once it took it, tracking stops and the user is
 * signed out.
 */
public class LogoutModel extends BasicModel {

    public void doLogOut() {
        final AutoLogoutData logout = new AutoLogoutData();
        logout.user_id = ApplicationTracePreferences.getUserId();
        logout.company_id = ApplicationTracePreferences.getCompanyId();
        logout.trno = System.currentTimeMillis();
        logout.time_stamp = Util.convertMilliSecondsToDateFormatUTC(logout.trno, Constant.YYYY_MM_DD_HH_MM_SS);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return CommonModel.isSuccess(CommonModel.send(CmdFactory.updateUserStatusRequest(logout)));
            }

            @Override
            protected void onPostExecute(Boolean success) {
                Util.dismissProDialog();
                if (success) {
                    Util.stopTimerService();
                    ApplicationTracePreferences.setCurrentActionName(Constant.EVENT_LOGOUT);
                    ApplicationTracePreferences.savePreferences();
                    Util.onLogout();
                } else {
                    Util.showErroMessage();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
