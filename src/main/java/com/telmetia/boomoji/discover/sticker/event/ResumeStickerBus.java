/*
 * Stateless marker object; instances carry no data beyond their type.
 */
package com.telmetia.boomoji.discover.sticker.event;

public class ResumeStickerBus {
    public ResumeStickerBus() {
    }

}
