/*
 * Keeps one process-wide helper for analytics events, together with the event and attribute name
 * constants that callers use. getInstance creates the instance from the first non-null Context it
 * receives and hands back that same object afterwards. Each addNewFlurryEvent overload, and
 * addNewsFlurryEvent, builds a Crashlytics Answers CustomEvent named by key. It copies one to
 * eight entries from the given map onto that event, and each attribute takes the map value stored
 * under its own name.
 */
package com.telmetia.boomoji.manager.fabricmanage;

import android.content.Context;

import com.crashlytics.android.answers.CustomEvent;

import java.util.Map;

public class FabricManagement {
    private static FabricManagement instance;
    private Context mContext;
    /**
     * ANDROID_KEYBOARD_FROM holds the same string as SHARE_FILE_FROM_KEYBOARD, so the two
     * constants are interchangeable wherever the name is compared or sent.
     */
    public static final String TAKEPHOTE = "take_phote_event", TAKEPHOTEWITHSCENARIONAME = "take_phote_with_scenarioname"
            , PLAYVIDEP = "paly_video_event", PLAYVIDEPWITHSCENARIONAME = "paly_video_with_scenarioname"
            , SAVEPHOTEFILE = "save_phote_event", SAVEVIDEOFILE = "save_video_event", SAVEFILEWITHSCENARIONAME = "file_with_scenarioname"
            , SHAREPHOTEFILE = "share_phote_event", SHAREVIDEOFILE = "share_video_event", ANDROID_KEYBOARD_USE = "android_keyboard_use"
            , SHARE_FILE_FROM_APP = "share_file_from_app", SHARE_FILE_FROM_KEYBOARD = "share_file_from_keyboard"
            , FILETYPE = "file_type", NOTIFICATIONSTATUS = "push_notification_open", INVITE_FROM = "invite_from", INVITE_FROM_APP = "invite_from_app",
            INVITE_FROM_KEYBOARD = "invite_from_keyboard", ANDROID_KEYBOARD_ACTIVE = "android_keyboard_active", ANDROID_KEYBOARD_FROM = "share_file_from_keyboard", ANDROID_KEYBOARD_BEENUSE = "android_keyboard_beenuse"
            , AD_HOMEALERT_VIEW = "ad_homealert_view", AD_HOMEALERT_DOWNLOAD_TAP = "ad_homealert_download_tap";

    /**
     * Invite origins accepted by addFlurryInvite; the first two match the names of the
     * INVITE_FROM_APP and INVITE_FROM_KEYBOARD string constants.
     */
    public enum InviteType {INVITE_FROM_APP, INVITE_FROM_KEYBOARD, Unknown}

    ;

    /**
     * Public and mutable, so any class may replace the default NO Effect.
     */
    public static String lenGroup = "NO Effect";

    /**
     * Private, so that getInstance is the only way to create an instance; the stored context is
     * the one passed on the first successful call.
     */
    private FabricManagement(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; while none exists a null
     * context makes it return null, and once one exists the argument is ignored.
     */
    public static synchronized FabricManagement getInstance(Context mContext) {
        if (instance == null) {
            if (mContext != null) {
                instance = new FabricManagement(mContext);
            }
        }
        return instance;
    }

    public void addFlurrySignUp() {
    }

    /**
     * Attribute name and map key are the same string: with value file_type and a map holding
     * file_type to gif, the event gets file_type set to gif; an absent key passes null as the
     * attribute value.
     */
    public void addNewFlurryEvent(String key, Map<String, String> map, String value) {
        // The event is created anew on every call, so nothing carries over between calls.
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value, map.get(value));

    }

    /**
     * Extends the single-attribute form to two names; the longer overloads below follow the same
     * lookup for three to eight names.
     */
    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));


    }
    /**
     * Unlike the String-map overloads, values are converted with toString, so a key missing from
     * the map throws NullPointerException instead of passing null.
     */
    public void addNewsFlurryEvent(String key, Map<String, Object> map, String value1, String value2) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1).toString());
        customEvent.putCustomAttribute(value2, map.get(value2).toString());


    }
    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2, String value3) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));
        customEvent.putCustomAttribute(value3, map.get(value3));


    }

    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2, String value3, String value4) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));
        customEvent.putCustomAttribute(value3, map.get(value3));
        customEvent.putCustomAttribute(value4, map.get(value4));


    }

    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2, String value3, String value4, String value5) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));
        customEvent.putCustomAttribute(value3, map.get(value3));
        customEvent.putCustomAttribute(value4, map.get(value4));
        customEvent.putCustomAttribute(value5, map.get(value5));


    }

    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2, String value3, String value4, String value5,String value6) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));
        customEvent.putCustomAttribute(value3, map.get(value3));
        customEvent.putCustomAttribute(value4, map.get(value4));
        customEvent.putCustomAttribute(value5, map.get(value5));
        customEvent.putCustomAttribute(value6, map.get(value6));


    }
    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2, String value3, String value4, String value5,String value6,String value7) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));
        customEvent.putCustomAttribute(value3, map.get(value3));
        customEvent.putCustomAttribute(value4, map.get(value4));
        customEvent.putCustomAttribute(value5, map.get(value5));
        customEvent.putCustomAttribute(value6, map.get(value6));
        customEvent.putCustomAttribute(value7, map.get(value7));
    }
    public void addNewFlurryEvent(String key, Map<String, String> map, String value1, String value2, String value3, String value4, String value5,String value6,String value7,String value8) {
        CustomEvent customEvent = new CustomEvent(key);
        customEvent.putCustomAttribute(value1, map.get(value1));
        customEvent.putCustomAttribute(value2, map.get(value2));
        customEvent.putCustomAttribute(value3, map.get(value3));
        customEvent.putCustomAttribute(value4, map.get(value4));
        customEvent.putCustomAttribute(value5, map.get(value5));
        customEvent.putCustomAttribute(value6, map.get(value6));
        customEvent.putCustomAttribute(value7, map.get(value7));
        customEvent.putCustomAttribute(value8, map.get(value8));

    }
    public void addFlurryEvent(String type,  String value, String key) {
    }
    public void addFlurryEvent(String type,  String value, String key,String value2, String key2) {
    }

    public void addFlurryEvent(String type) {
    }

    public void addFlurrySignIn() {
    }

    public void addFlurryShareFile(String fileType) {
    }

    public void addFlurryInvite(InviteType inviteType) {
        switch (inviteType) {
            default:
                return;
        }
    }


    public void addFlurryInvite() {
    }
}
