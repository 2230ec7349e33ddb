package com.telmetia.boomoji.user.account;

/**
 * Decoded answer of user/check: exist is "1" when the name is taken.
 */
public class UserExistData {
    private String exist;

    public String getExist() {
        return exist;
    }

    public void setExist(String exist) {
        this.exist = exist;
    }
}
