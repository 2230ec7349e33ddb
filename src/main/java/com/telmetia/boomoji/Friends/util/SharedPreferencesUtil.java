/*
 * share() creates the single instance on first call, over a private file named boomoji_share_data,
 * and every later call returns that same instance; save, getString and remove then act on string
 * values in that file.
 */
package com.telmetia.boomoji.Friends.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmetia.boomoji.app.BooMojiApplication;

/**
 * A small string store over one SharedPreferences file, reached through share().
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "boomoji_share_data";
    private static SharedPreferencesUtil sInstance;

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling it first at the same time cannot each build an instance.
     */
    public static synchronized SharedPreferencesUtil share() {
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtil(BooMojiApplication.getAppContext());
        }
        return sInstance;
    }

    public void save(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing was saved under the key.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
