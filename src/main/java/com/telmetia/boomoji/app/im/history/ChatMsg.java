/*
 * Row model for one chat message, filled by ChatHistoryUtil and saved through
 * ChatDBManager.saveChatMsg. Every String field starts as "" rather than null. msg_type defaults
 * to 1001, direct to 2, and isRead and send_status to 0. All fields carry @Expose, so a Gson
 * configured to require that annotation serializes every field.
 */
package com.telmetia.boomoji.app.im.history;

import com.google.gson.annotations.Expose;

public class ChatMsg {
    /**
     * 消息Id
     */
    @Expose
    private String msg_id = "";

    /**
     * 消息类型
     */
    @Expose
    private int msg_type = 1001;
    /**
     * 房间Id
     */
    @Expose
    private String room_id = "";
    /**
     * 发送人Id
     */
    @Expose
    private String sender_id = "";

    /**
     * 接收人Id
     */
    @Expose
    private String receiver_id = "";
    /**
     * 发送人名字
     */
    @Expose
    private String sender_username = "";
    /**
     * 数据版本
     */
    @Expose
    private String version = "";
    /**
     * 发送时间
     */
    @Expose
    private String send_time = "";
    /**
     * 消息方向
     */
    @Expose
    private int direct = 2;
    /**
     * 0 未读 1 已读
     */
    @Expose
    private int isRead = 0;
    /**
     * 发送状态
     */
    @Expose
    private int send_status = 0;
    /**
     * 远程的 url
     */
    @Expose
    private String sound_remote_url = "";
    /**
     * 本地的 url
     */
    @Expose
    private String sound_local_url = "";
    /**
     * 素材名字
     */
    @Expose
    private String material_name = "";

    /**
     * 开场白消息版本
     */
    @Expose
    private String greeting_version = "";

    /**
     * The history paths treat the default "" as an id that does not need a HistoryOneMsgEvent.
     */
    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * ChatHistoryUtil copies getMsgT() from the server message into this field, replacing the
     * default of 1001.
     */
    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getSender_username() {
        return sender_username;
    }

    public void setSender_username(String sender_username) {
        this.sender_username = sender_username;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    /**
     * ChatHistoryUtil sets 2 on every message it builds, which is the same as the default.
     */
    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    /**
     * Every message ChatHistoryUtil builds starts at 0, whichever path delivered it.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    /**
     * Set from the sound field of the message body when the message is first stored.
     */
    public String getSound_remote_url() {
        return sound_remote_url;
    }

    public void setSound_remote_url(String sound_remote_url) {
        this.sound_remote_url = sound_remote_url;
    }

    /**
     * updateMsgSoundLocal writes the sound_local_url column directly through ContentValues instead
     * of calling this setter, so a row read back may differ from an object built earlier.
     */
    public String getSound_local_url() {
        return sound_local_url;
    }

    public void setSound_local_url(String sound_local_url) {
        this.sound_local_url = sound_local_url;
    }

    /**
     * Set from the material field of the message body when the message is stored.
     */
    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getGreeting_version() {
        return greeting_version;
    }

    public void setGreeting_version(String greeting_version) {
        this.greeting_version = greeting_version;
    }


}
