/*
 * Empty EventBus message that makes the open search screen rerun its query.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool;

public class RushEvent {
    public RushEvent() {
    }
}
