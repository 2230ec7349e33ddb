package com.telmetia.boomoji.Friends.mobile.data;


/**
 * EventBus payload from a contacts row: type 0 adds or accepts, type 1 invites the row at position.
 */
public class MobileEvent {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
