/*
 * Holds thirteen String fields and checks none of them. When fastjson writes it, as
 * FastJsonConverterFactory does for non-String bodies, each getter becomes a JSON key named after
 * it; for example, getVerifycode gives "verifycode". Renaming a getter therefore renames the key
 * the server receives. By fastjson's default settings, fields left null are left out of the JSON.
 */
package com.telmetia.boomoji.user.account;

/**
 * Body of v2/reg: the new account.
 */
public class LoginRequestBean {
    private String username;
    private String password;
    private String email;
    private String phone;
    private String mcc;
    private String verifycode;
    /**
     * The year is kept as text, so a number must be turned into a String before it is set.
     */
    private String birthyear;
    private String facebookId;
    private String avatar;
    private String did;
    private String dtype;
    private String dversion;
    private String cversion;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }

    public String getBirthyear() {
        return birthyear;
    }

    public void setBirthyear(String birthyear) {
        this.birthyear = birthyear;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDversion() {
        return dversion;
    }

    public void setDversion(String dversion) {
        this.dversion = dversion;
    }

    public String getCversion() {
        return cversion;
    }

    public void setCversion(String cversion) {
        this.cversion = cversion;
    }
}
