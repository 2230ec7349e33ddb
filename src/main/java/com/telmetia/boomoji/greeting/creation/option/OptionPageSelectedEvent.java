/*
 * Event that carries a page type; the OptionFragment whose type matches reloads.
 */
package com.telmetia.boomoji.greeting.creation.option;

public class OptionPageSelectedEvent {
    private final String type;

    public OptionPageSelectedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
