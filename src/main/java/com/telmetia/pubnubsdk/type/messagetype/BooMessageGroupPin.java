package com.telmetia.pubnubsdk.type.messagetype;

/**
 * group pin payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageGroupPin {
}
