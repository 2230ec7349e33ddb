/*
 * Reads the running app's package name and version name from a context.
 */
package com.telmetia.boomoji.manager.dipperhelp.statistics.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    public static String getLocalPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's version name, or "" when it can't be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details. The lookup still declares
            // NameNotFoundException, even for the app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
