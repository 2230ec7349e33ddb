/*
 * Reads and writes booleans and strings in one private preferences file, which each call opens
 * again by its name.
 */
package com.telmetia.boomoji.utils.generalutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the "config" preferences file.
 */
public class PrefUtils {

    private static final String PREF_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // commit writes to disk synchronously before returning, so the value is stored when the
        // call ends; its success result is dropped.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * Removes whatever is stored under the key, whatever its type, despite the method's name.
     */
    public static void removeString(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
