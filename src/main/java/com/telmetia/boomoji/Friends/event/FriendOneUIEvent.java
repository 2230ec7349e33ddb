/*
 * Pairs an int position with a BoomojiList; the constructor overwrites the field defaults of 0 and
 * null with its arguments.
 */
package com.telmetia.boomoji.Friends.event;

import com.telmetia.boomoji.Friends.service.model.BoomojiList;

public class FriendOneUIEvent {

    public int position = 0;
    public BoomojiList boomojiList = null;
    public FriendOneUIEvent(int position, BoomojiList boomojiList) {
        this.position = position;
        this.boomojiList = boomojiList;
    }
}
