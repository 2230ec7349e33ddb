/*
 * Declares an empty public class with no fields or methods.
 */
package com.telmetia.boomoji.discover.sticker.tools;

public class HideStickerShareBus {
}
