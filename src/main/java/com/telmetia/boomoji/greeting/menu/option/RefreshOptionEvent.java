/*
 * Immutable event carrying a type string, set once in the constructor and read through getType.
 */
package com.telmetia.boomoji.greeting.menu.option;

public class RefreshOptionEvent {
    private final String type;

    public RefreshOptionEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
