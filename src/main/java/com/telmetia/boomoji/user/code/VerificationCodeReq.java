/*
 * Three String fields with no checks. phone and mcc name the number to text, and did is sent as
 * given.
 */
package com.telmetia.boomoji.user.code;

/**
 * Body of the SMS code request (fastjson, then KeyAes).
 */
public class VerificationCodeReq {
    private String phone;
    private String mcc;
    private String did;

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

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
