/*
 * Event wrapping one immutable boolean flag, fixed at construction and read through isStart.
 */
package com.telmetia.boomoji.discover.sticker.event;

public class TaskStartEvent {

    private final boolean isStart;

    public TaskStartEvent(boolean isStart){
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }
}
