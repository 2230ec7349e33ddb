/*
 * Serializable carrier of paired profile data for the current user and one friend: booid, booname,
 * avatar, nickname, username and a JSON string for each side, twelve strings in all. Each field
 * has a plain getter and setter. No value is checked or given a default, so any of them may be
 * null.
 */
package com.telmetia.boomoji.Friends.friendhome;

import java.io.Serializable;

public class FriendHomeVrFilmBean implements Serializable {
    private String FriendBooid;
    private String meBooid;
    private String me_booname;
    private String friend_booname;
    /**
     * Avatars are kept as plain strings; nothing in this bean says whether they hold paths or
     * addresses.
     */
    private String me_avater;
    private String friend_avater;
    private String me_nickname;
    private String friend_nickname;
    private String me_username;
    private String friend_username;
    /**
     * JSON text for each side, stored exactly as given and never parsed here.
     */
    private String friend_json;
    private String me_json;

    public String getMe_json() {
        return me_json;
    }

    public void setMe_json(String me_json) {
        this.me_json = me_json;
    }

    public String getFriend_json() {
        return friend_json;
    }

    public void setFriend_json(String friend_json) {
        this.friend_json = friend_json;
    }

    public String getMe_username() {
        return me_username;
    }

    public void setMe_username(String me_username) {
        this.me_username = me_username;
    }

    public String getFriend_username() {
        return friend_username;
    }

    public void setFriend_username(String friend_username) {
        this.friend_username = friend_username;
    }

    public String getMe_nickname() {
        return me_nickname;
    }

    public void setMe_nickname(String me_nickname) {
        this.me_nickname = me_nickname;
    }

    public String getFriend_nickname() {
        return friend_nickname;
    }

    public void setFriend_nickname(String friend_nickname) {
        this.friend_nickname = friend_nickname;
    }

    public String getMe_avater() {
        return me_avater;
    }

    public void setMe_avater(String me_avater) {
        this.me_avater = me_avater;
    }

    public String getFriend_avater() {
        return friend_avater;
    }

    public void setFriend_avater(String friend_avater) {
        this.friend_avater = friend_avater;
    }

    public String getMe_booname() {
        return me_booname;
    }

    public void setMe_booname(String me_booname) {
        this.me_booname = me_booname;
    }

    public String getFriend_booname() {
        return friend_booname;
    }

    public void setFriend_booname(String friend_booname) {
        this.friend_booname = friend_booname;
    }

    public String getMeBooid() {
        return meBooid;
    }

    public void setMeBooid(String meBooid) {
        this.meBooid = meBooid;
    }

    public String getFriendBooid() {
        return FriendBooid;
    }

    /**
     * Assigns the field directly; the parameter name differs from the field only in its first
     * letter, so no this qualifier is needed.
     */
    public void setFriendBooid(String friendBooid) {
        FriendBooid = friendBooid;
    }
}
