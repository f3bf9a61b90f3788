package quavoria.application_trace.com.model;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.belbevik.lib.cmds.Cmd;
import com.belbevik.lib.init.Env;
import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.network.NetworkMgr;
import com.belbevik.lib.network.NetworkResponse;

import org.json.JSONArray;

import java.io.IOException;
import java.util.List;

import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.cmd.CmdFactory;
import quavoria.application_trace.com.constants.Constant;
import quavoria.application_trace.com.dao.AutoLogoutData;
import quavoria.application_trace.com.database.DBManagerAppTrace;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;

/**
 * What the screens share: sending a command to the tracker server's service endpoint, the
 * forgotten password request, the pending logouts and locating the home and office addresses.
 */
public class CommonModel extends BasicModel {

    /**
     * Sends the command and waits for the answer; call it off the main thread.
     */
    public static NetworkResponse send(Cmd cmd) {
        return NetworkMgr.httpPost(ApplicationTracePreferences.getAPIBaseUrl() + CmdConstants.BASE_URL + cmd.getKey(), "", cmd.toJSONString());
    }

    /**
     * True when the answer is the array whose first object has Status "Success".
     */
    public static boolean isSuccess(NetworkResponse response) {
        try {
            JSONArray array = response.isResponseError() ? null : response.toJsonArray();
            return array != null && "Success".equals(array.getJSONObject(0).optString(Constant.KEY_STATUS));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the command off the main thread and hands its NetworkResponse to the model's observers.
     */
    static void sendInBackground(final BasicModel model, final Cmd cmd) {
        new AsyncTask<Void, Void, NetworkResponse>() {
            @Override
            protected NetworkResponse doInBackground(Void... voids) {
                return send(cmd);
            }

            @Override
            protected void onPostExecute(NetworkResponse response) {
                model.notifyObservers(response);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void forgotPassword(String email) {
        sendInBackground(this, CmdFactory.forgotPasswordRequest(email));
    }

    /**
     * Tells the server of each pending logout and marks those it took as synced.
     */
    public static void syncAutoLogOutData() {
        DBManagerAppTrace db = DBManagerAppTrace.getInstance();
        for (AutoLogoutData logout : db.getPendingLogouts()) {
            if (isSuccess(send(CmdFactory.updateUserStatusRequest(logout)))) {
                db.setLogoutSynced(logout.trno);
            }
        }
    }

    /**
     * Looks both addresses up off the main thread, stores the coordinates of each one found and
     * then runs done on the main thread.
     */
    static void locateAddresses(final String homeAddress, final String officeAddress, final Runnable done) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Address home = locate(homeAddress);
                if (home != null) {
                    ApplicationTracePreferences.setHomeLatLng(String.valueOf(home.getLatitude()), String.valueOf(home.getLongitude()));
                }
                Address office = locate(officeAddress);
                if (office != null) {
                    ApplicationTracePreferences.setOfficeLatLng(String.valueOf(office.getLatitude()), String.valueOf(office.getLongitude()));
                }
                ApplicationTracePreferences.savePreferences();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                done.run();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static Address locate(String address) {
        try {
            List<Address> found = new Geocoder(Env.appContext).getFromLocationName(address, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
