/*
 * Immutable event carrying a type string; a recent fragment whose type equals it reloads its list.
 */
package com.telmetia.boomoji.greeting.menu.option;

public class OptionPageSelectedEvent {
    private final String type;

    public OptionPageSelectedEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
