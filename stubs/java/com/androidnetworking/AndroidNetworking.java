// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no
// reachable registry serves. Builds requests that OkHttp runs; see ANRequest.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    /**
     * Later requests run on this client.
     */
    public static synchronized void initialize(Context context, OkHttpClient okHttpClient) {
        // The context goes unused here; the library's initialize also gives a client with no cache
        // a disk cache.
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder(ANRequest.Builder.GET, url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder(ANRequest.Builder.POST, url);
    }

    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder(ANRequest.Builder.MULTIPART, url);
    }
}
