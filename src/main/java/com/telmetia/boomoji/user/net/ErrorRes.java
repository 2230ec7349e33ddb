package com.telmetia.boomoji.user.net;

/**
 * Error body of the auth server: a code and a message.
 */
public class ErrorRes {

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
