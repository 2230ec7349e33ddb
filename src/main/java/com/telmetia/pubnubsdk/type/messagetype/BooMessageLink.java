package com.telmetia.pubnubsdk.type.messagetype;

/**
 * link payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageLink {
}
