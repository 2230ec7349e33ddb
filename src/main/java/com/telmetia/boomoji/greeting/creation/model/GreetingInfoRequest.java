package com.telmetia.boomoji.greeting.creation.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user's greeting as the server stores it (greeting/create, my, update, delete): the greeting
 * id, the animation resource, its label, the recorded voice, its place in the list, the greeting
 * resource version and whether it is shown.
 */
public class GreetingInfoRequest {
    private String id;
    @JSONField(name = "res_name")
    private String resName;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "voice")
    private String voiceUrl;
    private int sort;
    private String gv;
    private boolean visible;

    public GreetingInfoRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getGv() {
        return gv;
    }

    public void setGv(String gv) {
        this.gv = gv;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
