/*
 * Two strings, phone and mcc, each with a getter and setter; nothing here checks or formats them.
 */
package com.telmetia.boomoji.Friends.schooltool.bean;


/**
 * Body of POST v2/user/invite: the contact to invite.
 */
public class ContactsMsgInfo {
    private String phone;
    private String mcc;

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
}
