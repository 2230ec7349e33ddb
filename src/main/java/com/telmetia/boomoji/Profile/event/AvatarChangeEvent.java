package com.telmetia.boomoji.Profile.event;

/**
 * Posted when the user's avatar (profile photo) changed; carries the new avatar's path or URL.
 */
public class AvatarChangeEvent {
    private final String avatarPath;

    public AvatarChangeEvent(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }
}
