/*
 * Turns a received attachment JSON string into a message attachment. Every input becomes a
 * GreetingAttachment whatever its contents, and packData turns an attachment's JSON object back
 * into a string for sending.
 */
package com.telmetia.pubnubsdk.boomoji.yx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            attachment = new GreetingAttachment();
            attachment.fromJson(object);
        } catch (Exception e) {

        }
        // Returns null when parseObject throws, because the assignment above is then never
        // reached.
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        return data.toJSONString();
    }
}
