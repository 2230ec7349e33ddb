/*
 * Flattens a message into string-keyed maps for sending. needFieldPackage copies the common header
 * fields, and greetingFieldPackage copies the greeting's sound, material and version. CheckMessage
 * nests the second map under "msg" in the first.
 */
package com.telmetia.pubnubsdk.check;

import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.IMPhoneInfo;

import java.util.HashMap;
import java.util.Map;

public class FieldAnalyticalPackage {
    /**
     * Always writes msgT, msgFId, msgTId, st, roomId, v, msgS and msgTUU, even when their values
     * are null. id and msgFUU are added only when non-empty, so receivers must treat those two
     * keys as optional.
     */
    public static Map<String, Object> needFieldPackage(BoomojiMessage messageBase) {

        int boo_message_type = messageBase.getMsgT();
        String boo_message_from_id = messageBase.getMsgFId();
        String boo_message_to_id = messageBase.getMsgTId();
        int boo_message_status = messageBase.getMsgS();
        String user_uuid = messageBase.getMsgFUU();
        String to_uuid = messageBase.getMsgTUU();
        String msg_id = messageBase.getId();

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("msgT", boo_message_type);
        hashMap.put("msgFId", boo_message_from_id);
        hashMap.put("msgTId", boo_message_to_id);
        hashMap.put("st", messageBase.getSt());
        hashMap.put("roomId", messageBase.getRoomId());
        // The version value comes from IMPhoneInfo, using the context held by the
        // ImGenericFramework singleton.
        hashMap.put("v", IMPhoneInfo.getVersionNumber(ImGenericFramework.getInstance().mContext));

        hashMap.put("msgS", boo_message_status);
        hashMap.put("msgTUU", to_uuid);

        // 仅在非空时加入消息 id
        if (msg_id != null && !msg_id.equals("")) {
            hashMap.put("id", msg_id);
        }

        // 仅在非空时加入 user_uuid
        if (user_uuid != null && !user_uuid.equals("")) {
            hashMap.put("msgFUU", user_uuid);
        }

        return hashMap;
    }

    /**
     * Requires getMsg() to be non-null. Empty fields are copied as they are, so callers validate
     * first with FieldCheck.checkGreeting. greeting_version is written under the shorter key g_v.
     */
    public static Map<String, Object> greetingFieldPackage(BoomojiMessage messageBase) {

        String material = messageBase.getMsg().getMaterial();

        String sound = messageBase.getMsg().getSound();

        String greeting_version = messageBase.getMsg().getGreeting_version();

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("sound", sound);
        hashMap.put("material", material);
        hashMap.put("g_v", greeting_version);

        return hashMap;
    }
}
