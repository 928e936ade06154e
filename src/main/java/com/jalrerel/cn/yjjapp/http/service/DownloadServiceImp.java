/*
 * Downloads image files from a given host through a Retrofit service that runs on OkHttp. Each
 * instance builds its own adapter and proxy, separate from the shared API adapter.
 */
package com.jalrerel.cn.yjjapp.http.service;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;

public class DownloadServiceImp {

    private RestAdapter restAdapter;
    private DownloadService service;

    public DownloadServiceImp(String host) {
        OkHttpClient client = new OkHttpClient();
        // Connecting times out after five seconds; the shown code sets no read timeout.
        client.setConnectTimeout(5, TimeUnit.SECONDS);
        restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(client))
                .setEndpoint(host)
                .build();
        restAdapter.setLogLevel(RestAdapter.LogLevel.FULL);
        service = restAdapter.create(DownloadService.class);
    }

    /**
     * Makes a blocking call that returns the raw response. If the call throws, the stack trace is
     * printed and null is returned, so callers must check for null.
     */
    public Response getImgfile(String path) {
        Response response = null;
        try {
            response = service.getFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public interface DownloadService {
        @GET("/{filepath}")
        @Headers("Content-Type: image/jpeg")
        Response getFile(@Path(value = "filepath", encode = false) String filePath);
    }
}
