/*
 * Lists the sources a conversation can be opened from, and maps each source to a fixed numeric
 * code from 1 to 3.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.bean;

/**
 * "会话来源"枚举
 *
 */

public enum FromChatType {
    FROM_CHAT,//聊天
    FROM_NEARBY_CHAT, //附近
    FROM_MINISITE_CHAT;//小站

    public int getValue() {
        switch (this) {
            case FROM_CHAT:
                return 1;
            case FROM_NEARBY_CHAT:
                return 2;
            case FROM_MINISITE_CHAT:
                return 3;
        }
        // Java does not treat a switch over an enum as exhaustive, so this return is required even
        // though all three constants return earlier.
        return 0;
    }
}
