/*
 * Holds one character editor item as an ObjectBox entity: every non-transient field is a stored
 * property, read and written through plain getters and setters with no checks or conversion. The
 * item belongs to a subtype through subtypeId, which carries the subtype's uid. It also keeps the
 * server's fields and the device paths of its downloaded files. progress and downloadStatus live
 * only on the object in memory, so a list screen can change them without touching the store.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A character item (body part, outfit...) of a subtype, as the server lists it, with its local download paths.
 */
@Entity
public class CharacterLocalData {

    /**
     * ObjectBox key: 0 marks an object not yet put, and a put gives it a new id. It is unrelated
     * to the server uid below.
     */
    @Id
    private long id;
    /**
     * Holds the uid of the owning subtype. Both setSubtypeId and setSubtypeUid write it, so
     * whichever runs last wins.
     */
    private String subtypeId;
    /**
     * isDefault, visible, lockType and lockStatus are kept as the ints the server lists, not as
     * booleans, so any test of them is an int comparison made by the caller.
     */
    private int isDefault;
    private int size;
    private int visible;
    private String gender;
    private String resName;
    private String iconUrl;
    /**
     * Named lastAppVersion here but lastSupAppVersion in CharacterItemResponse, so copying between
     * the two needs an explicit mapping rather than name matching.
     */
    private String lastAppVersion;
    private String extraInfo;
    private String uid;
    private int order;
    private String resVersion;
    private String showName;
    private int lockType;
    private int lockStatus;
    private int u3dType;
    /**
     * Price and discount are stored as given; no discounted price is computed in this class.
     */
    private long price;
    private float discount;
    /**
     * Device paths of the downloaded archive and bundle. This class only stores them as strings
     * and does not check that the files exist.
     */
    private String localZipPath;
    private String localBundlePath;
    private String categoryType;
    private String resId;
    private String colors;
    private String selectedColor;
    /**
     * Download progress and state shown in the list; transient, so they are not stored.
     */
    private transient int progress;
    /**
     * Both transient fields are skipped by the store, so an item read back from the box starts
     * with progress and downloadStatus at 0, the Java default.
     */
    private transient int downloadStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubtypeId() {
        return subtypeId;
    }

    public void setSubtypeId(String subtypeId) {
        this.subtypeId = subtypeId;
    }

    /**
     * The subtype's uid, as the character info import names it: the same value as subtypeId.
     */
    public void setSubtypeUid(String subtypeUid) {
        // An alias only: it writes subtypeId and adds no property, so the store has no column of
        // this name and there is no matching getter.
        setSubtypeId(subtypeUid);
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

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public String getLocalBundlePath() {
        return localBundlePath;
    }

    public void setLocalBundlePath(String localBundlePath) {
        this.localBundlePath = localBundlePath;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
