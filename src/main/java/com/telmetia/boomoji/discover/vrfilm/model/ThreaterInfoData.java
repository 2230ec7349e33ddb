/*
 * A plain data holder that fastjson fills from server JSON. Each @JSONField name maps a snake_case
 * key onto a camelCase property, which is read and written through the getters and setters. It
 * carries one film's ids, display names, lock values, version strings and counts, and has no logic
 * of its own.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One film of a theater category as the server sends it in v2/get_theater_info ("info" of each
 * ThreaterResponseData). VrFilmDataDelegate copies it into a ThreaterInfoLocalData row.
 */
public class ThreaterInfoData {

    /**
     * When a key is absent from the JSON, its String field stays null and its int field stays 0.
     */
    @JSONField(name = "res_id")
    private String resId;
    @JSONField(name = "uid")
    private String uid;
    @JSONField(name = "gender")
    private String gender;
    @JSONField(name = "icon_url")
    private String iconUrl;
    /**
     * is_default, lock_status, lock_type and visible arrive as ints rather than booleans. Their
     * meaning is not defined in this class.
     */
    @JSONField(name = "is_default")
    private int isDefault;
    /**
     * This String is not compared or parsed here. The local row stores the same value under the
     * different name lastAppVersion, so a copy must map the name by hand.
     */
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    @JSONField(name = "lock_status")
    private int lockStatus;
    @JSONField(name = "lock_type")
    private int lockType;
    /**
     * order is kept exactly as delivered, and this class does no sorting.
     */
    @JSONField(name = "order")
    private int order;
    @JSONField(name = "res_name")
    private String resName;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "size")
    private int size;
    @JSONField(name = "visible")
    private int visible;
    @JSONField(name = "res_version")
    private String resVersion;
    /**
     * extra_info is kept as one raw string that this class does not parse.
     */
    @JSONField(name = "extra_info")
    private String extraInfo;
    /**
     * user_count is a plain int copied straight from the response.
     */
    @JSONField(name = "user_count")
    private int userCount;

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public String getResVersion() {
        return resVersion;
    }

    public void setResVersion(String resVersion) {
        this.resVersion = resVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
