/*
 * Base for custom attachments: subclasses supply parseData and packData, and toJson passes
 * packData's object through the parser's static helper to get the wire string.
 */
package com.telmetia.pubnubsdk.boomoji.yx;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    /**
     * Set once by each subclass constructor.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Null data is ignored, leaving the subclass state unchanged.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
