package com.telmetia.pubnubsdk.util;

import android.util.Log;

/**
 * Log helper of the IM layer; prints only while IMConstant.DEBUG is on.
 */
public class LOGUtil {

    private static final String TAG = "IM_";

    public static void e(String tag, String msg) {
        if (IMConstant.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
