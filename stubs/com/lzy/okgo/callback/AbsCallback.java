// Stand-in for OkGo 2.x (com.lzy.okgo): not served by the registry (com.lzy.net:okgo refused). Keeps the
// 2.x API the app uses and does the work with OkHttp 3 (served): GET/POST, file downloads, callbacks on the
// main thread, cancel by tag.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/** Hears one request: start, the converted result or the error, then the end. */
public abstract class AbsCallback<T> {

    public void onStart(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }

    /** Progress of a download: bytes so far, total bytes (-1 if unknown), fraction, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Turns the response into the result; runs in the background. */
    public abstract T convertSuccess(Response response) throws Exception;
}
