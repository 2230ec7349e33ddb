/*
 * Holds one profile resource as an ObjectBox entity that is also filled from JSON through fastjson
 * field names. Fields named in the JSON (uid, download url, name, sex, resource version, size,
 * lock type and others) sit beside local-only state: file paths for the extracted resource, zip,
 * gif and frame sequence, plus a status, a type and a UI selection flag. copy merges local state
 * from a stored row into another model, gated on resVersion. ProfileModelCursor writes every field
 * here to the store, select included.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ProfileModel {
    /**
     * Database id that ObjectBox assigns on put; 0 means the object is not stored yet. It is
     * separate from the uid kept in id.
     */
    @Id
    private long profileId;
    @JSONField(name = "uid")
    private String id;
    @JSONField(name = "download_url")
    private String downloadUrl;
    @JSONField(name = "show_name")
    private String showName;
    @JSONField(name = "sex")
    private int sex;
    @JSONField(name = "res_version")
    private int resVersion;
    @JSONField(name = "res_name")
    private String resName;
    @JSONField(name = "size")
    private long size;
    @JSONField(name = "lock_type")
    private int lock_type;
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "order")
    private long order;


    /**
     * These fields carry no JSONField name. firstSequencePath is the file that
     * ProfileItemViewBinder shows in a tile.
     */
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String firstSequencePath;
    private int status;
    private String type;
    /**
     * UI selection mark read by ProfileItemViewBinder. ProfileModelCursor still stores it, so a
     * stored row can carry a true value.
     */
    private boolean select = false;

    /**
     * getStickerId and setStickerId are aliases that read and write the same profileId.
     */
    public long getStickerId() {
        return profileId;
    }

    /**
     * Takes local state from model only when model's resVersion is not older than this one's; for
     * this 3 and model 4, fields are copied, for model 2 only the database id is taken. Download url,
     * name, sex, size and select are never copied. Always returns this.
     */
    public ProfileModel copy(ProfileModel model) {
        if (model == null) {
            return this;
        }
        // Equal versions take the copy branch, so a model of the same version keeps the local
        // files already stored for that row.
        if (model.getResVersion() < resVersion) {
            // Keeps model's stored row, but not its older local files and status.
            profileId = model.getStickerId();
            return this;
        } else {
            id = model.getId();
            type = model.getType();
            localPath = model.getLocalPath();
            localZipPath = model.getLocalZipPath();
            localGifPath = model.getLocalGifPath();
            localSequencePath = model.getLocalSequencePath();
            firstSequencePath = model.getFirstSequencePath();
            status = model.getStatus();
            // Taking the stored profileId makes a later put update that row instead of adding a
            // second one.
            profileId = model.getStickerId();
            order = model.getOrder();
            // The lock_type from the stored row replaces the value the model already had.
            lock_type = model.getLock_type();
        }
        return this;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    public long getProfileId() {
        return profileId;
    }

    public void setProfileId(long profileId) {
        this.profileId = profileId;
    }

    public void setStickerId(long profileId) {
        this.profileId = profileId;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Labels the output StickerModel and leaves out the local paths, status, type, select and
     * database id.
     */
    @Override
    public String toString() {
        return "StickerModel{" +
                "id='" + id + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", showName='" + showName + '\'' +
                ", sex=" + sex +
                ", resVersion='" + resVersion + '\'' +
                ", resName='" + resName + '\'' +
                ", size=" + size +
                ", lastSupAppVersion='" + lastSupAppVersion + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", order=" + order +
                ", lock_type=" + lock_type +
                '}';
    }
}
