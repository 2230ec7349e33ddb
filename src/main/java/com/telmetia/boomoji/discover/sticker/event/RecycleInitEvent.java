/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.telmetia.boomoji.discover.sticker.event;

public class RecycleInitEvent {

    public RecycleInitEvent() {

    }
}
