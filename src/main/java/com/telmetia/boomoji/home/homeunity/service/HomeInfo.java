package com.telmetia.boomoji.home.homeunity.service;

import java.util.List;

/**
 * One group of a resource list: the group's type and its items.
 */
public class HomeInfo<T> {
    private String type;
    private List<T> info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<T> getInfo() {
        return info;
    }

    public void setInfo(List<T> info) {
        this.info = info;
    }
}
