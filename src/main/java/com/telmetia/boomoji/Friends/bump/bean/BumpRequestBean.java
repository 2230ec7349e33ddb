/*
 * Holds two string fields, other_booid and cur_time, each with a plain getter and setter, and
 * implements Serializable so an instance can go through Java object serialization.
 */
package com.telmetia.boomoji.Friends.bump.bean;

import java.io.Serializable;

public class BumpRequestBean implements Serializable {

    private String other_booid;
    private String cur_time;

    public String getOther_booid() {
        return other_booid;
    }

    public void setOther_booid(String other_booid) {
        this.other_booid = other_booid;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }
}
