package com.telmetia.boomoji.user.acceptcode;

/**
 * Body of digits/sync: the verified phone number, its country code and the device id.
 */
public class UserRegisterData {
    private String mcc;
    private String phone;
    private String did;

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

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
