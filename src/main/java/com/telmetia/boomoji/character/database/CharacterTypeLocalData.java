/*
 * Plain entity object holding one character type record: fourteen fields, each with a getter and a
 * setter and no other logic. The @Id field is the store's key. CharacterTypeLocalDataCursor reads
 * every field through the getters when it writes the record, then calls setId with the key the
 * store used. String fields may be null, and int fields default to 0.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class CharacterTypeLocalData {
    /**
     * A value of 0 means the object has not been stored yet, so put gets a new key and writes it
     * back here. A nonzero value makes put write to the row with that key.
     */
    @Id
    private long id;
    private int u3dType;
    /**
     * String fields like this one are left out of the write when null, so an unset one is absent
     * in the stored record.
     */
    private String uid;
    private String normalIcon;
    private int visible;
    private String gender;
    private String extraInfo;
    private String pressedIcon;
    private int order;
    private String name;
    private String localNormalIconPath;
    private String localPressedIconPath;
    private String categoryType;
    /**
     * Unlike the strings, every int field is written on each put, so an unset one is stored as 0.
     */
    private int productType;

    public long getId() {
        return this.id;
    }

    /**
     * The cursor calls this after each put with the key it got back. Setting a different value by
     * hand makes the next put target that key instead.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getU3dType() {
        return this.u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNormalIcon() {
        return this.normalIcon;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public int getVisible() {
        return this.visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPressedIcon() {
        return this.pressedIcon;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalNormalIconPath() {
        return this.localNormalIconPath;
    }

    public void setLocalNormalIconPath(String localNormalIconPath) {
        this.localNormalIconPath = localNormalIconPath;
    }

    public String getLocalPressedIconPath() {
        return this.localPressedIconPath;
    }

    public void setLocalPressedIconPath(String localPressedIconPath) {
        this.localPressedIconPath = localPressedIconPath;
    }

    public String getCategoryType() {
        return this.categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getProductType() {
        return this.productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
