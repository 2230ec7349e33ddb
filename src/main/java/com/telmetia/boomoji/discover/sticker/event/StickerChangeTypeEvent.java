/*
 * Fieldless event whose type alone is the signal; it holds no data.
 */
package com.telmetia.boomoji.discover.sticker.event;

public class StickerChangeTypeEvent {
    public StickerChangeTypeEvent() {
    }
}
