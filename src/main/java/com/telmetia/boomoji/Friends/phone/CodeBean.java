package com.telmetia.boomoji.Friends.phone;


/**
 * Body of POST profile/set/phone: the phone, its country code and the SMS code.
 */
public class CodeBean {
    private String phone;
    private String mcc;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
