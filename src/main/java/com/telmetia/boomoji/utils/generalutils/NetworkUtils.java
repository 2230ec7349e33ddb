/*
 * Reports whether the device has a connected network, asking the connectivity service through the
 * application context so callers need no context of their own.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telmetia.boomoji.app.BooMojiApplication;

public class NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BooMojiApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
