/*
 * Request body carrying a single booid, empty by default, marked with @Expose so Gson includes it
 * when exposure filtering is on.
 */
package com.telmetia.boomoji.Friends.service.request;

import com.google.gson.annotations.Expose;

public class UserinfoReq{
    @Expose
    private String booid = "";

    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }
}
