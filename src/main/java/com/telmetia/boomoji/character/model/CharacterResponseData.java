/*
 * A fastjson-mapped bean for one character entry in a response, with a getter and setter per
 * field. Fields carrying @JSONField read and write the JSON key given in the annotation instead of
 * the Java name. uid, gender, name and order have no annotation and use their own names as keys.
 * Nested "subtype" entries become CharacterSubtypeItem objects.
 */
package com.telmetia.boomoji.character.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CharacterResponseData {
    @JSONField(name = "u3d_type")
    private int u3dType;
    @JSONField(name = "visible")
    private int visible;

    /**
     * Filled from the JSON key "normal_icon", so renaming the field does not change the wire
     * format; pressedUrl works the same way with "pressed_icon".
     */
    @JSONField(name = "normal_icon")
    private String normalUrl;
    private String uid;

    private String gender;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "pressed_icon")
    private String pressedUrl;

    private String name;

    private int order;
    @JSONField(name = "category_type")
    private String categoryType;
    /**
     * Mapped from the JSON key "is_product", read as an int rather than a boolean.
     */
    @JSONField(name = "is_product")
    private int productType;
    /**
     * Each element of the "subtype" array is parsed into a CharacterSubtypeItem; the list stays
     * null when the key is absent.
     */
    @JSONField(name = "subtype")
    private List<CharacterSubtypeItem> subtypeItems;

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

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<CharacterSubtypeItem> getSubtypeItems() {
        return subtypeItems;
    }

    public void setSubtypeItems(List<CharacterSubtypeItem> subtypeItems) {
        this.subtypeItems = subtypeItems;
    }
}
