/*
 * Records, per runtime permission, a yes/no flag in a shared-preferences file named
 * boomoji_permission, so that a permission's stored state can be read back later. A single lazily
 * created instance opens the preferences file once, and the static preferences object and editor
 * belong to that instance. Each setter writes one boolean under its own key and commits straight
 * away. Each getter reads the same key and returns false when nothing has been stored yet. Callers
 * either call init with a context first or let getInstance fall back to the application context.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmetia.boomoji.app.BooMojiApplication;

public class PermissionPreference {
    /**
     * The only instance; once it exists, further init calls keep it and ignore the context they
     * pass.
     */
    private static PermissionPreference mPreferencemManager;
    private static SharedPreferences mSharedPreferences;
    /**
     * One editor is reused by every setter, so writes from different setters go through the same
     * pending edit before each commit.
     */
    private static SharedPreferences.Editor editor;
    public static final String PREFERENCE_NAME = "boomoji_permission";
    /**
     * Each key is the Android permission name plus "_state"; changing a key string makes values
     * stored under the old key unreachable, so the getter returns false again.
     */
    private String WRITE_EXTERNAL_STORAGE_STATE = "android.permission.WRITE_EXTERNAL_STORAGE_state";
    private String CAMERA_STATE = "android.permission.CAMERA_state";
    private String RECORD_AUDIO_STATE = "android.permission.RECORD_AUDIO_state";
    private String ACCESS_FINE_LOCATIONSTATE = "android.permission.ACCESS_FINE_LOCATION_state";
    private String READ_CONTACTS_STATE = "android.permission.READ_CONTACTS_state";
    private String READ_PHONE_STATE_STATE = "android.permission.READ_PHONE_STATE_state";
    private String SEND_SMS_STATE = "android.permission.SEND_SMS_state";

    private PermissionPreference(Context context){
        // The context is used only here to open the file; it is not kept by this class.
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
        editor = mSharedPreferences.edit();
    }

    /**
     * Synchronized, so two threads calling at once cannot create two instances that reopen the
     * file.
     */
    public synchronized static void init(Context context){
        if( mPreferencemManager==null) {
            mPreferencemManager = new PermissionPreference(context);
        }
    }

    public synchronized static PermissionPreference getInstance(){
        if( mPreferencemManager==null) {
            // Without an earlier init call, the first getInstance builds the instance from the
            // application's static context.
            init(BooMojiApplication.mContext);
        }
        return mPreferencemManager;
    }

    /**
     * 存储权限
     * @param state
     */
    public void setWriteStorageState(boolean state){
        editor.putBoolean(WRITE_EXTERNAL_STORAGE_STATE, state);
        // commit writes to disk on the calling thread before returning; its success result is
        // dropped.
        editor.commit();
    }
    public boolean getWriteStorageState(){
        // false is the default for a key never written, so "never recorded" and "recorded as
        // false" read the same.
        return mSharedPreferences.getBoolean(WRITE_EXTERNAL_STORAGE_STATE, false);
    }

    /**
     * 摄像头权限
     * @param state
     */
    public void setCameraState(boolean state){
        editor.putBoolean(CAMERA_STATE, state);
        editor.commit();
    }
    public boolean getCameraState(){
        return mSharedPreferences.getBoolean(CAMERA_STATE, false);
    }

    /**
     * 录音权限
     * @param state
     */
    public void setRecordAudioState(boolean state){
        editor.putBoolean(RECORD_AUDIO_STATE, state);
        editor.commit();
    }
    public boolean getRecordAudioState(){
        return mSharedPreferences.getBoolean(RECORD_AUDIO_STATE, false);
    }

    /**
     * GPS权限
     * @param state
     */
    public void setAccessFineLocationState(boolean state){
        editor.putBoolean(ACCESS_FINE_LOCATIONSTATE, state);
        editor.commit();
    }
    public boolean getAccessFineLocationState(){
        return mSharedPreferences.getBoolean(ACCESS_FINE_LOCATIONSTATE, false);
    }

    /**
     * 通讯录权限
     * @param state
     */
    public void setReadContactsState(boolean state){
        editor.putBoolean(READ_CONTACTS_STATE, state);
        editor.commit();
    }
    public boolean getReadContactsState(){
        return mSharedPreferences.getBoolean(READ_CONTACTS_STATE, false);
    }

    /**
     * 电话状态权限
     * @param state
     */
    public void setReadPhoneState(boolean state){
        editor.putBoolean(READ_PHONE_STATE_STATE, state);
        editor.commit();
    }
    public boolean getReadPhoneState(){
        return mSharedPreferences.getBoolean(READ_PHONE_STATE_STATE, false);
    }

    /**
     * 短信权限
     * @param state
     */
    public void setSendSmsState(boolean state){
        editor.putBoolean(SEND_SMS_STATE, state);
        editor.commit();
    }
    public boolean getSendSmsState(){
        return mSharedPreferences.getBoolean(SEND_SMS_STATE, false);
    }



}
