/*
 * Plain holder of one contact's name, phone number and mcc, set and read through getters and
 * setters; every field is null until its setter runs.
 */
package com.telmetia.boomoji.Friends.service.request;

/**
 * One phone contact as uploaded to /v2/upload/contacts.
 */
public class UploadContactsReq {
    private String name;
    private String phone;
    private String mcc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
