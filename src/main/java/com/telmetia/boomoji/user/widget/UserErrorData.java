package com.telmetia.boomoji.user.widget;

/**
 * Error body read with fastjson; only its message is shown.
 */
public class UserErrorData {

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
