/*
 * Plain bean holding the seven string fields of a login request body: account, password, device
 * id, country code, device type and two version strings. Each getter's name matches its field, so
 * a property-based serialiser writes the keys account, password, did, mcc, dtype, cversion and
 * dversion.
 */
package com.telmetia.boomoji.user.usermodel;

/**
 * Body of the v2/login request (serialised with fastjson, then KeyAes-encoded).
 */
public class LoginReq {

    private String account;
    /**
     * Stored exactly as given; the bean itself applies no hashing or encoding.
     */
    private String password;
    private String did;
    private String mcc;
    private String dtype;
    private String cversion;
    private String dversion;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getCversion() {
        return cversion;
    }

    public void setCversion(String cversion) {
        this.cversion = cversion;
    }

    public String getDversion() {
        return dversion;
    }

    public void setDversion(String dversion) {
        this.dversion = dversion;
    }
}
