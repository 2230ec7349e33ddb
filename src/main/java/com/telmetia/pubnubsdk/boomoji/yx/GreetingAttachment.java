/*
 * Greeting attachment that keeps the whole parsed JSON object as its payload and hands that same
 * object back when packed.
 */
package com.telmetia.pubnubsdk.boomoji.yx;

import com.alibaba.fastjson.JSONObject;

/**
 * 问候消息附件
 */
public class GreetingAttachment extends CustomAttachment {

    /**
     * Stays null until parseData assigns it.
     */
    private JSONObject boomojiMessage;

    public GreetingAttachment() {
        super(CustomAttachmentType.greeting);
    }


    @Override
    public JSONObject packData() {
        return boomojiMessage;
    }

    @Override
    public void parseData(JSONObject data) {
        boomojiMessage = data;
    }

    public JSONObject getBoomojiMessage(){
        return boomojiMessage;
    }
}
