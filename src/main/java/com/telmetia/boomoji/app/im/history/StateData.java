package com.telmetia.boomoji.app.im.history;

/**
 * One room of the per-room unread state (api/users/{booid}/state): who wrote, how many unread
 * messages and when the room last changed.
 */
public class StateData {

    private String room_id;
    private String from_id;
    private String counter;
    private String updated_at;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
