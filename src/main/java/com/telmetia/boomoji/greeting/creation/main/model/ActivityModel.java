/*
 * Stores one activity record in ObjectBox as plain fields, read and written through getters and
 * setters, with no behaviour of its own.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A greeting activity (a themed campaign) that greeting categories can belong to.
 */
@Entity
public class ActivityModel {

    /**
     * ObjectBox key: 0 marks an object not yet stored, and put assigns a new id and writes it back
     * to this field.
     */
    @Id
    private long id;
    private String uid;
    private String name;
    /**
     * Both times are stored exactly as set; nothing here fills them in or checks their order.
     */
    private long updateTime;
    private long createTime;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
