/*
 * Builds room id strings from a prefix and ids joined by underscores; the friend and minisite chat
 * builders sort their ids so that either party gets the same id.
 */
package com.telmetia.pubnubsdk.util;

import java.util.Arrays;

public class BooidSort {
    /**
     * Sorting makes the result independent of argument order: with prefix "private_chat", ids
     * "b","a" and ids "a","b" both give "private_chat_a_b".
     */
    public static String friendCreateRoomid(String def, String boouserId, String boofriendId) {
        String roomId = def;

        String[] ids = new String[]{boouserId, boofriendId};
        Arrays.sort(ids);

        for (String id : ids) {
            roomId += "_" + id;
        }
        return roomId;
    }

    /**
     * The friend id comes first, so swapping the arguments gives a different room.
     */
    public static String anonymousCreateRoomid(String boouserId, String boofriendId) {
        return IMConstant.ROOMID_ANONYMOUS_DEF + boofriendId + "_" + boouserId;
    }

    public static String minisiteNoticeRoomid(String ipDef, String booid) {
        return IMConstant.ROOMID_MINI_NOTICE_DEF + ipDef + "_" + booid;
    }

    public static String minisiteChatRoomid(String websiteName, String booid, String miniBooid, String myBooidInFamily) {
        String roomId = IMConstant.ROOMID_MINI_CHAT_DEF + websiteName + "_" + booid;
        // Only these two ids are sorted; the website name and booid keep their fixed positions.
        String[] ids = new String[]{miniBooid, myBooidInFamily};
        Arrays.sort(ids);

        for (String id : ids) {
            roomId += "_" + id;
        }
        return roomId;
    }
}
