package com.telmetia.boomoji.discover.photobooth.service;

import com.google.gson.annotations.Expose;

/**
 * POST body for saving or deleting one of the user's own photo booth configurations: the Base64
 * config as key. It starts as an empty string, never null.
 */
public class UserPhotoJsonReq {
    @Expose
    private String key;

    public UserPhotoJsonReq() {
        this.key = "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
