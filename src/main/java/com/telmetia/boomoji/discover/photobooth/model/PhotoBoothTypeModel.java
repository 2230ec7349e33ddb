/*
 * Holds one photo booth category. It is filled from JSON, with the fastjson annotations mapping
 * the keys uid, type, normal_icon, pressed_icon, order, extra_info and sex onto these fields. It
 * is also stored as an ObjectBox entity keyed by the long id. PhotoBoothTypeModelCursor reads the
 * fields when saving and writes the assigned key back through setId, and copy lets one instance
 * take over another's values.
 */
package com.telmetia.boomoji.discover.photobooth.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PhotoBoothTypeModel {
    /**
     * The ObjectBox key, with no JSON mapping; 0 means not yet stored, and a put replaces it with
     * the id ObjectBox assigns.
     */
    @Id
    private long id;
    /**
     * Public, unlike the other fields; PhotoBoothTypeModelCursor reads entity.typeId directly
     * rather than through the getter.
     */
    @JSONField(name = "uid")
    public String typeId;
    @JSONField(name = "type")
    private String type;
    @JSONField(name = "normal_icon")
    private String normalImgUrl;
    @JSONField(name = "pressed_icon")
    private String pressImgUrl;
    @JSONField(name = "order")
    private long order;
    @JSONField(name = "extra_info")
    private String extraInfo;
    @JSONField(name = "sex")
    private int sex;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public String toString() {
        return "PhotoBoothTypeModel{" +
                "id=" + id +
                ", typeId='" + typeId + '\'' +
                ", type='" + type + '\'' +
                ", normalImgUrl='" + normalImgUrl + '\'' +
                ", pressImgUrl='" + pressImgUrl + '\'' +
                ", order=" + order +
                ", extraInfo='" + extraInfo + '\'' +
                ", sex=" + sex +
                '}';
    }

    /**
     * Copies every field from the argument, id included, so afterwards this object carries the
     * same key as from and a put of it targets that row; a null argument leaves this unchanged.
     * Returns this so calls can be chained.
     */
    public PhotoBoothTypeModel copy(PhotoBoothTypeModel from) {
        if (from == null) {
            return this;
        }

        this.id = from.getId();
        this.type = from.getType();
        this.typeId = from.getTypeId();
        this.normalImgUrl = from.getNormalImgUrl();
        this.pressImgUrl = from.getPressImgUrl();
        this.order = from.getOrder();
        this.extraInfo = from.getExtraInfo();
        this.sex = from.getSex();
        return this;
    }
}
