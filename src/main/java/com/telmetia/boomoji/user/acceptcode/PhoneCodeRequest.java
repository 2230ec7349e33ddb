/*
 * Carries the SMS code the user typed, with the mcc and phone it belongs to. It is a plain bean
 * with no checks, so any field may be null.
 */
package com.telmetia.boomoji.user.acceptcode;

/**
 * Body of verificationCode/sms/verify: the typed code for a phone number.
 */
public class PhoneCodeRequest {
    private String code;
    private String mcc;
    private String phone;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
