package com.telmetia.boomoji.discover.vrfilm.event;

/**
 * EventBus event: the role slot at position was tapped and wants a friend picked for it.
 */
public class VirFileEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
