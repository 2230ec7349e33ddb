/*
 * Stores the token, account and username from a decoded reply in a BaseModel subclass with plain
 * getters and setters and no checks; any field missing from the reply stays null.
 */
package com.telmetia.boomoji.user.usermodel;

/**
 * Decoded answer of the legacy login and register calls.
 */
public class RegisterModel extends BaseModel {

    private String token;
    private String account;
    private String username;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
