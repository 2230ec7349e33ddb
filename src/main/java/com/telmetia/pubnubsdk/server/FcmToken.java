/*
 * Registers the device's push token with the IM backend. updateFcmToken builds a POST to
 * api/users/{booid}/devices carrying the device id, the token and device type android, and runs it
 * on a background thread so the caller returns at once. serverToToken makes the blocking HTTP call
 * with a Bearer access token. It returns the response body, or throws an IOException when the
 * status is not 2xx.
 */
package com.telmetia.pubnubsdk.server;

import android.annotation.SuppressLint;
import android.support.test.espresso.core.internal.deps.guava.util.concurrent.ThreadFactoryBuilder;

import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.type.IMConfiguration;
import com.telmetia.pubnubsdk.util.LOGUtil;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FcmToken {

    public static FcmToken instance;

    static {
        instance = new FcmToken();
    }

    private FcmToken() {

    }

    public static synchronized FcmToken getInstance() {
        return instance;
    }


    @SuppressLint("CheckResult")
    public void updateFcmToken(final IMConfiguration configuration) {

        // Each call creates a new executor and shuts it down right after submitting its single
        // task.
        ThreadFactory threadFactory = new ThreadFactoryBuilder()
                .setNameFormat("im-pool-pubnub-fcm-token").build();//定义线程名称

        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 200, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024), threadFactory, new ThreadPoolExecutor.AbortPolicy());

        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                String fcmtoken = configuration.getFcmtoken();
                // Both a null token and the literal string "null" are sent as an empty
                // device_token.
                if (fcmtoken == null || "null".equals(fcmtoken)) {
                    fcmtoken = "";
                }

                LOGUtil.e("IM_", "IM_IM 同步fcmtoken    FcmToken: " + fcmtoken);

                String postUrl = ImGenericFramework.getInstance().getImBaseUrl() + "api/users/" + configuration.getBooid() + "/devices";

                // Example: device id d1 and token t1 give
                // {"device_id":"d1","device_token":"t1","device_type":"android"}.
                String postBody = "{\"device_id\":\"" + configuration.getDeviceId()
                        + "\",\"device_token\":\"" + fcmtoken
                        + "\",\"device_type\":\"android\"}";

                try {

                    LOGUtil.e("IM_", "IM_IM FCM 同步 token before : " + postBody+"   url = "+postUrl);

                    // This blocking call runs on the pool thread, not the caller's. IOExceptions,
                    // including non-success statuses, are only printed.
                    String serverToToken = serverToToken(configuration.getAccessToken(), postUrl, postBody);

                    LOGUtil.e("IM_", "IM_IM FCM 同步 token 返回 : " + serverToToken);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown still lets the submitted task run to completion but rejects any later
        // submissions to this executor.
        threadPoolExecutor.shutdown();
    }

    /**
     * Content type for the request bodies built in serverToToken.
     */
    protected static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected String serverToToken(String authorization, String url, String json) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + authorization)
                .post(body)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Response response = okHttpClient.newCall(request).execute();
        // The body is closed before throwing so the connection is released. On success, string()
        // reads the body and closes it.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }

        return response.body().string();
    }
}
