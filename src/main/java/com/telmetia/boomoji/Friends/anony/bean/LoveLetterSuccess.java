/*
 * Five string fields, each with a getter and setter, describe the matched user: avatar, booid,
 * username, nikename and phone. No field is checked or given a default, so any of them stays null
 * when never set, and a reader building the match dialog must allow for that.
 */
package com.telmetia.boomoji.Friends.anony.bean;

/**
 * One matched crush, as listed under data.matched of POST /v2/crush/send, or built from
 * AnonyMatchInfo for the match dialog.
 */
public class LoveLetterSuccess {

    private String avatar;
    private String booid;
    private String username;
    private String nikename;
    private String phone;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
