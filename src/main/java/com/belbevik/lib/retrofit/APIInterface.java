package com.belbevik.lib.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APIInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The Object result leaves the JSON shape to the caller.
     */
    @GET("/maps/api/geocode/json")
    Call<Object> getAddressFromLatLong(@Query("key") String apiKey, @Query("latlng") String LatLong, @Query("sensor") boolean sensor);

}
