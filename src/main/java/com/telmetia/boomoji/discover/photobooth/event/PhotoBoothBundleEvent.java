/*
 * Event object that wraps one PhotoBoothItemModel; its getter returns the same instance the event
 * was built with.
 */
package com.telmetia.boomoji.discover.photobooth.event;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;

public class PhotoBoothBundleEvent {
    private final PhotoBoothItemModel ProfileModel;

    public PhotoBoothBundleEvent(PhotoBoothItemModel photoBoothItemModel) {
        this.ProfileModel = photoBoothItemModel;
    }

    public PhotoBoothItemModel getBoomojiProfileModel() {
        return ProfileModel;
    }
}
