/*
 * Receives one item from a fastjson parse of the info answer. Snake-case keys reach their fields
 * through the @JSONField names, and other keys match the field name as is. Nested price data comes
 * in as PayInfo and colour swatches as a list of HSB. It has no logic of its own and is not an
 * ObjectBox entity.
 */
package com.telmetia.boomoji.character.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * One item of a subtype in the body / suit info answer of CharacterApi.
 */
public class CharacterItemResponse {
    /**
     * Unannotated fields such as uid, gender, size, visible and order match JSON keys of the same
     * name.
     */
    private String uid;
    private String gender;
    @JSONField(name = "res_name")
    private String resName;
    @JSONField(name = "res_id")
    private String resId;
    @JSONField(name = "res_version")
    private String resVersion;
    @JSONField(name = "show_name")
    private String showName;
    /**
     * icon_url is kept as the raw string; this class does not check or build URLs.
     */
    @JSONField(name = "icon_url")
    private String iconUrl;
    @JSONField(name = "extra_info")
    private String extraInfo;
    /**
     * The key is last_sup_app_version. The stored entities name this value lastAppVersion, so a
     * copy must map it by hand.
     */
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    /**
     * Flags arrive as ints; a missing key leaves the Java default of 0.
     */
    @JSONField(name = "is_default")
    private int isDefault;
    private int size;
    private int visible;
    private int order;
    @JSONField(name = "lock_type")
    private int lockType;
    @JSONField(name = "lock_status")
    private int lockStatus;
    /**
     * u3d_type lands in the same-named int that the stored entities and ShoppingCartData also
     * carry.
     */
    @JSONField(name = "u3d_type")
    private int u3dType;
    /**
     * Null when the answer has no pay_info object, so a reader must check it before taking the
     * price or discount.
     */
    @JSONField(name = "pay_info")
    private PayInfo payInfo;
    /**
     * The JSON key is hsb. The list is null when the key is missing, and otherwise keeps the order
     * of the array.
     */
    @JSONField(name = "hsb")
    private List<HSB> hsbList;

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

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public List<HSB> getHsbList() {
        return hsbList;
    }

    public void setHsbList(List<HSB> hsbList) {
        this.hsbList = hsbList;
    }
}
