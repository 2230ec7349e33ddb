package com.telmetia.boomoji.utils.okgoutils;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of a MyHttpUtils request, delivered on the main thread: onStart before the request,
 * then onSuccess (HTTP 2xx, the body as text) or onError, then onAfter.
 */
public abstract class MyHttpUtilsInterface {

    public abstract void onStart(BaseRequest request);

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(String s, Exception e) {
    }
}
