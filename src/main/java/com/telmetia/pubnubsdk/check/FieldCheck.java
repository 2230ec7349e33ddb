/*
 * Validates outgoing messages field by field. Each check returns the shared "OK" string on
 * success, or a short text naming the first failing field. Checking stops at that first failure,
 * so only one problem is reported per call.
 */
package com.telmetia.pubnubsdk.check;

import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.boomoji.messageType.MessageGreeting;

public class FieldCheck {

    /**
     * CheckMessage compares results with the literal "OK" using equals, so this text must stay
     * "OK".
     */
    public static String ok = "OK";


    /**
     * 对发送的信息进行校验
     */
    public static String checkNeed(BoomojiMessage messageBase) {

        int boo_message_type = messageBase.getMsgT();
        String boo_message_from_id = messageBase.getMsgFId();
        String boo_message_to_id = messageBase.getMsgTId();
        String roomId = messageBase.getRoomId();
        String msg_id = messageBase.getId();

        if(boo_message_type < 0){
            return " boo_message_type < 0 ";
        }

        if(boo_message_from_id == null || boo_message_from_id.equals("")){
            return " boo_message_from_id null/\"\" ";
        }

        if(boo_message_to_id == null || boo_message_to_id.equals("")){
            return " boo_message_to_id null/\"\" ";
        }

        if(roomId ==null||roomId.equals("")){
            return " roomid null/\"\" ";
        }

        if(msg_id == null || msg_id.equals("")){
            return " msgid ..  null/\"\" ";
        }

        return ok;
    }


    /**
     * 对问候消息进行校验
     */
    public static String checkGreeting(MessageGreeting messageBase) {

        String material = messageBase.getMaterial();

        String sound = messageBase.getSound();

        String greeting_version = messageBase.getGreeting_version();

        if(material == null || material.equals("")){
            return " MessageGreeting material null/\"\" ";
        }

        if(sound == null || sound.equals("")){
            return " MessageGreeting sound null/\"\" ";
        }

        if(greeting_version == null || greeting_version.equals("")){
            return " MessageGreeting greeting_version null/\"\" ";
        }

        return ok;
    }
}
