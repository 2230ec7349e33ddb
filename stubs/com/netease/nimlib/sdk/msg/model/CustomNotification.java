// Stand-in for the NetEase NIM IM SDK (com.netease.nimlib): not served by the registry (basesdk refused),
// and its IM servers are out of reach here. Plain in-process stand-in with only what the app calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A system notification broadcast to the app; the app reads its content. */
public class CustomNotification implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
