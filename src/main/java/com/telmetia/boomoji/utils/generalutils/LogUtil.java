/*
 * Thin logcat wrappers that send error and debug messages under a tag, which defaults to
 * "boomoji", and drop every message when the build flag BuildConfig.LOG_DEBUG is off.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.util.Log;

import com.telmetia.boomoji.BuildConfig;

/**
 * Logcat helper. Nothing is written unless BuildConfig.LOG_DEBUG is on.
 */
public class LogUtil {

    private static final String TAG = "boomoji";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
