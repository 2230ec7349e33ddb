/*
 * fastjson data bean for one entry of a theater response. @JSONField maps snake_case JSON keys
 * such as u3d_type, normal_icon, pressed_icon and category_type onto camelCase fields, while uid,
 * gender, name and order bind by their own names. The info array is parsed into a list of
 * ThreaterInfoData, and each value is exposed through a plain getter and setter pair.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ThreaterResponseData {

    /**
     * The int fields stay 0 when their key is missing from the JSON.
     */
    @JSONField(name = "u3d_type")
    private int u3dType;
    @JSONField(name = "visible")
    private int visible;
    @JSONField(name = "normal_icon")
    private String normalUrl;
    private String uid;
    /**
     * Gender is kept as a String here, while VrFilmModel stores gender as an int.
     */
    private String gender;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "pressed_icon")
    private String pressedUrl;
    private String name;
    private int order;

    @JSONField(name = "category_type")
    private String categoryType;
    @JSONField(name = "info")
    private List<ThreaterInfoData> threaterInfoData;

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPressedUrl() {
        return pressedUrl;
    }

    public void setPressedUrl(String pressedUrl) {
        this.pressedUrl = pressedUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public List<ThreaterInfoData> getThreaterInfoData() {
        return threaterInfoData;
    }

    public void setThreaterInfoData(List<ThreaterInfoData> threaterInfoData) {
        this.threaterInfoData = threaterInfoData;
    }
}
