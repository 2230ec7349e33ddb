package com.telmetia.boomoji.app;

/**
 * Marker of the presenters of the MVP screens.
 */
public interface BasePresenter {
}
