package com.belbevik.lib.retrofit;

import okhttp3.RequestBody;
import quavoria.application_trace.com.cmd.CmdConstants;
import quavoria.application_trace.com.dao.LogIndata;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The Object result leaves the JSON shape to the caller.
     */
    @GET("/maps/api/geocode/json")
    Call<Object> getAddressFromLatLong(@Query("key") String apiKey, @Query("latlng") String LatLong, @Query("sensor") boolean sensor);

    /**
     * Sign in on the PHP endpoint; the body is the form "data=" + the command's JSON.
     */
    @POST(CmdConstants.PHP_MAIN_URL)
    Call<LogIndata> dTLogin(@Body RequestBody body);

    /**
     * The day-in check; data is the command as a JSON array.
     */
    @FormUrlEncoded
    @POST(CmdConstants.BASE_URL + CmdConstants.CMD_MANAGE_DAY_IN)
    Call<Object> manageDayIn(@Field("data") String data);

}
