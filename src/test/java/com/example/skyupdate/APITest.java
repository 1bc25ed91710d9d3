/*
 * Points the API interface at a local MockWebServer. It checks both the request path that getModel
 * builds and how Gson maps the JSON reply onto DataAPI.
 */
package com.example.skyupdate;

import static org.junit.Assert.assertEquals;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APITest {
    @Test
    public void getModelAsksForAppIdAndReadsConfig() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(
                "{\"app_id\":\"a1\",\"app_name\":\"Locker\",\"update_flag\":\"1\",\"update_url\":\"http://u/a.apk\"}"));
        // The base URL ends in a slash, so the endpoint's relative path is appended after "/api/",
        // as the path assertion expects.
        API api = new Retrofit.Builder().baseUrl(server.url("/api/")).addConverterFactory(GsonConverterFactory.create())
                .build().create(API.class);
        DataAPI config = api.getModel("a1").execute().body();
        assertEquals("/api/get_mobileapp_config?app_id=a1", server.takeRequest().getPath());
        // Joining all four getters into one string checks every JSON key's mapping in a single
        // assertion.
        assertEquals("a1 Locker 1 http://u/a.apk",
                config.getAppID() + " " + config.getAppName() + " " + config.getUpdateFlag() + " " + config.getUpdateURL());
        server.shutdown();
    }
}
