/*
 * Handles errors from RxJava subscribers by type and prints the stack trace through
 * handleException in every case. The only branch that does more is an HTTP 401 while the saved
 * login flag is set, which hands off to LogOutUtils so the server can re-check the token.
 */
package com.telmetia.boomoji.user.utils;

import com.telmetia.boomoji.Friends.LOGUtils;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class BooException implements Consumer<Throwable> {
    public BooException() {
    }

    @Override
    public void accept(Throwable e) throws Exception {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 502 || httpException.code() == 500) {
                handleException(e);
            } else if (httpException.code() == 401) {

                // Guarded by the saved login flag, so a 401 that arrives while logged out starts
                // no token check; either way the error still reaches handleException.
                if (PreferenceManager.getInstance().getLoginState()) {
                    LOGUtils.LOGE("mLogOutUtils===" + PreferenceManager.getInstance().getLoginState());
                    LogOutUtils mLogOutUtils = new LogOutUtils();
                    mLogOutUtils.getAuth();
                }
                handleException(e);
            } else {
                handleException(e);
            }
        } else if (e instanceof ConnectException) {
            handleException(e);
        } else if (e instanceof UnknownHostException) {
            handleException(e);
        } else if (e instanceof SocketTimeoutException) {
            handleException(e);
        } else if (e instanceof NoRouteToHostException) {
            handleException(e);
        } else {
            handleException(e);
        }
    }

    /**
     * Every branch of accept ends here; it is protected so subclasses can replace the printing.
     */
    protected void handleException(Throwable e) {
        e.printStackTrace();
    }
}
