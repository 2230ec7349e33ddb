/*
 * Wraps one ProfileModel as an event object; the getter returns the same instance that was given
 * to the constructor.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.event;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;

public class ProfileEvent {
    private final ProfileModel profileModel;


    public ProfileEvent( ProfileModel profileModel) {
        this.profileModel = profileModel;
    }


    public ProfileModel getBoomojiProfileModel() {
        return profileModel;
    }
}
