package com.telmetia.boomoji.Friends.anony.bean;

/**
 * Answer of GET /v2/crush/cleanpoint; only its code is read.
 */
public class SendSuccessInfo {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
