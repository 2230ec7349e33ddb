/*
 * Stores one avatar store subtype in ObjectBox with the same fields as CharacterSubTypeLocalData.
 * It is a separate entity, so store subtypes and editor subtypes live in separate boxes.
 */
package com.telmetia.boomoji.character.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A subtype of the avatar store, under which StoreLocalData items are listed.
 */
@Entity
public class StoreSubTypeLocalData {

    /**
     * Local ObjectBox key, assigned on the first put and unrelated to uid.
     */
    @Id
    private long id;
    private int u3dType;
    /**
     * Server id of the subtype, kept as a string.
     */
    private String uid;
    private String iconUrl;
    private int visible;
    /**
     * A plain string; nothing in this class limits its values.
     */
    private String gender;
    /**
     * Stored as given; sorting by it is up to the query or the caller.
     */
    private int order;
    private String name;
    private String categoryType;
    /**
     * Colour data kept as one string and not parsed by this class.
     */
    private String colors;

    public long getId() {
        return id;
    }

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }
}
