package com.telmetia.pubnubsdk.type.messagetype;

/**
 * audio call payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageAudioCall {
}
