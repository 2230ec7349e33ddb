/*
 * Receives one subtype from a fastjson parse: icon_url and hsb map through @JSONField, and the
 * other keys map by field name. Its info list holds the subtype's items as CharacterItemResponse,
 * so one parse yields the subtype and all its items together.
 */
package com.telmetia.boomoji.character.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One subtype of a body / suit type in the info answer of CharacterApi, with its colours and
 * items.
 */
public class CharacterSubtypeItem {
    private String uid;
    private String name;
    private String gender;
    @JSONField(name = "icon_url")
    private String iconUrl;
    private int order;
    private int visible;
    /**
     * Subtype-level swatches from the hsb key; null if the key is absent.
     */
    @JSONField(name = "hsb")
    private List<HSB> hsbList;
    /**
     * Item list under the key info. It is null when the key is missing, so callers must check
     * before iterating; an empty array gives an empty list.
     */
    private List<CharacterItemResponse> info;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public List<HSB> getHsbList() {
        return hsbList;
    }

    public void setHsbList(List<HSB> hsbList) {
        this.hsbList = hsbList;
    }

    public List<CharacterItemResponse> getInfo() {
        return info;
    }

    public void setInfo(List<CharacterItemResponse> info) {
        this.info = info;
    }
}
