package com.telmetia.pubnubsdk.type.messagetype;

/**
 * location payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageLocation {
}
