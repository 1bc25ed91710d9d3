/*
 * Retrofit interface fetching an app's remote configuration by its id, decoded as DataAPI.
 */
package com.example.skyupdate;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface API {
    String BASE_URL = "https://updates.example:8080/api/";

    @GET("get_mobileapp_config")
    Call<DataAPI> getModel(@Query("app_id") String id);
}
