/*
 * Event object that wraps one PhotoBoothModel and writes a fixed debug log line each time an event
 * is built.
 */
package com.telmetia.boomoji.discover.photobooth.event;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.orhanobut.logger.Logger;

public class SysPhotoBoothEvent  {
    private final PhotoBoothModel ProfileModel;

    public SysPhotoBoothEvent(PhotoBoothModel photoBoothModel) {
        // The logged text is constant and does not include the model it receives.
        Logger.d("==boomoji== photo booth bundle   unityRenderResult photoBoothModel id: \u00df\u015b");
        this.ProfileModel = photoBoothModel;
    }

    public PhotoBoothModel getBoomojiProfileModel() {
        return ProfileModel;
    }
}
