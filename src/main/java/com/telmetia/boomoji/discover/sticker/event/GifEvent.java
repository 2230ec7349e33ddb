/*
 * Carries one StickerModel as an event payload; getBoomojiStickerModel returns the same reference
 * the constructor received.
 */
package com.telmetia.boomoji.discover.sticker.event;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

public class GifEvent {
    private final StickerModel stickerModel;

    public GifEvent(StickerModel stickerModel) {
        this.stickerModel = stickerModel;
    }

    public StickerModel getBoomojiStickerModel() {
        return stickerModel;
    }
}
