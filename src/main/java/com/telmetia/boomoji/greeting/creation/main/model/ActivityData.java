/*
 * Holder that wraps one ActivityModel through a getter and setter; the value stays null until it
 * is set.
 */
package com.telmetia.boomoji.greeting.creation.main.model;

public class ActivityData {
    private ActivityModel info;

    public ActivityModel getInfo() {
        return info;
    }

    public void setInfo(ActivityModel info) {
        this.info = info;
    }
}
