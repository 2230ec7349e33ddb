package com.telmetia.boomoji.app;

/**
 * Marker of the views of the MVP screens.
 */
public interface BaseView {
}
