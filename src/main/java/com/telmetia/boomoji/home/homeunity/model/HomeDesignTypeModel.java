/*
 * Describes a home-design category, read from JSON through fastjson field names and stored as an
 * ObjectBox entity. The box assigns the id on put. copy overwrites every field of this instance
 * from another one and returns this for chaining.
 */
package com.telmetia.boomoji.home.homeunity.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HomeDesignTypeModel {

    /**
     * An id of 0 marks an object not yet stored; put writes the assigned id back through setId.
     */
    @Id
    private long id;

    /**
     * Public, unlike the other fields, and the cursor reads it directly rather than through
     * getTypeId; in JSON it comes from the "uid" key.
     */
    @JSONField(name = "uid")
    public String typeId;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "category_type")
    private long categoryType;

    @JSONField(name = "active_id")
    private String activeId;

    @JSONField(name = "active_name")
    private String activeName;

    @JSONField(name = "normal_icon")
    private String normalImgUrl;

    @JSONField(name = "pressed_icon")
    private String pressImgUrl;

    @JSONField(name = "order")
    private long order;

    @JSONField(name = "extra_info")
    private String extraInfo;


    public String getActiveId() {
        return activeId;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(long categoryType) {
        this.categoryType = categoryType;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getNormalImgUrl() {
        return normalImgUrl;
    }

    public void setNormalImgUrl(String normalImgUrl) {
        this.normalImgUrl = normalImgUrl;
    }

    public String getPressImgUrl() {
        return pressImgUrl;
    }

    public void setPressImgUrl(String pressImgUrl) {
        this.pressImgUrl = pressImgUrl;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "HomeDesignTypeModel{" +
                "id=" + id +
                ", typeId='" + typeId + '\'' +
                ", name='" + name + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", activeId='" + activeId + '\'' +
                ", activeName='" + activeName + '\'' +
                ", normalImgUrl='" + normalImgUrl + '\'' +
                ", pressImgUrl='" + pressImgUrl + '\'' +
                ", order=" + order +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }

    /**
     * Copies all ten fields including id, so storing this object afterwards targets the source's
     * row rather than inserting a new one. A null argument leaves this unchanged and still returns
     * this.
     */
    public HomeDesignTypeModel copy(HomeDesignTypeModel model) {
        if (null == model) {
            return this;
        }

        // id is copied first with the rest; drop it here and a copied object would keep its own
        // identity instead.
        this.id = model.getId();
        this.typeId = model.getTypeId();
        this.activeId = model.getActiveId();
        this.name = model.getName();
        this.categoryType = model.getCategoryType();
        this.activeName = model.getActiveName();
        this.normalImgUrl = model.getNormalImgUrl();
        this.pressImgUrl = model.getPressImgUrl();
        this.order = model.getOrder();
        this.extraInfo = model.getExtraInfo();

        return this;
    }
}
