/*
 * Request body for the friend save and delete calls, carrying a photo key and a friend boo id.
 * Both fields start as empty strings, so unset getters return "" rather than null.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.google.gson.annotations.Expose;

public class DoublePhotoJsonReq {
    @Expose
    private String key;

    private String friend_booid;

    public DoublePhotoJsonReq() {
        this.key = "";
        this.friend_booid = "";
    }

    public String getFriend_booid() {
        return friend_booid;
    }

    public void setFriend_booid(String friend_booid) {
        this.friend_booid = friend_booid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
