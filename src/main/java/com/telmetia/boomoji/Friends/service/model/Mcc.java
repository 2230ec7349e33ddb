package com.telmetia.boomoji.Friends.service.model;

/**
 * One country of the mcc.json dial-code list: the user part's Mcc (name, mcc, shortname) plus the
 * country code.
 */
public class Mcc extends com.telmetia.boomoji.user.code.Mcc {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
