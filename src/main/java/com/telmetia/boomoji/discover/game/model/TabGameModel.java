/*
 * Holds one game entry, filled from the game list's JSON by fastjson and kept as an ObjectBox
 * entity. Fields with a @JSONField name read snake_case keys into camelCase fields. bd_md5, h5_md5
 * and is_landscape are named after their keys already, and their getters and setters keep those
 * names, so they map without annotations.
 */
package com.telmetia.boomoji.discover.game.model;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A game of the discover tab, parsed from the game list and kept in the store.
 */
@Entity
public class TabGameModel {

    /**
     * ObjectBox treats an id of 0 as a new object and assigns an id when it is put; this id is the
     * store's key, not gameId.
     */
    @Id
    private long id;
    private String uid;
    /**
     * gameId is the game's own identifier from the JSON; keep it apart from the store's id.
     */
    @JSONField(name = "game_id")
    private String gameId;
    @JSONField(name = "game_name")
    private String gameName;
    @JSONField(name = "game_type")
    private String gameType;
    private String icon;
    /**
     * bdZip and h5Zip hold two separate archive references; bd_md5 and h5_md5 below carry the
     * matching checksum strings as given.
     */
    @JSONField(name = "bd_zip")
    private String bdZip;
    @JSONField(name = "h5_zip")
    private String h5Zip;
    /**
     * This is an int, so a missing key leaves it at 0.
     */
    @JSONField(name = "res_version")
    private int resVersion;
    /**
     * Kept as text as received; nothing in this class parses or compares it.
     */
    @JSONField(name = "last_sup_app_version")
    private String lastSupAppVersion;
    /**
     * status and order are ints that default to 0 when their keys are absent; this class gives
     * their values no meaning.
     */
    private int status;
    private int order;
    @JSONField(name = "circle_icon")
    private String circleIcon;
    private String bd_md5;
    private String h5_md5;
    /**
     * A String rather than a boolean, so whatever text the key carries is stored unchanged, and a
     * missing key leaves it null.
     */
    private String is_landscape;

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

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBdZip() {
        return bdZip;
    }

    public void setBdZip(String bdZip) {
        this.bdZip = bdZip;
    }

    public String getH5Zip() {
        return h5Zip;
    }

    public void setH5Zip(String h5Zip) {
        this.h5Zip = h5Zip;
    }

    public int getResVersion() {
        return resVersion;
    }

    public void setResVersion(int resVersion) {
        this.resVersion = resVersion;
    }

    public String getLastSupAppVersion() {
        return lastSupAppVersion;
    }

    public void setLastSupAppVersion(String lastSupAppVersion) {
        this.lastSupAppVersion = lastSupAppVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCircleIcon() {
        return circleIcon;
    }

    public void setCircleIcon(String circleIcon) {
        this.circleIcon = circleIcon;
    }

    public String getBd_md5() {
        return bd_md5;
    }

    public void setBd_md5(String bd_md5) {
        this.bd_md5 = bd_md5;
    }

    public String getH5_md5() {
        return h5_md5;
    }

    public void setH5_md5(String h5_md5) {
        this.h5_md5 = h5_md5;
    }

    public String getIs_landscape() {
        return is_landscape;
    }

    public void setIs_landscape(String is_landscape) {
        this.is_landscape = is_landscape;
    }
}
