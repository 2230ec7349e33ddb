/*
 * Keeps where the current conversation was opened from and its room id in static fields, so every
 * instance reads and writes the same values. getInstance builds one shared object on its first
 * call and returns that object afterwards.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.bean;

/**
 * 会话帮助类，存储会话来源和小站房间 id
 *
 */

public class ChatIMHelper {
    private static ChatIMHelper helper;
    private static FromChatType fromChatType = FromChatType.FROM_CHAT;
    private static String miniRoomId;

    public static ChatIMHelper getInstance() {
        if (helper == null)
            helper = new ChatIMHelper();
        return helper;
    }

    /**
     * 会话来源
     */
    public void setFromChatType(FromChatType type) {
        fromChatType = type;
    }

    public FromChatType getFromChatType() {
        return fromChatType;
    }

    public void setMiniRoomId(String roomId) {
        miniRoomId = roomId;
    }

    public String getMiniRoomId() {
        return miniRoomId;
    }
}
