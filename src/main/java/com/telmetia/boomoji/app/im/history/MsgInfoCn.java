package com.telmetia.boomoji.app.im.history;

import java.util.List;

/**
 * Answer of v3/boomoji/msgs/fetch on the China servers: each entry carries the message as the
 * JSON string of a BoomojiMessage.
 */
public class MsgInfoCn {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
