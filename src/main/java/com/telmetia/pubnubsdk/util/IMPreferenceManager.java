/*
 * Saves the login history mark time in a private preferences file through a lazily created
 * singleton. getInstance must run first because the constructor fills the static preferences and
 * editor that the getter and setter share. The stored time reads as 0 until it is first set.
 */
package com.telmetia.pubnubsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class IMPreferenceManager {


    private static IMPreferenceManager mPreferencemManager;
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    public static final String PREFERENCE_NAME="boo_im_pro";
    private String  MY_PHONE_GCM_NEWS_INDEX = "my_phone_gcm_news_index";
    public static final String MARK_LOGIN_HISTORY_TIME = "mark_login_time_get_history";

    private IMPreferenceManager(Context context){
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context from the
     * first call is kept, and later contexts are ignored.
     */
    public synchronized static IMPreferenceManager getInstance(Context context){
        if (mPreferencemManager == null){
            mPreferencemManager = new IMPreferenceManager(context);
        }
        return mPreferencemManager;
    }

    public void setMarkLoginHistoryTime(long time){
        editor.putLong(MARK_LOGIN_HISTORY_TIME,time);
        // commit writes synchronously before it returns, and its boolean result is dropped.
        editor.commit();
    }

    public long getMarkLoginHistoryTime(){
        return mSharedPreferences.getLong(MARK_LOGIN_HISTORY_TIME,0);
    }
}
