package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

/**
 * Holds the sticker list of the discover list's sticker row; null until set.
 */
public class DiscoverSticker {

    private List<StickerModel> stickerModels;

    public List<StickerModel> getStickerModels() {
        return stickerModels;
    }

    public void setStickerModels(List<StickerModel> stickerModels) {
        this.stickerModels = stickerModels;
    }
}
