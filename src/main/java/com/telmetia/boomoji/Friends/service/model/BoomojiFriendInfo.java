/*
 * Holds one friend's profile fields as a mutable Serializable bean whose methods only read or
 * write their own field, so call order never matters. String fields start empty rather than null,
 * the int fields start at 0 and isBoomoji starts true. A freshly constructed instance therefore
 * reports true from isBoomoji() and 0 for selection and scale type.
 */
package com.telmetia.boomoji.Friends.service.model;

import java.io.Serializable;

public class BoomojiFriendInfo implements Serializable {
    private String avatar = "";
    private String json = "";
    private String booid = "";
    private String mcc = "";
    private String nickname = "";
    private String booname = "";
    private String phone = "";
    private String sex = "";
    private String username = "";
    private String sort = "";
    /**
     * Starts true, unlike the other flags, so it reads true until setBoomoji(false) is called.
     */
    private boolean isBoomoji = true;
    /**
     * Left at the int default 0 and read through isJsonChange, which returns the int rather than a
     * boolean.
     */
    private int isJsonChange;
    private String isLetter = "";
    private int isSelected=0;
    private int isNewFriend;
    private int scaleType=0;

    /**
     * Stored as an int, not a boolean, so any value can be set; a new instance starts at 0.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public String getIsLetter() {
        return isLetter;
    }

    public void setIsLetter(String isLetter) {
        this.isLetter = isLetter;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBooname() {
        return booname;
    }

    public void setBooname(String booname) {
        this.booname = booname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isBoomoji() {
        return isBoomoji;
    }

    public void setBoomoji(boolean boomoji) {
        isBoomoji = boomoji;
    }

    /**
     * Returns the raw int, so callers compare it to a number; bean introspection treats
     * is-prefixed getters as properties only when they return boolean.
     */
    public int isJsonChange() {
        return isJsonChange;
    }

    public void setJsonChange(int jsonChange) {
        isJsonChange = jsonChange;
    }

    /**
     * Follows the same int pattern as isJsonChange: returns the stored number, which is 0 until
     * set.
     */
    public int isNewFriend() {
        return isNewFriend;
    }

    public void setNewFriend(int newFriend) {
        isNewFriend = newFriend;
    }
}
