/*
 * Holds one sticker category as parsed by fastjson. The JSONField names map JSON keys onto fields:
 * "uid" fills typeId, "normal_icon" and "pressed_icon" fill the two icon URLs, and "extra_info"
 * fills extraInfo. Plain getters and setters expose every field, and toString prints all eight.
 */
package com.telmetia.boomoji.discover.sticker.model;

import com.alibaba.fastjson.annotation.JSONField;

public class TypeModel {

    /**
     * Unlike every other field, id has no JSONField annotation giving it a JSON key.
     */
    private long id;

    @JSONField(name = "uid")
    private String typeId;

    @JSONField(name = "type")
    private String type;

    /**
     * URLs of the icon in its normal and pressed states, read from "normal_icon" and
     * "pressed_icon".
     */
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
        // Wraps string fields in single quotes and prints numbers bare, e.g. "id=0, typeId='x'".
        return "TypeModel{" +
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
}
