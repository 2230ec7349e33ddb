/*
 * Holds one greeting category as an ObjectBox entity made of plain fields with getters and setters
 * and no logic.
 */
package com.telmetia.boomoji.greeting.creation.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A greeting category, optionally tied to an activity.
 */
@Entity
public class GreetingCategory {

    /**
     * Stays 0 until the object is first put, when ObjectBox assigns the id; putting an object with
     * a nonzero id updates the stored object that has that id.
     */
    @Id
    private long id;
    private String name;
    private int categoryType;
    /**
     * No ObjectBox relation is declared, so the activity is held only as these plain strings and
     * nothing keeps them in step with a stored ActivityModel.
     */
    private String activityName;
    private String activityId;
    /**
     * Unset ints such as gender, categoryType and order read 0.
     */
    private int gender;
    private String uid;
    private int order;
    private String extraInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
