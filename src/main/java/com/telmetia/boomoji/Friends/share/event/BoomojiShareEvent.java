/*
 * Serializable event carrying one int share type, which stays 0 until setShareType is called.
 */
package com.telmetia.boomoji.Friends.share.event;

import java.io.Serializable;

public class BoomojiShareEvent implements Serializable {
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
