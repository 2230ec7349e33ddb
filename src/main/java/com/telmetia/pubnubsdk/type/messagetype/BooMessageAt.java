package com.telmetia.pubnubsdk.type.messagetype;

/**
 * @-mention payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageAt {
}
