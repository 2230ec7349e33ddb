/*
 * Stores one store item type record as an ObjectBox entity: a generated numeric key, an identifier
 * string, icon names with matching local icon paths, display fields and several int flags. Each
 * field has a plain getter and setter with no checks or conversion.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox persists every non-transient field of this class, so adding, renaming or retyping a
 * field changes the stored schema.
 */
@Entity
public class StoreTypeLocalData {
    /**
     * When put sees an id of 0, ObjectBox assigns the next id and writes it back here; a nonzero
     * id overwrites the row with that id.
     */
    @Id
    private long id; // int也不行，必须得是long
    /**
     * These int fields read as 0 on a new instance until set.
     */
    private int u3dType;
    private String uid;
    private String normalIcon;
    private int visible;
    private String gender;
    private String extraInfo;
    private String pressedIcon;
    private int order;
    private String name;
    /**
     * Held apart from normalIcon and pressedIcon; nothing in this class fills them or keeps them
     * in step.
     */
    private String localNormalIconPath;
    private String localPressedIconPath;
    private String categoryType;
    private int productType;
    private int isFromChacater;

    public long getId() {
        return id;
    }

    /**
     * Setting this before a put picks the row that gets replaced, so leave it 0 for new records.
     */
    public void setId(long id) {
        this.id = id;
    }

    public int getU3dType() {
        return u3dType;
    }

    public void setU3dType(int u3dType) {
        this.u3dType = u3dType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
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

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalNormalIconPath() {
        return localNormalIconPath;
    }

    public void setLocalNormalIconPath(String localNormalIconPath) {
        this.localNormalIconPath = localNormalIconPath;
    }

    public String getLocalPressedIconPath() {
        return localPressedIconPath;
    }

    public void setLocalPressedIconPath(String localPressedIconPath) {
        this.localPressedIconPath = localPressedIconPath;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getIsFromChacater() {
        return isFromChacater;
    }

    public void setIsFromChacater(int isFromChacater) {
        this.isFromChacater = isFromChacater;
    }
}
