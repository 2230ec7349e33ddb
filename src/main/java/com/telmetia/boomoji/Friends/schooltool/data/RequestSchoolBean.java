/*
 * Same shape as SchoolContactsBean: an int code and a list of booid strings, stored and returned
 * without copying, and null until set.
 */
package com.telmetia.boomoji.Friends.schooltool.data;


import java.util.List;

/**
 * Answer of GET school/friends: booids of schoolmates.
 */
public class RequestSchoolBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
