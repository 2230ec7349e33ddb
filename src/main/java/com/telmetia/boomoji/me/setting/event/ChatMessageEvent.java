package com.telmetia.boomoji.me.setting.event;

/**
 * EventBus event: the number of unread chat messages from one friend.
 */
public class ChatMessageEvent {

    private final String friendId;
    private final int count;

    public ChatMessageEvent(String friendId, int count) {
        this.friendId = friendId;
        this.count = count;
    }

    public String getFriendId() {
        return friendId;
    }

    public int getCount() {
        return count;
    }
}
