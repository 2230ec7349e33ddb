/*
 * Integer codes for custom attachment kinds; greeting is 1.
 */
package com.telmetia.pubnubsdk.boomoji.yx;

/**
 * 自定义消息类型
 */
public interface CustomAttachmentType {
    int greeting = 1;
}
