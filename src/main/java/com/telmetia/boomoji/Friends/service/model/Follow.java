/*
 * Holds four independent string fields with getters and setters and no logic. Nothing is
 * defaulted, so any unset field is null. With no equals defined, two Follow objects compare by
 * reference.
 */
package com.telmetia.boomoji.Friends.service.model;


/**
 * The user a friend request or follow is about, with the hello message.
 */
public class Follow {
    private String username;
    private String booid;
    private String msg;
    private String requestName;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }
}
