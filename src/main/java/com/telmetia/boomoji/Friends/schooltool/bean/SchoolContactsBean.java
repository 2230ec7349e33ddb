/*
 * The top-level code comes with data as a plain list of booid strings; the list is stored and
 * returned as is, and stays null until set.
 */
package com.telmetia.boomoji.Friends.schooltool.bean;


import java.util.List;

/**
 * Answer of GET relationship/school/recommend: recommended booids.
 */
public class SchoolContactsBean {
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
