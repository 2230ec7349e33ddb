/*
 * Serializable holder for one contact: name, phone and mcc strings, plus int fields for a delete
 * state and a friend source type, all read and written through plain getters and setters with no
 * checks. Strings start empty and ints start at 0, so a fresh instance returns no nulls until a
 * setter stores one.
 */
package com.telmetia.boomoji.Friends.schooltool.bean;

import java.io.Serializable;

public class FriendContactsInfo implements Serializable {
    private String contact_name = "";
    private String contact_phone = "";
    private String contact_mcc = "";
    /**
     * Stays 0 until set; this class gives no meaning to other values.
     */
    private int contact_delete_state = 0;
    private int friend_soucetype = 0;

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_mcc() {
        return contact_mcc;
    }

    public void setContact_mcc(String contact_mcc) {
        this.contact_mcc = contact_mcc;
    }

    public int getContact_delete_state() {
        return contact_delete_state;
    }

    public void setContact_delete_state(int contact_delete_state) {
        this.contact_delete_state = contact_delete_state;
    }

    public int getFriend_soucetype() {
        return friend_soucetype;
    }

    public void setFriend_soucetype(int friend_soucetype) {
        this.friend_soucetype = friend_soucetype;
    }
}
