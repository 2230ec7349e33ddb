package com.telmetia.pubnubsdk.type.minisite;

/**
 * mini-site notice payload of BooMessage; no fields are read or written by the app.
 */
public class MinisiteNoticeDic {
}
