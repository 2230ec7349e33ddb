/*
 * Holds one downloadable home resource record that fastjson fills from JSON through the @JSONField
 * key names and that ObjectBox stores as an entity keyed by homeResId. Fields read from JSON, such
 * as download URL, version and lock state, sit beside fields for device file paths and a status
 * code. The copy method pulls most fields, including the local paths and status, from another
 * record into this one when a version check passes. Apart from copy and toString, every member is
 * a plain accessor with no checks.
 */
package com.telmetia.boomoji.home.homeunity.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class HomeResItemModel implements Serializable {
    /**
     * ObjectBox primary key: a value of 0 makes ObjectBox assign a new id on put, and a nonzero
     * value makes put write the row that has that id.
     */
    @Id
    private long homeResId;
    /**
     * The JSON key "uid" lands here, not in homeResId, so this string id and the database id are
     * separate values.
     */
    @JSONField(name = "uid")
    private String id;
    /**
     * Not touched by copy, so a record keeps its own download URL after a merge.
     */
    @JSONField(name = "download_url")
    private String downloadUrl;
    @JSONField(name = "show_name")
    private String showName;
    /**
     * Filled from the JSON key "category_id", whatever the field name suggests.
     */
    @JSONField(name = "category_id")
    private String resId;
    /**
     * Compared in copy against the other record's version to decide whether any field is taken
     * from it.
     */
    @JSONField(name = "res_version")
    private int resVersion;
    /**
     * Read from the JSON key "gender".
     */
    @JSONField(name = "gender")
    private int sex;//性别

    @JSONField(name = "res_name")
    private String resName;//动画资源文件名
    /**
     * Left alone by copy, unlike lock_type, which copy does overwrite.
     */
    @JSONField(name = "lock_status")
    private int lock_status;//是否锁定
    @JSONField(name = "size")
    private long size;//资源文件zip包大小
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "order")
    private long order;//这个是后台提供的，用于排序的值
    @JSONField(name = "lock_type")
    private int lock_type;  //锁定类型
    @JSONField(name = "icon")
    private String iconUrl;
    private String type;
    private String localPath;//本地存储路径
    private String localZipPath;//本地下载的zip包
    private String localGifPath;//本地gif存储路径
    private String localSequencePath;//本地序列图片根路径
    private String firstSequencePath;//第一张序列图片存储路径

    private String temp1;//备用1
    private String temp2;//备用2
    private String temp3;//备用3
    private String temp4;//备用4
    private String temp5;//备用5
    private int status;//模型状态

    public void setHomeResId(long homeResId) {
        this.homeResId = homeResId;
    }

    public long getHomeResId() {
        return homeResId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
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
     * Overwrites this record's fields with those of model and returns this, so calls can be
     * chained; when nothing is copied the same object still comes back.
     */
    public HomeResItemModel copy(HomeResItemModel model) {
        //为空或者传进来的版本号比当前版本号大时不复制
        if (model == null || model.getResVersion() > resVersion) {
            return this;
        }
        // downloadUrl, showName, resId, resVersion, resName, lock_status and extraInfo are not in
        // this list and keep this record's values.
        this.id = model.getId();
        this.type = model.getType();
        this.sex = model.getSex();
        // The local paths, status and temp values come from model even when model's are null, so
        // null values replace whatever this record held.
        this.localPath = model.getLocalPath();
        this.localZipPath = model.getLocalZipPath();
        this.size = model.getSize();
        this.lastSupAppVersion = model.getLastSupAppVersion();
        this.temp1 = model.getTemp1();
        this.temp2 = model.getTemp2();
        this.temp3 = model.getTemp3();
        this.temp4 = model.getTemp4();
        this.temp5 = model.getTemp5();
        this.status = model.getStatus();
        // homeResId is overwritten too, so a later ObjectBox put of this object writes to model's
        // row, or inserts a new row when model's id is 0.
        this.homeResId = model.getHomeResId();
        this.order = model.getOrder();
        this.lock_type = model.getLock_type();
        this.iconUrl = model.getIconUrl();
        this.localGifPath = model.getLocalGifPath();
        this.localSequencePath = model.getLocalSequencePath();
        this.firstSequencePath = model.getFirstSequencePath();
        return this;
    }

    public void setLock_status(int lock_status) {
        this.lock_status = lock_status;
    }

    public int getLock_status() {
        return lock_status;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    /**
     * Builds a single-line dump of every field, including the local paths and the five temp
     * values; null string fields print as null inside the quotes.
     */
    @Override
    public String toString() {
        return "HomeResItemModel{" +
                "homeResId=" + homeResId +
                ", id='" + id + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", showName='" + showName + '\'' +
                ", resId='" + resId + '\'' +
                ", resVersion=" + resVersion +
                ", resName='" + resName + '\'' +
                ", lock_status='" + lock_status + '\'' +
                ", size=" + size +
                ", lastSupAppVersion='" + lastSupAppVersion + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", order=" + order +
                ", lock_type=" + lock_type +
                ", iconUrl='" + iconUrl + '\'' +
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

    /**
     * Raising this value widens what copy accepts. With resVersion 4, a model at version 4 is
     * copied and one at version 5 is not.
     */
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
}
