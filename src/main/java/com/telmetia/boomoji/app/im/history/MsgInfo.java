/*
 * Holds one fetch reply as a list of DataBean entries whose field names match the wire keys, so a
 * JSON mapper can fill them through the setters. Each entry carries id, send time, room, sender,
 * recipient, message type and a greeting payload, and HistoryMsg reuses DataBean for the offline
 * queries.
 */
package com.telmetia.boomoji.app.im.history;

import com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting;

import java.util.List;

/**
 * Answer of v3/boomoji/msgs/fetch: the fetched messages with the keys of the wire map
 * (FieldAnalyticalPackage).
 */
public class MsgInfo {

    /**
     * This stays null when the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * st is the send time as text; sendGreeting writes it as epoch milliseconds.
         */
        private String st;
        private String roomId;
        private String v;
        private String msgFId;
        private String msgFUU;
        /**
         * msgT is 0 when absent; greetings sent by ProcessHelp.sendGreeting carry 1001.
         */
        private int msgT;
        private String msgTId;
        /**
         * The payload is always mapped as a MessageGreeting, whatever msgT says.
         */
        private MessageGreeting msg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }

        public String getMsgFId() {
            return msgFId;
        }

        public void setMsgFId(String msgFId) {
            this.msgFId = msgFId;
        }

        public String getMsgFUU() {
            return msgFUU;
        }

        public void setMsgFUU(String msgFUU) {
            this.msgFUU = msgFUU;
        }

        public int getMsgT() {
            return msgT;
        }

        public void setMsgT(int msgT) {
            this.msgT = msgT;
        }

        public String getMsgTId() {
            return msgTId;
        }

        public void setMsgTId(String msgTId) {
            this.msgTId = msgTId;
        }

        public MessageGreeting getMsg() {
            return msg;
        }

        public void setMsg(MessageGreeting msg) {
            this.msg = msg;
        }
    }
}
