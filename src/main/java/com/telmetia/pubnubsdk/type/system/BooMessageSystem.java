package com.telmetia.pubnubsdk.type.system;

/**
 * system message payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageSystem {
}
