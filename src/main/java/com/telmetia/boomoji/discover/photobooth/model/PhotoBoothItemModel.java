/*
 * One photo booth resource as sent by the server and kept in the local ObjectBox store. Fastjson
 * fills the server fields through their @JSONField keys, while the other fields hold local
 * download paths, spare text slots and a status. PhotoBoothItemModelCursor reads the getters to
 * write each object, and copy carries local state from a stored object onto this one.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class PhotoBoothItemModel implements Serializable {

    /**
     * Store key. It is 0 until the first put, and the cursor writes back the id that the store
     * assigns.
     */
    @Id
    private long photoboothId;
    @JSONField(name = "uid")
    private String id;
    @JSONField(name = "download_url")
    private String downloadUrl;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "res_id")
    private String resId;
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
    @JSONField(name = "lock_type")
    private int lock_type;
    @JSONField(name = "icon_url")
    private String iconUrl;
    private String type;
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    @JSONField(name = "sex")
    private int sex;

    /**
     * These five spare text slots are stored and copied like any other field.
     */
    private String temp1;
    private String temp2;
    private String temp3;
    private String temp4;
    private String temp5;
    private int status;

    @Override
    public String toString() {
        // Prints every field, nulls included, for debug logs.
        return "PhotoBoothItemModel{" +
                "photoboothId=" + photoboothId +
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

    public void setPhotoboothId(long photoboothId) {
        this.photoboothId = photoboothId;
    }

    public long getPhotoboothId() {
        return this.photoboothId;
    }

    public String getResId() {
        return this.resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTemp1() {
        return this.temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        return this.temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp3() {
        return this.temp3;
    }

    public void setTemp3(String temp3) {
        this.temp3 = temp3;
    }

    public String getTemp4() {
        return this.temp4;
    }

    public void setTemp4(String temp4) {
        this.temp4 = temp4;
    }

    public String getTemp5() {
        return this.temp5;
    }

    public void setTemp5(String temp5) {
        this.temp5 = temp5;
    }

    /**
     * Merges pack's local fields into this object and returns this object so calls can chain. A
     * null pack leaves this unchanged. If pack's resVersion is greater than this one's, nothing is
     * copied either: with this at 3 and pack at 5 it returns at once, and with pack at 3 or lower
     * it copies. Server fields such as downloadUrl, showName, resId, resVersion, resName, size,
     * lastSupAppVersion and extraInfo are never taken from pack.
     */
    public PhotoBoothItemModel copy(PhotoBoothItemModel pack) {
        if (pack != null) {
            if (pack.getResVersion() > resVersion)
                return this;
            this.id = pack.getId();
            this.type = pack.getType();
            this.sex = pack.getSex();
            this.localPath = pack.getLocalPath();
            this.localZipPath = pack.getLocalZipPath();
            this.temp1 = pack.getTemp1();
            this.temp2 = pack.getTemp2();
            this.temp3 = pack.getTemp3();
            this.temp4 = pack.getTemp4();
            this.temp5 = pack.getTemp5();
            this.status = pack.getStatus();
            // The store key is copied too, so a later put of this object writes over pack's stored
            // row and does not add a new one.
            this.photoboothId = pack.getPhotoboothId();
            this.order = pack.getOrder();
            this.lock_type = pack.getLock_type();
            this.iconUrl = pack.getIconUrl();
            this.localGifPath = pack.getLocalGifPath();
            this.localSequencePath = pack.getLocalSequencePath();
            this.firstSequencePath = pack.getFirstSequencePath();
        }
        return this;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShowName() {
        return this.showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getResVersion() {
        return this.resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public String getResName() {
        return this.resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getLastSupAppVersion() {
        return this.lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public String getLocalGifPath() {
        return this.localGifPath;
    }

    public void setLocalGifPath(String localGifPath) {
        this.localGifPath = localGifPath;
    }

    public String getLocalSequencePath() {
        return this.localSequencePath;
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
        return this.extraInfo;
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
        return this.localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
