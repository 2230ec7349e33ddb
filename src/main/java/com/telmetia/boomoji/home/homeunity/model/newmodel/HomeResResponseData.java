/*
 * Holds one entry of the home resource list that HomeDesignService gets from the v2 home-info
 * endpoint, where fastjson parses each element of the reply's data array into one instance. JSON
 * keys reach the fields through the JSONField names, which often differ from the field names.
 * Fields without the annotation (uid, gender, name, order) bind under their own names. Keys the
 * server leaves out keep the int fields at zero and the text and list fields null.
 */
package com.telmetia.boomoji.home.homeunity.model.newmodel;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeResResponseData {

    @JSONField(name = "active_id")
    private String activeId;

    @JSONField(name = "res_id")
    private String resId;

    @JSONField(name = "active_name")
    private String activeName;

    /**
     * Kept as an int, not a boolean, so whatever number the server sends is stored as it is; an
     * absent key reads as 0.
     */
    @JSONField(name = "is_product")
    private int isProduct;

    @JSONField(name = "u3d_type")
    private int u3dType;

    @JSONField(name = "visible")
    private int visible;

    /**
     * Filled from the normal_icon key, not from a key named after the field; pressedUrl below
     * comes from pressed_icon in the same way.
     */
    @JSONField(name = "normal_icon")
    private String normalUrl;

    @JSONField(name = "extra_info")
    private String extraInfo;

    /**
     * Nested entries from the info array; this stays null when the key is absent, so code that
     * iterates it must check for null first.
     */
    @JSONField(name = "info")
    private List<HomeResInfoData> homeResInfoData;

    /**
     * No JSONField name, so only a key spelled exactly uid fills it.
     */
    private String uid;

    private String gender;

    @JSONField(name = "pressed_icon")
    private String pressedUrl;

    private String name;

    /**
     * Bound from a plain order key; it defaults to 0 when missing, so such entries share that
     * value.
     */
    private int order;

    //data中的具体类型，角色，场景等
    @JSONField(name = "category_type")
    private int categoryType;

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public int getIsProduct() {
        return isProduct;
    }

    public void setIsProduct(int isProduct) {
        this.isProduct = isProduct;
    }

    public List<HomeResInfoData> getHomeResInfoData() {
        return homeResInfoData;
    }

    public void setHomeResInfoData(List<HomeResInfoData> homeResInfoData) {
        this.homeResInfoData = homeResInfoData;
    }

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

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

}
