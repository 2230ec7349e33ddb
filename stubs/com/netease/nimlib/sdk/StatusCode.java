// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT;

    /** True for states after which the SDK does not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
