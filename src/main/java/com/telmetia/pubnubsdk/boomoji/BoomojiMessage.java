/*
 * Holds one message's routing and state fields plus its MessageGreeting payload, exposed through
 * plain getters and setters. Every field carries @Expose, so a Gson instance that honors @Expose
 * serializes all eleven fields. Each field starts non-null (empty strings, msgT 1001, msgS 0, a
 * fresh MessageGreeting), so getters return null only after a setter was given null.
 */
package com.telmetia.pubnubsdk.boomoji;

import com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting;
import com.google.gson.annotations.Expose;

public class BoomojiMessage {

    /**
     * 消息发送 客户端  ID
     */
    @Expose
    private String msgFId = "";

    /**
     * 消息ID
     * ---
     * 为当前消息的ID
     */
    @Expose
    private String id = "";


    /**
     * 消息类型
     * ---
     * 用于区分  Boomoji 自定义消息类型
     */
    @Expose
    private int msgT = 1001;

    /**
     * 房间 ID
     */
    @Expose
    private String roomId = "";

    /**
     * 接收方通讯标识
     */
    @Expose
    private String msgTId = "";
    /**
     * 消息发送状态
     */
    @Expose
    private int msgS = 0;

    /**
     * 发送者unicID
     */
    @Expose
    private String msgFUU = "";

    /**
     * 接受者unicID
     */
    @Expose
    private String msgTUU = "";

    /**
     * 版本
     */
    @Expose
    private String v = "";

    /**
     * 状态
     */
    @Expose
    private String st = "";

    /**
     * Starts as a fresh MessageGreeting, so getMsg is non-null unless setMsg is called with null.
     */
    @Expose
    private MessageGreeting msg = new MessageGreeting();

    public String getMsgFId() {
        return msgFId;
    }

    public void setMsgFId(String msgFId) {
        this.msgFId = msgFId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgT() {
        return msgT;
    }

    public void setMsgT(int msgT) {
        this.msgT = msgT;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * YunXinBase.sendMsg uses this value as the P2P session ID; the default is an empty string.
     */
    public String getMsgTId() {
        return msgTId;
    }

    public void setMsgTId(String msgTId) {
        this.msgTId = msgTId;
    }

    public int getMsgS() {
        return msgS;
    }

    public void setMsgS(int msgS) {
        this.msgS = msgS;
    }

    public String getMsgFUU() {
        return msgFUU;
    }

    public void setMsgFUU(String msgFUU) {
        this.msgFUU = msgFUU;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public MessageGreeting getMsg() {
        return msg;
    }

    public void setMsg(MessageGreeting msg) {
        this.msg = msg;
    }

    public String getMsgTUU() {
        return msgTUU;
    }

    public void setMsgTUU(String msgTUU) {
        this.msgTUU = msgTUU;
    }
}
