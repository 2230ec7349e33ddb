/*
 * Immutable EventBus message carrying one downloaded ProfileModel, which
 * DoubleProfileActivity.onProfileEvent uses to replace its matching grid row.
 */
package com.telmetia.boomoji.Profile.doubleprofilephote;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;

public class DoubleProfileEvent {
    private final ProfileModel profileModel;

    public DoubleProfileEvent(ProfileModel boomojiProfileModel) {
        this.profileModel = boomojiProfileModel;
    }

    public ProfileModel getBoomojiProfileModel() {
        return profileModel;
    }
}
