/*
 * Event carrying one immutable string, set once in the constructor and returned by getModelTtype.
 */
package com.telmetia.boomoji.discover.sticker.event;

public class StickerPageChangedEvent {

    private final String modelTtype;

    public StickerPageChangedEvent(String modelTtype) {
        this.modelTtype = modelTtype;
    }

    public String getModelTtype() {
        return modelTtype;
    }
}
