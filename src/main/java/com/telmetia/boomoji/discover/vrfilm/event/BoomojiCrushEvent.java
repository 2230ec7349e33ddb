/*
 * Serializable event that carries one BoomojiFriendInfo. The reference is set once in the
 * constructor and is only read after that.
 */
package com.telmetia.boomoji.discover.vrfilm.event;

import com.telmetia.boomoji.Friends.service.model.BoomojiFriendInfo;

import java.io.Serializable;

public class BoomojiCrushEvent implements Serializable {

    private final BoomojiFriendInfo localContactsInfo;

    public BoomojiCrushEvent(BoomojiFriendInfo localContactsInfo) {
        // Null is accepted here, and getLocalContactsInfo then returns null.
        this.localContactsInfo = localContactsInfo;
    }

    public BoomojiFriendInfo getLocalContactsInfo() {
        return localContactsInfo;
    }

}
