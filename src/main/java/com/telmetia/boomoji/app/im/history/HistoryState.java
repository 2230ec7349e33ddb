package com.telmetia.boomoji.app.im.history;

import java.util.List;

/**
 * Answer of api/users/{booid}/state: the rooms with unread messages.
 */
public class HistoryState {

    private List<StateData> data;

    public List<StateData> getData() {
        return data;
    }

    public void setData(List<StateData> data) {
        this.data = data;
    }
}
