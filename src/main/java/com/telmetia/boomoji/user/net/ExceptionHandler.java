/*
 * Turns network failures into a toast. Timeouts, refused connections, unresolved hosts,
 * unreachable routes and Retrofit HttpException each show the same retry message through
 * ToastUtil.showNoNetworkToast. Any other Throwable, including null, matches no branch and shows
 * nothing.
 */
package com.telmetia.boomoji.user.net;

import android.content.Context;

import com.telmetia.boomoji.user.utils.ToastUtil;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ExceptionHandler {

    public static void handException(Throwable thrown, Context context) {
        String tips = "";
        if (thrown instanceof SocketTimeoutException) {
            tips = "Request timed out,please try again.";
            ToastUtil.showNoNetworkToast(context, tips);
        } else if (thrown instanceof ConnectException) {
            tips = "Request timed out,please try again.";
            ToastUtil.showNoNetworkToast(context, tips);
        } else if (thrown instanceof UnknownHostException) {
            tips = "Request timed out,please try again.";
            ToastUtil.showNoNetworkToast(context, tips);
        } else if (thrown instanceof NoRouteToHostException) {
            tips = "Request timed out,please try again.";
            ToastUtil.showNoNetworkToast(context, tips);
        } else if (thrown instanceof HttpException) {
            tips = "Request timed out,please try again.";
            ToastUtil.showNoNetworkToast(context, tips);
        }
    }
}
