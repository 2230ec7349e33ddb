/*
 * Declares an empty receiver class with no members and no behaviour.
 */
package com.telmetia.pubnubsdk.yx.receiver;

public class HWCPushMessageReceiver {
}
