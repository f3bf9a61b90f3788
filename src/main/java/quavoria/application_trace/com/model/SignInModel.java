/*
 * Drives sign-in against two back ends. doLogin starts an auto-logout sync, queues a Retrofit
 * desktop login, and runs LoginTask, which posts a sign-in command on the thread pool, parses the
 * first JSON object into SignInData and saves it to preferences. Results reach observers through
 * notifyObservers from both the desktop callback and LoginTask, so one login can notify up to
 * twice with different object types. Each AsyncTask field acts as a guard: non-null while its task
 * runs, and cleared in onPostExecute. checkIsAlreadyDayIn is a separate day-in status query that
 * reports through a ResponseCallBack.
 */
package quavoria.application_trace.com.model;

import android.os.AsyncTask;
import android.os.Environment;

import com.belbevik.lib.cmds.Cmd;
import com.belbevik.lib.init.Env;
import com.belbevik.lib.logger.Logger;
import com.belbevik.lib.model.BasicModel;
import com.belbevik.lib.network.HttpConstants;
import com.belbevik.lib.network.NetworkMgr;
import com.belbevik.lib.network.NetworkResponse;
import com.belbevik.lib.retrofit.APIClient;
import com.belbevik.lib.retrofit.ResponseCallBack;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import quavoria.application_trace.com.R;
import com.belbevik.lib.retrofit.APIInterface;
import quavoria.application_trace.com.Utility.Util;
import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.cmd.CmdFactory;
import quavoria.application_trace.com.dao.LogIndata;
import quavoria.application_trace.com.dao.SignInData;
import quavoria.application_trace.com.shared_preferences.ApplicationTracePreferences;
import quavoria.application_trace.com.view_controller.login_section.LoginActivity;

public class SignInModel extends BasicModel
{
    /**
     * Non-null from doLogin until LoginTask.onPostExecute; while set, further doLogin calls are
     * dropped entirely, including their desktop login and sync.
     */
    private LoginTask      loginTask      = null;
    /**
     * Guard for fetchSettings, cleared in RetrieveBaseSettings.onPostExecute.
     */
    private RetrieveBaseSettings    retrieveBaseSettings    = null;
    /**
     * Guard so only one auto-logout sync runs at a time; cleared when the task finishes.
     */
    private AutoLogoutDataSync      autoLogoutDataSync      = null;

    public void syncAutoLogoutData()
    {
        // Does nothing when Util.isDeviceOnline(false) is false or a sync is already running, so
        // callers get no sign that it was skipped.
        if(Util.isDeviceOnline(false) && autoLogoutDataSync == null)
        {
            autoLogoutDataSync = new AutoLogoutDataSync();
            autoLogoutDataSync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void fetchSettings()
    {
        // The task's background step returns null at once, so this only sets the guard and clears
        // it again on the main thread.
        if(retrieveBaseSettings == null)
        {
            retrieveBaseSettings = new RetrieveBaseSettings();
            retrieveBaseSettings.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * this method is being called from view when do login.
     * syncs auto logout data, performs the desktop login request and the service login
     * (LoginTask), which stores the office day
     * @param userName  String: user name typed
     * @param password  String: password typed
     * @param loginActivity LoginActivity: activity requesting the login
     */
    public void doLogin(String userName, String password, LoginActivity loginActivity)
    {
        if(loginTask == null)
        {
            // The sync, the desktop request and LoginTask all run concurrently, so their
            // completion order is not fixed and observers must cope with either result arriving
            // first.
            syncAutoLogoutData();
            DesktopLogin(userName,password,loginActivity);
            loginTask = new LoginTask(userName, password, loginActivity);
            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Reads only the object at index 0. A missing key leaves that field at its SignInData default.
     * Any exception, such as an empty array or a value of the wrong type, is printed and the
     * partly filled object is returned, keeping the fields set before the failure.
     */
    public SignInData parseDataToSignInDataObject(JSONArray response)
    {
        SignInData signInData = new SignInData();
        try
        {
            JSONObject signInObject = response.getJSONObject(0);
            if(Util.checkValueForKey(signInObject, "UserId"))
            {
                signInData.userId = signInObject.getLong("UserId");
            }

            if(Util.checkValueForKey(signInObject,"UserFirstName"))
            {
                signInData.userFirstName = signInObject.getString("UserFirstName");
            }

            if(Util.checkValueForKey(signInObject,"CompanyId"))
            {
                signInData.companyId = signInObject.getLong("CompanyId");
            }

            if(Util.checkValueForKey(signInObject,"UserType"))
            {
                signInData.userType = signInObject.getString("UserType");
            }

            if(Util.checkValueForKey(signInObject,"UserIsActive"))
            {
                signInData.userIsActive = signInObject.getBoolean("UserIsActive");
            }

            if(Util.checkValueForKey(signInObject,"CreateTimeStamp"))
            {
                signInData.createTimeStamp = signInObject.getString("CreateTimeStamp");
            }

            if(Util.checkValueForKey(signInObject,"ImageName"))
            {
                signInData.imageName = signInObject.getString("ImageName");
            }

            if(Util.checkValueForKey(signInObject,"DatePart"))
            {
                signInData.datePart = signInObject.getString("DatePart");
            }

            if(Util.checkValueForKey(signInObject,"UserLastName"))
            {
                signInData.userLastName = signInObject.getString("UserLastName");
            }

            if(Util.checkValueForKey(signInObject,"Email"))
            {
                signInData.email = signInObject.getString("Email");
            }
            if(Util.checkValueForKey(signInObject,"UserName"))
            {
                signInData.UserName = signInObject.getString("UserName");
            }
            if(Util.checkValueForKey(signInObject,"Password"))
            {
                signInData.Password = signInObject.getString("Password");
            }
            if(Util.checkValueForKey(signInObject,"Department"))
            {
                signInData.Department = signInObject.getString("Department");
            }
            if(Util.checkValueForKey(signInObject,"ProjectName"))
            {
                signInData.ProjectName = signInObject.getString("ProjectName");
            }
            if(Util.checkValueForKey(signInObject,"LocationTrackingTimeInterval"))
            {
                signInData.LocationTrackingTimeInterval = signInObject.getInt("LocationTrackingTimeInterval");
            }
            if(Util.checkValueForKey(signInObject,"LocationTrackingDistance"))
            {
                signInData.LocationTrackingDistance = signInObject.getInt("LocationTrackingDistance");
            }
            // times without seconds are padded to HH:mm:ss
            if(Util.checkValueForKey(signInObject,"InTime"))
            {
                signInData.InTime = signInObject.getString("InTime");
                // For example, "09:30" splits into 2 parts and becomes "09:30:00", while
                // "09:30:15" has 3 parts and is kept as is.
                if(signInData.InTime.split(":").length < 3)
                    signInData.InTime=signInData.InTime+":00";
            }
            if(Util.checkValueForKey(signInObject,"OutTime"))
            {
                signInData.office_out_time = signInObject.getString("OutTime");
                if(signInData.office_out_time.split(":").length < 3)
                    signInData.office_out_time=signInData.office_out_time+":00";
            }
            if(Util.checkValueForKey(signInObject,"ModuleIsVisible"))
            {
                signInData.ModuleIsVisible = signInObject.getBoolean("ModuleIsVisible");
            }
            if(Util.checkValueForKey(signInObject,"VarificationCode"))
            {
                signInData.VarificationCode = signInObject.getInt("VarificationCode");
            }
            if(Util.checkValueForKey(signInObject,"UserName"))
            {
                signInData.UserName = signInObject.getString("UserName");
            }
            if(Util.checkValueForKey(signInObject,"Password"))
            {
                signInData.Password = signInObject.getString("Password");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return signInData;
    }

    /**
     * Here we will make API call to see exactly user fired day in fulfill flag or not.
     */
    public void checkIsAlreadyDayIn(String userName, final ResponseCallBack responseCallBack)
    {
        // The client uses the base URL stored in preferences. If create returns null, the method
        // returns without ever calling responseCallBack.
        APIInterface apiInterface= APIClient.getClient(ApplicationTracePreferences.getAPIBaseUrl()).create(APIInterface.class);
        if (apiInterface != null){
            final Cmd cmd=CmdFactory.manageDayForViewFlag(userName);
            Call call= apiInterface.manageDayIn(cmd.toJSONArray());
            call.enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if(response!=null && response.isSuccessful()) {
                        try {
                            // Writes the request URL, its data and the response body to a log file
                            // under external storage. A logging failure is printed and does not
                            // stop parsing.
                            Logger.getInstance(Environment.getExternalStorageDirectory() + File.separator + "taskmgr.log");
                            Logger.error("\n mira","Request:"+call.request().url()+"?data="+cmd.toJSONArray()+" response:"+response.body());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The body is cast to a list of string maps. If the first map has Status,
                        // onSuccess gets true when it equals "Success" and false otherwise. In
                        // every other case onSuccess gets the String "Server Not Responding", so
                        // the callback must check whether it received a Boolean or a String.
                        ArrayList<LinkedTreeMap<String,String>> signList=((ArrayList<LinkedTreeMap<String, String>>) response.body());
                        if(!signList.isEmpty())
                        {
                            LinkedTreeMap<String,String> linkedObj =signList.get(0);
                            if (linkedObj.containsKey("Status")){
                                responseCallBack.onSuccess(linkedObj.get("Status").equals("Success"));
                                return;
                            }
                        }
                    }
                    responseCallBack.onSuccess("Server Not Responding");
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // A transport failure is reported with the same string as a bad response, so
                    // callers cannot tell the two apart.
                    call.cancel();
                    responseCallBack.onSuccess("Server Not Responding");
                }
            });

        }

    }


    /**
     * Not static, so it can call parseDataToSignInDataObject and notifyObservers and clear
     * loginTask on the enclosing model.
     */
    class LoginTask extends AsyncTask<Void, Void, Object>
    {
        String userName;
        String password;
        LoginActivity loginActivity;

        public LoginTask(String userName, String password, LoginActivity loginActivity)
        {
            this.userName = userName;
            this.password = password;
            this.loginActivity = loginActivity;
        }

        @Override
        protected Object doInBackground(Void... params)
        {
            // Observers tell outcomes apart by type: this Long is returned when no response
            // arrives or an exception is thrown, a String holds the server's error message, and a
            // NetworkResponse means the call succeeded.
            Object result = -1L;
            try
            {
                TimeZone tz = TimeZone.getDefault();
                String timezone = tz.getID();

                Cmd cmd = CmdFactory.createSignRequest(userName, password,timezone);

                // The default time zone ID is sent with the credentials. The path segment is
                // joined with File.separator, which is "/" on Android.
                NetworkResponse networkResponse = NetworkMgr.httpPost(ApplicationTracePreferences.getAPIBaseUrl() + "/service/ProjectTracker.svc/UserLoginWithKey" + File.separator + "demo", "", cmd.toJSONString());

                if (networkResponse != null) {
                    if (networkResponse.isResponseError()) {
                        return networkResponse.getResponseMessage();
                    } else {
                        JSONArray array = networkResponse.toJsonArray();
                        // Preferences are saved only when the array is non-empty and the parsed
                        // userId is not -1. The NetworkResponse is still returned either way, so
                        // observers receive it even for an empty array.
                        if (array != null && array.length() > 0) {
                            SignInData signInData = parseDataToSignInDataObject(array);
                            if (signInData.userId != -1l)
                                Util.saveDataToPreferences(signInData);
                            return networkResponse;
                        }
                        return networkResponse;
                    }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            super.onPostExecute(result);
            // even though login fails or succeeds we should still remove progress dialog.
            Util.dismissProDialog();

            // The guard is cleared before observers are notified, so an observer may start another
            // login from inside its notification.
            loginTask = null;
            notifyObservers(result);
        }
    }

    /**
     * Async task for retrieving base settings; currently performs no work.
     */
    private class RetrieveBaseSettings extends AsyncTask<Void, Void, Void>
    {
        /**
         * Retrieves no settings; it exists only so fetchSettings can set and clear its guard.
         */
        @Override
        protected Void doInBackground(Void... params)
        {
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            retrieveBaseSettings = null;
        }
    }

    /**
     * Uses the fixed CmdConstants.MAIN_BASE_URL rather than the preferences URL. The command JSON
     * is sent as a form body under the key data. Any exception while building the request is
     * printed, and LoginTask still runs.
     */
    private void DesktopLogin(String userName, String password, LoginActivity loginActivity)
    {
        try {
            APIInterface apiInterface = APIClient.getClient(CmdConstants.MAIN_BASE_URL).create(APIInterface.class);
            if (apiInterface == null)
                return;

            TimeZone tz = TimeZone.getDefault();
            String timezone = tz.getID();

            Cmd desktopLogin = CmdFactory.deskTopSignInSignRequest(userName, password,timezone);
            MediaType mediaType = MediaType.parse(HttpConstants.URL_ENCODED_FORM);
            String jsonbody = "data=" + desktopLogin.toJSONString();
            RequestBody body = RequestBody.create(mediaType, jsonbody);
            Call<LogIndata> respListObj = apiInterface.dTLogin(body);
            System.out.println("hh login retrofit URL "+ respListObj.request().url().toString());
            respListObj.enqueue(new Callback<LogIndata>() {
                @Override
                public void onResponse(Call<LogIndata> call, Response<LogIndata> response) {
                    System.out.println("hh success Login");

                    // Status is compared case-insensitively. With "ok" and non-null data, the data
                    // is saved only when its id is not -1, but observers get the whole LogIndata
                    // whenever data is non-null. A failed save is printed and does not block the
                    // notification.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("ok")) {
                        if (response.body().getData() != null) {
                            if (response.body().getData().getId() != -1L)
                                try {
                                    Util.saveResponseToPreferences(response.body().getData());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            notifyObservers(response.body());
                        }

                    } else if (response.body() != null && response.body().getStatus().equalsIgnoreCase("error")) {
                        if (response.body().getStatus_code() != null && response.body().getStatus_code().equalsIgnoreCase("InvalidUsernameOrPassword"))
                            Util.showOkDialog(null, Env.currentActivity.getResources().getString(R.string.error_email_pass));
                    }
                    // LoginTask dismisses the dialog too, so whichever request finishes first
                    // closes it.
                    Util.dismissProDialog();
                }

                @Override
                public void onFailure(Call<LogIndata> call, Throwable t) {
                    // A transport failure closes the dialog and shows the generic error message,
                    // and nothing is sent to observers.
                    System.out.println("hh failure retrofit URL "+ t.getMessage());
                    Util.dismissProDialog();
                    Util.showErroMessage();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
     Syncs auto logout data in the background.
     */
    private class AutoLogoutDataSync extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {
            try
            {
                // Any exception from the sync is printed and swallowed, so the task always
                // completes and releases its guard.
                CommonModel.syncAutoLogOutData();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            // Clearing the field lets the next doLogin or syncAutoLogoutData start a new sync.
            autoLogoutDataSync = null;
        }
    }
}
