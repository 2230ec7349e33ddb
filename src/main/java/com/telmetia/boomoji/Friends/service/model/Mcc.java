package com.telmetia.boomoji.Friends.service.model;


/**
 * One country of the mcc.json dial-code list.
 */
public class Mcc {
    private String name;
    private String mcc;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
