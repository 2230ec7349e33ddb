/*
 * Data holder for a failed send, with an int type, the message id and a material string, all
 * public and set through the constructor.
 */
package com.telmetia.boomoji.app.im.history.event;

public class MsgSendFailureEvent {
    public int type = 0;
    public String msg_id = "";
    public String material = "";
    public MsgSendFailureEvent(int type,String msg_id,String material){
        this.type = type;
        this.msg_id = msg_id;
        this.material = material;
    }
}
