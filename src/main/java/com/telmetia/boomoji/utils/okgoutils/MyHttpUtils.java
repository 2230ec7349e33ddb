/*
 * Sends GET and JSON POST requests over one shared OkHttp client with 60-second timeouts. The
 * asynchronous methods build a request, add the Authorization header through addToken and hand it
 * to enqueue, which posts each callback stage to the main thread through one shared Handler. The
 * synchronous POSTs run on the calling thread and return the raw Response.
 */
package com.telmetia.boomoji.utils.okgoutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP helper of the app: GET and JSON POST, asynchronous (callbacks on the main thread
 * through MyHttpUtilsInterface) or synchronous (the Response is returned).
 */
public class MyHttpUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posts to the main looper, so every callback runs on the UI thread in the order it was
     * posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    public MyHttpUtils(Context context) {
        mContext = context;
    }

    /**
     * GET url (params, when not empty, is appended as the query string) with an Authorization
     * header when token is not empty.
     */
    public void getUtils(String url, String params, String token, MyHttpUtilsInterface callback) {
        String full = url;
        if (params != null && !params.isEmpty()) {
            // Appends with "&" when the URL already has a query, e.g. "a?x=1" plus "y=2" gives
            // "a?x=1&y=2"; params are used as given, not encoded.
            full = url + (url.contains("?") ? "&" : "?") + params;
        }
        Request.Builder builder = new Request.Builder().url(full).get();
        addToken(builder, token);
        enqueue(builder.build(), callback);
    }

    /**
     * POSTs the JSON object without a token.
     */
    public void postJsonUtils(String url, JSONObject json, MyHttpUtilsInterface callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json.toString())).build();
        enqueue(request, callback);
    }

    /**
     * POSTs the JSON object with the Authorization header given (e.g. "Bearer ...").
     */
    public void postJsonWithTokenUtils(String url, JSONObject json, String token, MyHttpUtilsInterface callback) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json.toString()));
        addToken(builder, token);
        enqueue(builder.build(), callback);
    }

    /**
     * Synchronous JSON POST with the Authorization header given; the caller reads and closes the
     * response.
     */
    public Response postJsonWithTokenUtils(String url, JSONObject json, String token) throws IOException {
        return postStringWithTokenUtils(url, json.toString(), token);
    }

    /**
     * Synchronous POST of a JSON text with the Authorization header given.
     */
    public Response postStringWithTokenUtils(String url, String json, String token) throws IOException {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json));
        addToken(builder, token);
        // execute blocks until the response arrives, so this must not run on the main thread,
        // where Android rejects network calls.
        return CLIENT.newCall(builder.build()).execute();
    }

    private static void addToken(Request.Builder builder, String token) {
        // The token is sent exactly as given, so callers include any scheme prefix; null or empty
        // sends no header.
        if (token != null && !token.isEmpty()) {
            builder.header("Authorization", token);
        }
    }

    private void enqueue(Request request, final MyHttpUtilsInterface callback) {
        // onStart is posted before the call is queued, and the Handler runs posts in order, so it
        // always precedes onError or onSuccess.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(null);
            }
        });
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure there is no response, so onError gets null in its
                        // place.
                        callback.onError(call, null, e);
                        callback.onAfter(null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String body = null;
                IOException error = null;
                try {
                    // The body is read here on OkHttp's thread rather than the main thread, and
                    // the response is closed in finally whether or not reading succeeds.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String text = body;
                // A read error wins; otherwise a non-2xx status becomes an IOException carrying
                // the code and body, e.g. 500 with body "oops" gives "HTTP 500: oops", and onAfter
                // still receives the text.
                final Exception failure = error != null ? error
                        : response.isSuccessful() ? null : new IOException("HTTP " + response.code() + ": " + text);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(text, call, response);
                        } else {
                            callback.onError(call, response, failure);
                        }
                        callback.onAfter(text, failure);
                    }
                });
            }
        });
    }
}
