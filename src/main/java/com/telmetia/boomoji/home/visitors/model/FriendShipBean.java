/*
 * Holds two int counts and three strings for one record. Each value is read and written only
 * through its own getter and setter, with no checking or conversion. Implementing Serializable
 * lets instances go through standard Java serialization.
 */
package com.telmetia.boomoji.home.visitors.model;

import java.io.Serializable;

public class FriendShipBean implements Serializable {
    /**
     * No constructor sets these fields, so both counts start at 0 and the three strings start at
     * null until a setter is called.
     */
    private  int greetingCount;
    private int homeCount;

    private String booid;
    private String boo_name;
    private String user_avater;


    public int getGreetingCount() {
        return greetingCount;
    }

    public void setGreetingCount(int greetingCount) {
        this.greetingCount = greetingCount;
    }

    public int getHomeCount() {
        return homeCount;
    }

    public void setHomeCount(int homeCount) {
        this.homeCount = homeCount;
    }

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }

    public String getBoo_name() {
        return boo_name;
    }

    public void setBoo_name(String boo_name) {
        this.boo_name = boo_name;
    }

    public String getUser_avater() {
        return user_avater;
    }

    public void setUser_avater(String user_avater) {
        this.user_avater = user_avater;
    }
}
