/*
 * Holds one home-screen resource entry as an ObjectBox entity, so each instance is stored as one
 * database row with one property per field. The class only carries values: callers fill it through
 * the setters, put it in a box and read it back through the getters, with no checks or derived
 * values between.
 */
package com.telmetia.boomoji.home.homeunity.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 主界面资源列表数据类
 */
@Entity
public class HomeResTypeLocalData {
    /**
     * ObjectBox treats an id of 0 as a new object, assigns the next free id on put, and writes
     * that id back into this field.
     */
    @Id
    private long id ;//本地主键id
    private int categoryType ;
    /**
     * No uniqueness annotation is set on resId or uid, so two rows with the same value can be
     * stored side by side.
     */
    private String resId;
    private String activeId ;//相关活动ID
    private String activeName;//活动图标显示文字名称
    private String name;
    private String gender;//角色性别
    private String uid;//标识符
    private String normalIcon;//item图标
    private String extraInfo;
    /**
     * Kept as an int rather than a boolean, and no range is enforced here, so any number can be
     * stored.
     */
    private int visible;//该item是否可显示
    private int order;//主界面显示排序标志
    private int u3dType;//u3d区分类型的标识
    private String pressedIcon ;//选中时的图标


    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public long getId() {
        return id;
    }

    /**
     * A nonzero id set before a put makes ObjectBox overwrite the stored object with that id
     * instead of inserting a new one.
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

    public int getCategoryType() {
        return categoryType;
    }

    /**
     * Stored as given, with no range check, so any int is accepted.
     */
    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }
}
