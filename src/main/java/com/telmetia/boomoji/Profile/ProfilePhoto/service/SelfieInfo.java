package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import com.alibaba.fastjson.JSONObject;

/**
 * Answer of v2/get_profile_photo_info read as one object: a status code and the raw data.
 */
public class SelfieInfo {
    private int code;
    private JSONObject data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
