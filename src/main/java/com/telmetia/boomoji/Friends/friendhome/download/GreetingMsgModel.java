/*
 * Mutable data holder for one received greeting message, filled by MessageDownloadManeger. It
 * carries the sender, room and message ids, the greeting resource name, and the remote and local
 * locations of both the audio and the bundle. The values are plain strings with no checks.
 * toString lists every field and is used for debug logging.
 */
package com.telmetia.boomoji.Friends.friendhome.download;

public class GreetingMsgModel {
    /**
     * Sender id taken from the chat message; the download flow posts its hide-loading events with
     * this value.
     */
    private String friendBooId;
    /**
     * Material name from the chat message, matched against GreetingInfo.resName to find the bundle
     * record.
     */
    private String bundleResName;
    private String roomId;
    private String msgId;
    /**
     * Remote sound URL from the chat message; the audio file is named after the text following its
     * last slash.
     */
    private String audioUrl;
    /**
     * Left unset by getGreetingMsgModel and filled in later by receiveMsg from the GreetingInfo
     * name, version and gender.
     */
    private String BundleUrl;
    private String localAudioUrl;
    /**
     * Set only when the matching GreetingInfo already has an unzipped path, so it stays null on
     * the bundle-download route.
     */
    private String localBundleUrl;

    public String getBundleResName() {
        return bundleResName;
    }

    public void setBundleResName(String bundleResName) {
        this.bundleResName = bundleResName;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getBundleUrl() {
        return BundleUrl;
    }

    public void setBundleUrl(String bundleUrl) {
        BundleUrl = bundleUrl;
    }

    public String getLocalAudioUrl() {
        return localAudioUrl;
    }

    public void setLocalAudioUrl(String localAudioUrl) {
        this.localAudioUrl = localAudioUrl;
    }

    public String getLocalBundleUrl() {
        return localBundleUrl;
    }

    public void setLocalBundleUrl(String localBundleUrl) {
        this.localBundleUrl = localBundleUrl;
    }

    public String getFriendBooId() {
        return friendBooId;
    }

    public void setFriendBooId(String friendBooId) {
        this.friendBooId = friendBooId;
    }

    @Override
    public String toString() {
        return "GreetingMsgModel{" +
                "friendBooId='" + friendBooId + '\'' +
                ", bundleResName='" + bundleResName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", BundleUrl='" + BundleUrl + '\'' +
                ", localAudioUrl='" + localAudioUrl + '\'' +
                ", localBundleUrl='" + localBundleUrl + '\'' +
                '}';
    }
}
