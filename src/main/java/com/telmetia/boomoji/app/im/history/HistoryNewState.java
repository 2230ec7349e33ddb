/*
 * Response body of the getBoomojiMsgState call: a list of pending messages, each naming msg_id,
 * room_id and created_at. getNewHistoryStateList reads only msg_id and room_id, and treats a null
 * data list the same as an empty one.
 */
package com.telmetia.boomoji.app.im.history;

import java.util.List;

public class HistoryNewState {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String msg_id;

        private String room_id;
        private String created_at;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }


    }
}
