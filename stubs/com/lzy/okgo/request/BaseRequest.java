// Stand-in for OkGo 2.x (com.lzy.okgo): not served by the registry (com.lzy.net:okgo refused). Keeps the
// 2.x API the app uses and does the work with OkHttp 3 (served): GET/POST, file downloads, callbacks on the
// main thread, cancel by tag.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A request under construction: url, tag, headers and parameters, then execute. */
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract Request buildRequest();

    protected Request.Builder newBuilder(String finalUrl) {
        Request.Builder builder = new Request.Builder().url(finalUrl).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    /** Runs the request on the calling thread. */
    public Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).execute();
    }

    /**
     * Runs the request in the background. onStart runs at once; onSuccess or onError, then
     * onAfter, run on the main thread. A cancelled request reports nothing more.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        } catch (RuntimeException e) {
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) {
                    deliverError(callback, c, null, e);
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (!response.isSuccessful()) {
                    deliverError(callback, c, response, new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                    response.close();
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    if (!c.isCanceled()) {
                        deliverError(callback, c, response, e);
                    }
                    return;
                } finally {
                    response.close();
                }
                final Call fc = c;
                final Response fr = response;
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (fc.isCanceled()) {
                            return;
                        }
                        callback.onSuccess(result, fc, fr);
                        callback.onAfter(result, null);
                    }
                });
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
