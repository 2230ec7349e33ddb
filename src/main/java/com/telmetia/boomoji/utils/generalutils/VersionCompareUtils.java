package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionCompareUtils {

    /**
     * True when the item needs a newer app: this app's version name is below the given version
     * (dotted numbers). An empty or absent version is supported.
     */
    public static boolean isSupportAssets(Context context, String lastSupportVersion) {
        if (lastSupportVersion == null || lastSupportVersion.trim().isEmpty()) {
            return false;
        }
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return compare(current, lastSupportVersion) < 0;
    }

    /**
     * Compares dotted version names part by part, numerically; a missing part counts as 0.
     */
    public static int compare(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        String digits = s.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
