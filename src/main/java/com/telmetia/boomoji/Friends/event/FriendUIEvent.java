/*
 * Carries one int greeting type, set by the constructor and kept in a public field.
 */
package com.telmetia.boomoji.Friends.event;

public class FriendUIEvent {

    public int greetingType = 0;
    public FriendUIEvent(int greetingType) {
        this.greetingType = greetingType;
    }
}
