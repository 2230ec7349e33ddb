package com.telmetia.boomoji.Profile.event;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

/**
 * Posted by DoubleStickerTask when one double sticker has been made; carries that sticker.
 */
public class DoubleGifEvent {
    private final StickerModel stickerModel;

    public DoubleGifEvent(StickerModel stickerModel) {
        this.stickerModel = stickerModel;
    }

    public StickerModel getBoomojiStickerModel() {
        return stickerModel;
    }
}
