/*
 * An ObjectBox entity for one film row. It holds the server fields copied over, plus local-only
 * fields: the owning theater type's uid, two download paths, a status and a spare temp1 string.
 * Every field is a primitive or a String, so default Java serialization covers the class without
 * extra code. ObjectBox creates rows through the implicit no-argument constructor.
 */
package com.telmetia.boomoji.discover.vrfilm.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * One VR film of a theater type, with its local download paths; passed between screens as an extra.
 */
@Entity
public class ThreaterInfoLocalData implements Serializable {

    /**
     * ObjectBox assigns the id on the first put when it is 0, so new rows must leave it at 0.
     * Putting a row with a non-zero id overwrites the stored row with that id.
     */
    @Id
    private long id;
    private int isDefault;
    private int size;
    private int visible;
    private String gender;
    private String resId;
    private String resName;
    private String iconUrl;
    /**
     * Holds the value of last_sup_app_version from the server model, under a different name.
     */
    private String lastAppVersion;
    private String extraInfo;
    private String uid;
    private int order;
    private String resVersion;
    private String showName;
    private int lockType;
    private int lockStatus;
    /**
     * Ties the film to its theater type through that type's uid string rather than through an
     * ObjectBox relation. Queries for one type's films match on this string.
     */
    private String threaterInfoTypeUid;
    private int userCount;
    /**
     * A free string slot whose meaning this class does not fix.
     */
    private String temp1;
    /**
     * localPath and localZipPath are device file paths, and nothing here checks that the files
     * exist.
     */
    private String localPath;
    private String localZipPath;
    /**
     * status is a plain int whose values are not defined in this class.
     */
    private int status;

    /**
     * ObjectBox reaches the private fields through these getters and setters, so their names must
     * keep matching the fields.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLastAppVersion() {
        return lastAppVersion;
    }

    public void setLastAppVersion(String lastAppVersion) {
        this.lastAppVersion = lastAppVersion;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public String getThreaterInfoTypeUid() {
        return threaterInfoTypeUid;
    }

    public void setThreaterInfoTypeUid(String threaterInfoTypeUid) {
        this.threaterInfoTypeUid = threaterInfoTypeUid;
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
