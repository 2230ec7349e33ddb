package com.telmetia.pubnubsdk.type.messagetype;

/**
 * game card payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageGameCard {
}
