/*
 * Serializable video event holding one int share type, which defaults to 0 until setShareType
 * assigns it.
 */
package com.telmetia.boomoji.Friends.share.event;

import java.io.Serializable;

public class ShareGooplayVideoEvent implements Serializable {
    private int shareType;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
