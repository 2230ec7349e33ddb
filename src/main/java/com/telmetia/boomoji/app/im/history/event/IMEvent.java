/*
 * Carries a single boolean, set once through the constructor.
 */
package com.telmetia.boomoji.app.im.history.event;

public class IMEvent {

    public boolean f;

    public IMEvent(boolean f) {
        this.f = f;
    }
}
