/*
 * Describes one sticker both as parsed from server JSON, where fastjson maps the snake_case keys
 * through @JSONField, and as an ObjectBox entity stored on the device. Server fields such as
 * resource id, download URL, version and lock type sit alongside local state: downloaded file
 * paths, a status code, a type and a display order. copy merges local state from another instance
 * into this one unless that instance has an older resVersion, and returns this for chaining.
 * StickerModelCursor reads each getter when writing an entity and writes the assigned id back
 * through setId.
 */
package com.telmetia.boomoji.discover.sticker.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class StickerModel implements Serializable {

    /**
     * ObjectBox primary key; 0 means not yet stored, and a put replaces it with the id the store
     * assigns.
     */
    @Id
    private long id;

    @JSONField(name = "uid")
    private String stickerId;

    @JSONField(name = "res_id")
    private String resId;

    @JSONField(name = "download_url")
    private String downloadUrl;

    @JSONField(name = "show_name")
    private String showName;

    @JSONField(name = "sex")
    private int sex;

    /**
     * StickerItemViewBinder treats 1 as locked; copy overwrites this field too, so a local value
     * replaces the server one.
     */
    @JSONField(name = "lock_type")
    private int lock_type;

    /**
     * Compared in copy: local state is taken only from a model whose version is at least this
     * one's.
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

    private String type;

    private String localPath;

    private String localZipPath;

    /**
     * StickerItemViewBinder treats a null path and a path with no file behind it alike.
     */
    private String localGifPath;

    private String localSequencePath;

    /**
     * Path of the first-frame image, shown when the GIF is missing and, below API 24, instead of
     * the GIF.
     */
    private String firstSequencePath;

    private int status;

    private long showOrder;

    /**
     * Needed for reflective creation by the JSON parser and by ObjectBox when reading entities.
     */
    public StickerModel() {
    }

    /**
     * A null model, or one with a lower resVersion, leaves this unchanged. Otherwise the five
     * paths, status and lock_type are overwritten, nulls included, while id, resVersion and the
     * other server fields stay. Example: with this at version 3, a model at version 3 or 5 is
     * copied and one at 2 is skipped.
     */
    public StickerModel copy(StickerModel model) {
        if (model == null || model.getResVersion() < this.resVersion) {
            return this;
        }
        this.localPath = model.getLocalPath();
        this.localZipPath = model.getLocalZipPath();
        this.localGifPath = model.getLocalGifPath();
        this.localSequencePath = model.getLocalSequencePath();
        this.firstSequencePath = model.getFirstSequencePath();
        this.status = model.getStatus();
        this.lock_type = model.getLock_type();
        return this;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStickerId() {
        return stickerId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downLoadUrl) {
        this.downloadUrl = downLoadUrl;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(long showOrder) {
        this.showOrder = showOrder;
    }

    /**
     * Lists every field, including the download URL and local paths; StickerItemViewBinder logs it
     * on each bind.
     */
    @Override
    public String toString() {
        return "StickerModel{" +
                "id=" + id +
                ", stickerId='" + stickerId + '\'' +
                ", resId='" + resId + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", showName='" + showName + '\'' +
                ", sex=" + sex +
                ", lock_type=" + lock_type +
                ", resVersion=" + resVersion +
                ", resName='" + resName + '\'' +
                ", size=" + size +
                ", lastSupAppVersion='" + lastSupAppVersion + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", order=" + order +
                ", type='" + type + '\'' +
                ", localPath='" + localPath + '\'' +
                ", localZipPath='" + localZipPath + '\'' +
                ", localGifPath='" + localGifPath + '\'' +
                ", localSequencePath='" + localSequencePath + '\'' +
                ", firstSequencePath='" + firstSequencePath + '\'' +
                ", status=" + status +
                ", showOrder=" + showOrder +
                '}';
    }
}
