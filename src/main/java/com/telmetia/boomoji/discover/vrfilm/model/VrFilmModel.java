/*
 * Record for a theater resource that serves two stores. fastjson fills the server fields through
 * their @JSONField names, and ObjectBox persists the entity with vrfilmId as its @Id. Fields
 * without @JSONField (type, localPath, localZipPath, temp1 to temp5 and status) bind by their own
 * names and also hold local paths and state. copy overwrites a chosen set of fields from another
 * instance, but only when that instance's resVersion is not lower. VrFilmModelCursor saves this
 * record by reading every field through the getters below.
 */
package com.telmetia.boomoji.discover.vrfilm.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * Description：影厅模型
 */
@Entity
public class VrFilmModel implements Serializable{

    /**
     * ObjectBox id. A value of 0 on a new object means it is not stored yet, and
     * VrFilmModelCursor.put writes the assigned id back through setVrfilmId.
     */
    @Id
    private long vrfilmId;
    /**
     * The JSON uid key lands in id, a String that is separate from the numeric store id vrfilmId.
     */
    @JSONField(name = "uid")
    private String id;
    @JSONField(name = "download_url")
    private String downloadUrl;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "res_id")
    private String resId;
    /**
     * copy checks this value: a source whose resVersion is lower than this one is ignored, while
     * an equal or higher one is copied.
     */
    @JSONField(name = "res_version")
    private int resVersion;
    @JSONField(name = "res_name")
    private String resName;
    @JSONField(name = "size")
    private long size;
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "order")
    private long order;

    /**
     * The field and its accessors keep the underscore name lock_type. VrFilmModel_ registers the
     * stored property under that same name.
     */
    @JSONField(name = "lock_type")
    private int lock_type;

    @JSONField(name = "lock_status")
    private int lockStatus;

    @JSONField(name = "visible")
    private int visible;
    //性别策略
    @JSONField(name = "gender")
    private int gender;

    @JSONField(name = "icon_url")
    private String iconUrl;

    @JSONField(name = "user_count")
    private int userCount;


    private String type;
    private String localPath;//本地json文件夹路径
    private String localZipPath;//本地zip包路径
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    private int status;

    /**
     * Lists most fields for logging. lockStatus, visible and gender are not in the output.
     */
    @Override
    public String toString() {
        return "VrFilmModel{" +
                "vrfilmId=" + vrfilmId +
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
                ", userCount=" + userCount +
                ", type='" + type + '\'' +
                ", localPath='" + localPath + '\'' +
                ", localZipPath='" + localZipPath + '\'' +
                ", temp1='" + temp1 + '\'' +
                ", temp2='" + temp2 + '\'' +
                ", temp3='" + temp3 + '\'' +
                ", temp4='" + temp4 + '\'' +
                ", temp5='" + temp5 + '\'' +
                ", status=" + status +
                '}';
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setVrfilmId(long vrfilmId) {
        this.vrfilmId = vrfilmId;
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

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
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


    public long getVrfilmId() {
        return vrfilmId;
    }

    /**
     * Merges model into this object and returns this so calls can be chained. A null model, or one
     * whose resVersion is lower, leaves this object unchanged. For example, with this.resVersion
     * 3, a model at 2 returns at once, while a model at 3 or 4 copies its fields. Only the fields
     * assigned below are taken, so downloadUrl, showName, resId, resVersion, resName, size,
     * lastSupAppVersion and extraInfo keep this object's values. A merge from version 4 therefore
     * still leaves resVersion at 3.
     */
    public VrFilmModel copy(VrFilmModel model){
        if (model == null){
            return this;
        }
        //比较两份数据的版本号

        if (model.getResVersion() < this.resVersion){
            return this;
        }
        this.id = model.getId();
        this.type = model.getType();
        this.localPath = model.getLocalPath();
        this.localZipPath = model.getLocalZipPath();
        this.temp1 = model.getTemp1();
        this.temp2 = model.getTemp2();
        this.temp3 = model.getTemp3();
        this.temp4 = model.getTemp4();
        this.temp5 = model.getTemp5();
        this.status = model.getStatus();
        // Taking model's vrfilmId means a later put targets that id instead of the one this object
        // held. A value of 0 makes the store assign a new one.
        this.vrfilmId = model.getVrfilmId();
        this.order = model.getOrder();


        this.lock_type = model.getLock_type();
        this.lockStatus = model.getLockStatus();
        this.visible = model.getVisible();
        this.gender = model.getGender();
        this.iconUrl = model.getIconUrl();
        this.userCount = model.getUserCount();

        return this;
    }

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
