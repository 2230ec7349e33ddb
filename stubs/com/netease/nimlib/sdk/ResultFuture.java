// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk;

/** The stand-in services' side of an InvocationFuture: they set its result. */
public class ResultFuture<T> extends InvocationFuture<T> {
    @Override
    public void succeed(T value) {
        super.succeed(value);
    }

    @Override
    public void failWith(int code) {
        super.failWith(code);
    }
}
