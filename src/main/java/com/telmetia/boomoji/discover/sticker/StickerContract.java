/*
 * Declares the view/presenter pair for stickers. The presenter fetches stickers by type and
 * offset, and the view receives either the list or an error for that type.
 */
package com.telmetia.boomoji.discover.sticker;

import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.util.List;

public interface StickerContract {
    interface View {
        void showTabContent(List<StickerModel> list, String type);

        void showTabContentError(String type);
    }

    interface Presenter {
        void getStickersByType(final String type, int currentOffset);
    }
}
