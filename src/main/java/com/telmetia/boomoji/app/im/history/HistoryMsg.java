package com.telmetia.boomoji.app.im.history;

import java.util.List;

/**
 * Answer of the offline-message queries (api/users/.../messages/offine): the messages in the
 * wire form of MsgInfo.
 */
public class HistoryMsg {

    private List<MsgInfo.DataBean> data;

    public List<MsgInfo.DataBean> getData() {
        return data;
    }

    public void setData(List<MsgInfo.DataBean> data) {
        this.data = data;
    }
}
