package com.telmetia.boomoji.Friends;

import android.os.Environment;
import android.util.Log;

import com.telmetia.boomoji.config.Constant;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Logcat helper. All output uses the tag "wop", and nothing is logged unless Constant.LOG_DEBUG is
 * true.
 */
public class LOGUtils {
    private static final String TOP = "wop";

    public static void LOGE(String content) {
        if (Constant.LOG_DEBUG) {
            Log.e(TOP,  content);
        }
    }

    public static void LOGV(String content) {
        if (Constant.LOG_DEBUG) {
            Log.v(TOP,content);
        }
    }

    public static void LOGI(String content) {
        if (Constant.LOG_DEBUG) {
            Log.i(TOP, content);
        }
    }

    public static void LOGD(String content) {
        if (Constant.LOG_DEBUG) {
            Log.d(TOP, content);
        }
    }

    public static void LOGW(String content) {
        if (Constant.LOG_DEBUG) {
            Log.w(TOP, content);
        }
    }

    /**
     * basePath, isAppend and sdf are defined here for file logging, but no method in this class
     * uses them.
     */
    private static final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "log" + File.separator;
    private static boolean isAppend = false;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

}
