/*
 * Carries the GreetingInfo given at construction; GreetingTask posts it on the default EventBus
 * when a greeting's stored output changes.
 */
package com.telmetia.boomoji.greeting.creation.option;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;

public class GreetingChangedEvent {
    private final GreetingInfo greetingInfo;

    public GreetingChangedEvent(GreetingInfo greetingInfo) {
        this.greetingInfo = greetingInfo;
    }

    public GreetingInfo getGreetingInfo() {
        return greetingInfo;
    }
}
