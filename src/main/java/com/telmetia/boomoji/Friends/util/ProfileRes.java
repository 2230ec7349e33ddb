/*
 * Stores the user's own profile values as strings behind getters and setters; each is null until
 * its setter runs, and no field is parsed or checked here.
 */
package com.telmetia.boomoji.Friends.util;

/**
 * The user's own profile as the decrypted /profile answer gives it.
 */
public class ProfileRes {
    private String booid;
    private String username;
    private String nickname;
    private String phone;
    /**
     * mcc beside phone, the same split used by UploadContactsReq and ContactRes.UserBean.
     */
    private String mcc;
    private String sex;
    /**
     * Kept as the raw string; no date parsing happens in this class.
     */
    private String birthday;
    /**
     * A count held as a String, so a caller needing a number must parse it and handle null or
     * non-numeric text.
     */
    private String max_friend_count;

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMax_friend_count() {
        return max_friend_count;
    }

    public void setMax_friend_count(String max_friend_count) {
        this.max_friend_count = max_friend_count;
    }
}
