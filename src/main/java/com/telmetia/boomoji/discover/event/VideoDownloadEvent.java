/*
 * Wraps one ThreaterInfoLocalData given to the constructor and returns it through the getter.
 * There is no setter, so the reference never changes after construction.
 */
package com.telmetia.boomoji.discover.event;

import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

public class VideoDownloadEvent {
    private ThreaterInfoLocalData threaterInfoLocalData;

    public ThreaterInfoLocalData getThreaterInfoLocalData() {
        return threaterInfoLocalData;
    }

    public VideoDownloadEvent(ThreaterInfoLocalData threaterInfoLocalData) {
        this.threaterInfoLocalData = threaterInfoLocalData;
    }
}
