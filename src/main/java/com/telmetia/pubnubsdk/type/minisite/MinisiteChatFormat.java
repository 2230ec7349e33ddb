package com.telmetia.pubnubsdk.type.minisite;

/**
 * mini-site chat format payload of BooMessage; no fields are read or written by the app.
 */
public class MinisiteChatFormat {
}
