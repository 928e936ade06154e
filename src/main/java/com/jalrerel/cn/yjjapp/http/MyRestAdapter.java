/*
 * Builds one shared RestAdapter whose endpoint is the server address followed by /api. It is
 * created once, when the class loads.
 */
package com.jalrerel.cn.yjjapp.http;

import retrofit.RestAdapter;

public class MyRestAdapter {

    /**
     * Taken from the yjjapp.server system property, with the built-in default used when that
     * property is unset.
     */
    public static final String SERVER = System.getProperty("yjjapp.server", "http://203.0.113.10:8000");
    private static final String HOST = SERVER + "/api";
    private static final RestAdapter REST_ADAPTER =
            new RestAdapter.Builder().setEndpoint(HOST).build();

    static {
        // Request bodies carry passwords and tokens, so they are not logged
        REST_ADAPTER.setLogLevel(RestAdapter.LogLevel.BASIC);
    }

    /**
     * Private, so the class is used only through its static members.
     */
    private MyRestAdapter() {
    }

    public static RestAdapter getRestAdapter() {
        return REST_ADAPTER;
    }
}
