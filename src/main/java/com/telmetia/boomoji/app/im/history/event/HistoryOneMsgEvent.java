/*
 * Pairs a message id with a success flag, both public and set through the constructor.
 */
package com.telmetia.boomoji.app.im.history.event;

public class HistoryOneMsgEvent {

    public boolean success = false;
    public  String msgId = "";

    public HistoryOneMsgEvent(boolean success,String msgId){
        this.success = success;
        this.msgId = msgId;
    }
}
