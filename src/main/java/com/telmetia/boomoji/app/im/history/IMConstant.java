/*
 * Holds room-id prefixes used to tell room types apart, along with channel-name prefixes.
 * ChatHistoryUtil.getUnreadList skips any room whose id contains ROOMID_ANONYMOUS_DEF. DEBUG is a
 * mutable static flag, unlike the final string constants.
 */
package com.telmetia.boomoji.app.im.history;

public class IMConstant {
    public static boolean DEBUG = true;

    // 房间ID Const（用于判别房间类型）
    public static final String ROOMID_PRIVATE_DEF = "private_chat";


    public static final String ROOMID_GROUP_DEF = "group_chat_";
    public static final String ROOMID_BUSINESS_DEF = "business_chat_";
    public static final String ROOMID_MINI_CHAT_DEF = "mc_";
    public static final String ROOMID_MINI_NOTICE_DEF = "mn_";

    public static final String ROOMID_ANONYMOUS_DEF = "anony_chat_";
    public static final String ROOMID_GAME_DEF = "game_chat";


    public static final String CHANNEL_MINISITE = "user-mc-channel.";
    public static final String CHANNEL_PRIVITE = "user-private-channel.";
    public static final String CHANNEL_GROUP = "user-private-channel-group.";
    public static final String CHANNEL_PRIVITE_GROUP = "group-channel.";
}
