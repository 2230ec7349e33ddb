/*
 * Bean holding account, password and appkey strings for a sign-up request body, with getters and
 * setters only; it does no validation, so unset fields stay null.
 */
package com.telmetia.boomoji.user.usermodel;

/**
 * Body of the legacy email sign-up request.
 */
public class RegisterReq {

    private String account;
    private String password;
    private String appkey;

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

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
