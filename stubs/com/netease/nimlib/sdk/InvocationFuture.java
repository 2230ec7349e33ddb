// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk;

/** Result of a service call; the callback hears the result once it is set. */
public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private T result;
    private int failCode;

    public void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        deliver();
    }

    protected void succeed(T value) {
        done = true;
        result = value;
        deliver();
    }

    protected void failWith(int code) {
        done = true;
        failCode = code;
        deliver();
    }

    private void deliver() {
        if (!done || callback == null) {
            return;
        }
        RequestCallback<T> cb = callback;
        callback = null;
        if (failCode != 0) {
            cb.onFailed(failCode);
        } else {
            cb.onSuccess(result);
        }
    }
}
