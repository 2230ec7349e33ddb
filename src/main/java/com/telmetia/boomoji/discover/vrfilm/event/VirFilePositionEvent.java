package com.telmetia.boomoji.discover.vrfilm.event;

/**
 * EventBus event: the role slot at position asks to load its friend's avatar again. type is the
 * slot's scale type at the time of the tap (2 = failed).
 */
public class VirFilePositionEvent {

    private int position;
    private int type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
