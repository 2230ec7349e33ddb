/*
 * Request body for the message-fetch calls. msg_ids is a list of single-entry maps that starts
 * empty and is replaced as a whole by setMsg_ids, so the caller's list is held directly.
 */
package com.telmetia.boomoji.app.im.history;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgFetchReq {
    /**
     * 每项为 msg_id -> room_id
     */
    @Expose
    private ArrayList<HashMap<String,String>> msg_ids = new ArrayList<>();

    public ArrayList<HashMap<String, String>> getMsg_ids() {
        return msg_ids;
    }

    public void setMsg_ids(ArrayList<HashMap<String, String>> msg_ids) {
        this.msg_ids = msg_ids;
    }
}
