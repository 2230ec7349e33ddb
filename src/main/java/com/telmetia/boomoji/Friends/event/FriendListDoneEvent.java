/*
 * Pairs a success flag with an integer greeting type; the constructor sets both, and both fields
 * stay publicly writable.
 */
package com.telmetia.boomoji.Friends.event;

public class FriendListDoneEvent {

    public boolean success = false;
    public int greetingType = 0;
    public FriendListDoneEvent(boolean success, int greetingType) {
        this.success = success;
        this.greetingType = greetingType;
    }
}
