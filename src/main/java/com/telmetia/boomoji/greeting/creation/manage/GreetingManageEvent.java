/*
 * Immutable holder for one GreetingInfo, posted on EventBus by the greeting task when a record
 * finishes rendering or GIF creation.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;

public class GreetingManageEvent {
    private final GreetingInfo greetingInfo;

    public GreetingManageEvent(GreetingInfo greetingInfo) {
        this.greetingInfo = greetingInfo;
    }

    public GreetingInfo getGreetingInfo() {
        return greetingInfo;
    }
}
