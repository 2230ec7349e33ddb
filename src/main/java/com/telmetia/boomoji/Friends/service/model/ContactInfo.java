/*
 * Holds five string fields with getters and setters and no logic. initialLetter is stored rather
 * than derived, so changing contactName through its setter leaves the letter as it was until it is
 * set too.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * A device or SIM contact read by ContactInfoManager.
 */
public class ContactInfo {
    private String contactName;
    private String phone;
    private String mcc;
    private String avatar;
    private String initialLetter;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }
}
