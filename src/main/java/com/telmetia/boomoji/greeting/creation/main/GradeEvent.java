/*
 * Immutable EventBus event from a clicked grade row: its adapter position and lock, which is true
 * when the row's friend threshold is met.
 */
package com.telmetia.boomoji.greeting.creation.main;

public class GradeEvent {

    public int getPosition() {
        return position;
    }

    private final int position;

    public boolean isLock() {
        return lock;
    }

    private final boolean lock;

    public GradeEvent(int position, boolean lock) {
        this.position = position;
        this.lock = lock;
    }
}
