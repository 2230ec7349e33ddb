/*
 * Wraps one private SharedPreferences file behind typed getters and setters keyed by the constants
 * below. Each instance opens the same file by name, so any instance sees the values written by
 * another. Every setter commits right away, and reads fall back to fixed defaults.
 */
package com.telmetia.boomoji.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's typed key-value store (one SharedPreferences file). A key never written reads as
 * "" (String), -1 (long), 0 (int, unless a default is given) or false (boolean).
 */
public class LocalData {

    /**
     * The preference file name; renaming it leaves every value stored so far unreachable.
     */
    private static final String PREFERENCE_NAME = "boomoji_local_data";

    public static final String ACTIVITYBOO = "activity_boo";
    public static final String KEY_HASBOO = "key_has_boo";
    public static final String KEY_HASINS = "key_has_ins";
    public static final String KEY_HASSHOWPRO = "key_has_show_pro";
    public static final String KEY_HASSHOWRIDER = "key_has_show_rider";
    public static final String KEY_HASSHOWVIDEO = "key_has_show_video";
    public static final String KEY_UPDATAFCM = "key_updata_fcm";

    public static final String HOME_RES_VERSION = "home_res_version";
    public static final String KEY_SHARE_COUNT = "key_share_count";
    public static final String LENS_RES_VERSION = "lens_res_version";
    public static final String PHOTO_BOOTH_MODEL_RES_VERSION = "photo_booth_model_res_version";
    public static final String PHOTO_BOOTH_RES_VERSION = "photo_booth_res_version";
    public static final String PROFILE_PHOTE_RES_VERSION = "profile_phote_res_version";
    public static final String STICKER_RES_VERSION = "sticker_res_version";
    public static final String VR_FILM_RES_VERSION = "vr_film_res_version";

    public static final String KEY_CURRENT_TIME = "key_current_time";

    public static final String KEY_OK_KEYBOARD = "key_ok_keyboard";
    public static final String KEY_POINT_KEYBOARD = "key_point_keyboard";
    public static final String KEY_SCENARIO_NAME = "key_scenario_name";
    public static final String KEY_USER_ALL_PROFILE = "key_user_all_profile";
    public static final String KEY_USER_AVART = "key_user_avart";
    public static final String KEY_USE_ACCOUNT = "key_use_account";
    public static final String KEY_USE_PHONE = "key_use_phone";
    public static final String KEY_USE_TOKEN = "key_use_token";

    private final SharedPreferences mSharedPreferences;

    public LocalData(Context context) {
        // MODE_PRIVATE limits the file to this app.
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // commit writes before returning, on the calling thread, and its boolean result is dropped
        // here; each setter below works the same way.
        mSharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * Reading a key stored with another type throws ClassCastException from SharedPreferences; the
     * other getters behave the same way.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * The given default is returned only when the key was never written.
     */
    public int getInt(String key, int defValue) {
        return mSharedPreferences.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * The primitive result is boxed, so the result is never null. A stored -1 cannot be told apart
     * from a key that was never written.
     */
    public Long getLong(String key) {
        return mSharedPreferences.getLong(key, -1L);
    }

    public void setLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();
    }
}
