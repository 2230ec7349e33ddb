/*
 * Holds one greeting entry as an ObjectBox entity: the server-side fields (greeting id, animation
 * resource name, voice, sort order, description, visibility) plus the local paths of its
 * downloaded files. Through fastjson the JSON key "id" maps to greetingId, which leaves the
 * numeric id field free to serve as the database row key. FriendGreetingCursor reads every getter
 * when it writes a row, and it writes the new row key back through setId.
 */
package com.telmetia.boomoji.Friends.friendhome;

import com.alibaba.fastjson.annotation.JSONField;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class FriendGreeting {

    /**
     * Row key: FriendGreetingCursor.put passes it to ObjectBox and stores the returned key back
     * here, so a new object that starts with 0 holds its assigned key after the first put.
     */
    @Id
    private long id;

    /**
     * Stored as its own string column; when it is null, put leaves that slot out of the row.
     */
    private String booid;

    //问候语id
    @JSONField(name = "id")
    private String greetingId;
    //问候语，动画名字
    private String res_name;
    //问候语语音
    private String voice;
    //greeting_list排列顺序
    private int sort;

    //问候语描述
    private String show_name;

    //是否可见  true可见，false不可见
    private boolean visible;


    public String getBooid() {
        return booid;
    }

    public void setBooid(String booid) {
        this.booid = booid;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }


    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }



    /**
     * 问候语zip本地路径
     */
    private String localPath;


    /**
     * 问候语状态图标zip本地路径
     */
    private String localZipPath;

    /**
     * Path of the local voice file; put writes it in the same string batch as localPath and
     * localZipPath.
     */
    private String localVoicePath;


    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public String getLocalVoicePath() {
        return localVoicePath;
    }

    public void setLocalVoicePath(String localVoicePath) {
        this.localVoicePath = localVoicePath;
    }
}
