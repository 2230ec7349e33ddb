/*
 * Wraps a single GreetingInfo in a public field; the constructor stores whatever it receives, null
 * included.
 */
package com.telmetia.boomoji.Friends.event;

import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;

public class FriendGreetingEvent {

    public GreetingInfo boomojiList = null;
    public FriendGreetingEvent(GreetingInfo boomojiList) {
        this.boomojiList = boomojiList;
    }
}
