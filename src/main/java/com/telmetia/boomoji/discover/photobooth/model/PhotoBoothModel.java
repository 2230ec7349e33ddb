/*
 * An ObjectBox entity for one photo-booth resource, also filled from JSON through fastjson, where
 * the JSONField annotations map snake_case keys onto the fields. PhotoBoothModelCursor writes its
 * fields to the store and puts the assigned key back into photoboothmodelId. Two models are equal
 * when both id and showName match, and hashCode is built from the same pair. copy carries the key
 * and the fields without JSON names, plus some others, over from an older or same-version
 * instance, so that the next put updates the existing stored row.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Marks the class as stored by ObjectBox; PhotoBoothModelCursor.put writes every persisted field.
 */
@io.objectbox.annotation.Entity
public class PhotoBoothModel implements Serializable {

    /**
     * Store key: 0 means not yet stored, and PhotoBoothModelCursor.put writes the assigned key
     * back here.
     */
    @Id
    private long photoboothmodelId;
    /**
     * The JSON key uid fills id; together with showName it decides equals and hashCode.
     */
    @JSONField(name = "uid")
    private String id;
    @JSONField(name = "download_url")
    private String downloadUrl;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "res_id")
    private String resId;

    public void setPhotoboothmodelId(long photoboothmodelId) {
        this.photoboothmodelId = photoboothmodelId;
    }

    public long getPhotoboothmodelId() {
        return photoboothmodelId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    /**
     * copy compares this version against the other instance's to decide whether to take that
     * instance's values.
     */
    @JSONField(name = "res_version")
    private int resVersion;//资源版本
    @JSONField(name = "res_name")
    private String resName;//资源名称
    @JSONField(name = "size")
    private long size;//大小
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "order")
    private long order;
    @JSONField(name = "lock_type")
    private int lock_type;
    @JSONField(name = "icon_url")
    private String iconUrl;
    @JSONField(name = "config_file")
    private String configFile;
    @JSONField(name = "category")
    private long  category;

    /**
     * These fields have no JSONField rename; copy carries them over from another instance, and the
     * cursor stores them.
     */
    private String type;
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    @JSONField(name = "sex")
    private int sex;

    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;

    /**
     * Prints every field including status; category is wrapped in quotes even though it is a long.
     */
    @Override
    public String toString() {
        return "PhotoBoothModel{" +
                "photoboothmodelId=" + photoboothmodelId +
                ", id='" + id + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", showName='" + showName + '\'' +
                ", resId='" + resId + '\'' +
                ", resVersion=" + resVersion +
                ", resName='" + resName + '\'' +
                ", size=" + size +
                ", lastSupAppVersion='" + lastSupAppVersion + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", order=" + order +
                ", lock_type=" + lock_type +
                ", iconUrl='" + iconUrl + '\'' +
                ", configFile='" + configFile + '\'' +
                ", category='" + category + '\'' +
                ", type='" + type + '\'' +
                ", localPath='" + localPath + '\'' +
                ", localZipPath='" + localZipPath + '\'' +
                ", localGifPath='" + localGifPath + '\'' +
                ", localSequencePath='" + localSequencePath + '\'' +
                ", firstSequencePath='" + firstSequencePath + '\'' +
                ", sex=" + sex +
                ", temp1='" + temp1 + '\'' +
                ", temp2='" + temp2 + '\'' +
                ", temp3='" + temp3 + '\'' +
                ", temp4='" + temp4 + '\'' +
                ", temp5='" + temp5 + '\'' +
                ", status=" + status +
                '}';
    }
    /**
     * Declared after toString but still a normal field: the cursor stores it and copy carries it
     * over.
     */
    private int status;

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public String getLocalGifPath() {
        return localGifPath;
    }

    public void setLocalGifPath(String localGifPath) {
        this.localGifPath = localGifPath;
    }

    public String getLocalSequencePath() {
        return localSequencePath;
    }

    public void setLocalSequencePath(String localSequencePath) {
        this.localSequencePath = localSequencePath;
    }

    public String getFirstSequencePath() {
        return firstSequencePath;
    }

    public void setFirstSequencePath(String firstSequencePath) {
        this.firstSequencePath = firstSequencePath;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCategory() {
        return category;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Two PhotoBoothModel objects are equal when their id and showName strings both match; any
     * other object type falls back to identity. This object's id and showName must be set before
     * calling.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PhotoBoothModel) {
            PhotoBoothModel aboutModel = (PhotoBoothModel) obj;
            return this.id.equals(aboutModel.id) && this.showName.equals(aboutModel.showName);
        }

        return super.equals(obj);
    }

    /**
     * Same pair as equals, with a null field counting as 0: id "a" (hash 97) and a null showName
     * give 31 * 97 + 0 = 3007.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (showName != null ? showName.hashCode() : 0);
        return result;
    }

    public String getConfigFile() {
        return configFile;
    }

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        return temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp3() {
        return temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp4() {
        return temp4;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public String getTemp5() {
        return temp5;
    }

    public void setTemp5(String temp5) {
        this.temp5 = temp5;
    }

    /**
     * Merges an existing instance into this one and returns this for chaining; a null argument
     * leaves this unchanged.
     */
    public PhotoBoothModel copy(PhotoBoothModel photoBoothModel) {
        if (photoBoothModel == null) return this;
        // Only an equal or lower version is taken in. With this.resVersion 3, an argument at
        // version 2 or 3 is copied, while one at version 4 returns this untouched.
        if (photoBoothModel.getResVersion() > this.resVersion) {
            return this;
        }
        // downloadUrl, showName, resId, resVersion, resName, size, lastSupAppVersion and extraInfo
        // are not copied, so this object keeps its own values for them.
        this.id = photoBoothModel.getId();
        this.type = photoBoothModel.getType();
        this.sex = photoBoothModel.getSex();
        this.localPath = photoBoothModel.getLocalPath();
        this.localZipPath = photoBoothModel.getLocalZipPath();
        this.temp1 = photoBoothModel.getTemp1();
        this.temp2 = photoBoothModel.getTemp2();
        this.temp3 = photoBoothModel.getTemp3();
        this.temp4 = photoBoothModel.getTemp4();
        this.temp5 = photoBoothModel.getTemp5();
        this.status = photoBoothModel.getStatus();
        // Taking the other instance's key means a later put updates that stored row instead of
        // inserting a new one, as a key of 0 would.
        this.photoboothmodelId = photoBoothModel.getPhotoboothmodelId();
        this.order = photoBoothModel.getOrder();
        this.category = photoBoothModel.getCategory();
        this.configFile = photoBoothModel.getConfigFile();
        this.lock_type = photoBoothModel.getLock_type();
        this.iconUrl = photoBoothModel.getIconUrl();
        this.localGifPath = photoBoothModel.getLocalGifPath();
        this.localSequencePath = photoBoothModel.getLocalSequencePath();
        this.firstSequencePath = photoBoothModel.getFirstSequencePath();

        return this;
    }
}
