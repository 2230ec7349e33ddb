/*
 * Carries a status code, a message and a list of UserInfo entries as plain getters and setters.
 */
package com.telmetia.boomoji.Friends.service.model;


import java.util.List;

/**
 * Answer of GET relationship/list/friends.
 */
public class MyFriendsRes {
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so a caller reading it must allow for no list at all.
     */
    private List<UserInfo> data;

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

    public List<UserInfo> getData() {
        return data;
    }

    public void setData(List<UserInfo> data) {
        this.data = data;
    }
}
