/*
 * One bean serves both reset routes and checks nothing. Email and phone may both be set, or
 * neither, and the body goes out exactly as set.
 */
package com.telmetia.boomoji.user.forgot.data;

/**
 * Body of resetPassword: the account (email or phone and code) and the new password.
 */
public class ForgetPasswordReq {
    private String email;
    private String phone;
    private String mcc;
    private String code;
    private String newpassword;
    /**
     * did is sent as given, next to the account fields and the new password.
     */
    private String did;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
