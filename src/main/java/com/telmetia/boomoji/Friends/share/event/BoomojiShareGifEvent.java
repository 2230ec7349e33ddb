/*
 * Serializable GIF share event with a single int share type that defaults to 0 until it is set.
 */
package com.telmetia.boomoji.Friends.share.event;

import java.io.Serializable;

public class BoomojiShareGifEvent implements Serializable {
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
