package com.telmetia.pubnubsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device/app facts sent along with IM messages.
 */
public class IMPhoneInfo {

    /**
     * The app's versionName, or "" when it can't be read.
     */
    public static String getVersionNumber(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
