// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

/** Entry point: init keeps the options, getService hands out one in-process service per type. */
public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context ctx, LoginInfo info, SDKOptions opts) {
        context = ctx;
        options = opts;
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            if (type == AuthService.class) {
                service = new AuthService();
            } else if (type == AuthServiceObserver.class) {
                service = new AuthServiceObserver();
            } else if (type == MsgService.class) {
                service = new MsgService();
            } else if (type == MsgServiceObserve.class) {
                service = new MsgServiceObserve();
            } else {
                throw new IllegalArgumentException("no such service: " + type.getName());
            }
            services.put(type, service);
        }
        return (T) service;
    }
}
