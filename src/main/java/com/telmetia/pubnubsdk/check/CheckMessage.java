/*
 * Builds the outgoing field map for a message through one eagerly created shared instance. For
 * type 1001 it also validates the greeting and adds its fields.
 */
package com.telmetia.pubnubsdk.check;

import com.telmetia.pubnubsdk.boomoji.BoomojiMessage;
import com.telmetia.pubnubsdk.util.LOGUtil;

import java.util.Map;

public class CheckMessage {

    private static CheckMessage instance;

    static {
        instance = new CheckMessage();
    }

    private CheckMessage() {

    }

    public static synchronized CheckMessage getInstance() {
        return instance;
    }

    /**
     * Returns null if greeting validation fails. Otherwise it returns the base field map, with
     * "msg" added only for type 1001; other types skip the greeting check.
     */
    public Map<String, Object> FieldText(BoomojiMessage messageBase) {

        // 对发送的信息进行封装
        Map<String, Object> hashMap = FieldAnalyticalPackage.needFieldPackage(messageBase);
        if (messageBase.getMsgT() == 1001) {
            String value = FieldCheck.checkGreeting(messageBase.getMsg());
            // checkGreeting returns "OK" or a text naming the first empty field; anything else is
            // logged and the send is abandoned.
            if (value == null || !value.equals("OK")) {
                LOGUtil.e("IM_", "IM_ send - checkGreeting " + value);
                return null;
            }
            hashMap.put("msg", FieldAnalyticalPackage.greetingFieldPackage(messageBase));
        }
        return hashMap;
    }

}
