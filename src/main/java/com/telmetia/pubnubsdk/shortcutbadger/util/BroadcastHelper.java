package com.telmetia.pubnubsdk.shortcutbadger.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * BroadcastHelper
 */
public class BroadcastHelper {

    /**
     * Check broadcast available
     *
     * @param context context
     * @param intent  intent
     * @return true if has attached to some receiver or false
     */
    public static boolean canResolveBroadcast(Context context, Intent intent) {
        // Returns true only if at least one receiver matches the intent.
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        return receivers != null && receivers.size() > 0;
    }
}
