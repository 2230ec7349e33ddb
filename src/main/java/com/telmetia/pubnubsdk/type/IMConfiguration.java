/*
 * A mutable holder for settings: a debug flag, publish and subscribe keys, booid, an access token,
 * a game chat room id, a device id, fcmtoken, an isChina flag and yunXinAppkey. No field has
 * @Expose and no setter checks its argument, so each getter returns whatever the last setter call
 * stored.
 */
package com.telmetia.pubnubsdk.type;

public class IMConfiguration {

    /**
     * Strings default to empty and booleans to false, so a getter called before its setter returns
     * an empty string or false rather than null.
     */
    private boolean isDebug = false;
    private String  publishKey = "";
    private String  subscribeKey = "";
    private String  booid = "";
    private String  accessToken = "";
    private String  gameChatRoomId = "";
    private String deviceId = "";
    private String fcmtoken = "";
    private boolean isChina = false;
    /**
     * yunXinAppkey is the only field with a non-empty default, so getYunXinAppkey returns that
     * literal until setYunXinAppkey replaces it.
     */
    private String yunXinAppkey = "YOUR_YUNXIN_APP_KEY";

    public String getYunXinAppkey() {
        return yunXinAppkey;
    }

    public void setYunXinAppkey(String yunXinAppkey) {
        this.yunXinAppkey = yunXinAppkey;
    }

    /**
     * JavaBean boolean naming applies here: the property is china, read with isChina and written
     * with setChina, and debug works the same way with isDebug and setDebug.
     */
    public boolean isChina() {
        return isChina;
    }

    public void setChina(boolean china) {
        isChina = china;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getPublishKey() {
        return publishKey;
    }

    public void setPublishKey(String publishKey) {
        this.publishKey = publishKey;
    }

    public String getSubscribeKey() {
        return subscribeKey;
    }

    public void setSubscribeKey(String subscribeKey) {
        this.subscribeKey = subscribeKey;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getGameChatRoomId() {
        return gameChatRoomId;
    }

    public void setGameChatRoomId(String gameChatRoomId) {
        this.gameChatRoomId = gameChatRoomId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFcmtoken() {
        return fcmtoken;
    }

    public void setFcmtoken(String fcmtoken) {
        this.fcmtoken = fcmtoken;
    }

}
