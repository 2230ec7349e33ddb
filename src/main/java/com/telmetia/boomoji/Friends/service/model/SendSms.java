/*
 * Stores a status code, a message and one boolean answer behind getters and setters; nothing in
 * this class sends anything.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * Answer of GET /api/init: whether the server sends invite SMS itself.
 */
public class SendSms {
    private int code;
    private String message;
    /**
     * False until setSend is called with true.
     */
    private boolean send;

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

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
