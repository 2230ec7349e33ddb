package com.telmetia.boomoji.Friends.service.response;


/**
 * Plain answer of the API: a code and a message.
 */
public class BaseRes {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
