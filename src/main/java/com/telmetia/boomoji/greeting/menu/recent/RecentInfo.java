/*
 * Keeps one recently used greeting in ObjectBox as its own entity, so its objects are stored in a
 * box separate from GreetingInfo's. It repeats every GreetingInfo field except isShow and adds
 * timestamp. Each accessor only stores or returns its field, with no checks.
 */
package com.telmetia.boomoji.greeting.menu.recent;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A greeting the user used lately, with the time it was used.
 */
@Entity
public class RecentInfo {

    /**
     * This entity has its own ObjectBox id, which stays 0 until the first put assigns one; no
     * relation to GreetingInfo's id is declared.
     */
    @Id
    private long id;
    /**
     * greetingId is a plain String with no unique index, so putting two objects for the same
     * greeting stores both.
     */
    private String greetingId;
    private int sort;
    private boolean visible;
    /**
     * These fields match GreetingInfo's in name and type, so a value moved between the two needs
     * no conversion, but a field added to one class does not appear in the other.
     */
    private String voiceUrl;
    private String greetingType;
    /**
     * uid and categoryId are plain strings, with no relation declared to any other entity.
     */
    private String uid;
    private String categoryId;
    private String icon;
    /**
     * gender is an int that reads 0 when unset, with no check of its range.
     */
    private int gender;
    private String showName;
    private String resName;
    private String url;
    /**
     * lastVersion is kept as text and resVersion as a number; nothing here parses one into the
     * other.
     */
    private String lastVersion;
    private int resVersion;
    /**
     * lockType and lockStatus are bare ints with no range check; when unset they read 0.
     */
    private int lockType;
    private int lockStatus;
    private int order;
    private String tip;
    private String extraInfo;
    /**
     * Each local path is null until set, and new File(null) throws, so check a path before
     * building a File from it.
     */
    private String localPath;
    private String localZipPath;
    private String localGifPath;
    private String localSequencePath;
    private String localVoicePath;
    private String firstSequencePath;
    /**
     * status is a bare int with no range check, and it is 0 until set.
     */
    private int status;
    /**
     * gv is stored as a String, unlike the int resVersion, and is kept exactly as set.
     */
    private String gv;
    /**
     * timestamp is the one field GreetingInfo lacks; it stays 0 until setTimestamp runs and has no
     * unit or clock fixed here, so any ordering by recency depends on the values callers store.
     */
    private long timestamp;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getGreetingType() {
        return greetingType;
    }

    public void setGreetingType(String greetingType) {
        this.greetingType = greetingType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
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

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public void setLocalVoicePath(String localVoicePath) {
        this.localVoicePath = localVoicePath;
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

    public String getGv() {
        return gv;
    }

    public void setGv(String gv) {
        this.gv = gv;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
