/*
 * Shared prefixes for channel names and room ids, plus mutable flags. The channel prefixes end in
 * a dot, and the minisite and anonymous room prefixes are used by the room id builders in
 * BooidSort.
 */
package com.telmetia.pubnubsdk.util;

public class IMConstant
{
    /**
     * The field is not final, so any code can change it at run time.
     */
    public static boolean DEBUG = true;
    public static final String debug="debug";
    public static boolean isInbackgroundIM = true;

    public static final String CHANNEL_PRIVITE = "user-private-channel.";

    public static final String CHANNEL_GROUP="user-private-channel-group.";
    public static final String CHANNEL_MINISITE="user-mc-channel.";
    public static final String CHANNEL_PRIVITE_GROUP = "group-channel.";
    /**
     * Unlike the business and group prefixes, this prefix and the game prefix have no trailing
     * underscore.
     */
    public static final String ROOMID_PRIVATE_DEF = "private_chat";
    public static final String ROOMID_BUSINESS_DEF = "business_chat_";
    public static final String ROOMID_GAME_DEF = "game_chat";
    public static final String ROOMID_GROUP_DEF = "group_chat_";

    public static final String ROOMID_MINI_CHAT_DEF = "mc_";
    public static final String ROOMID_MINI_NOTICE_DEF = "mn_";
    public static final String ROOMID_ANONYMOUS_DEF = "anony_chat_";

    public static String sendboofimaly = "boofamily";

}
