/*
 * Marker event with no state; its empty constructor does nothing.
 */
package com.telmetia.boomoji.discover.sticker.event;

public class StickerUIChangeEvent {

    public StickerUIChangeEvent() {

    }
}
