package com.telmetia.pubnubsdk.type.source.globalsystem;

/**
 * global system message payload of BooMessage; no fields are read or written by the app.
 */
public class BooMessageGlobalSystem {
}
