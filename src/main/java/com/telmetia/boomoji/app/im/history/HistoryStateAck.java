package com.telmetia.boomoji.app.im.history;

/**
 * Answer of v3/boomoji/msg/ack (the inbox's last ack); only its arrival is used.
 */
public class HistoryStateAck {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
