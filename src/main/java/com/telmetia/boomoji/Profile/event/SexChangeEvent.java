package com.telmetia.boomoji.Profile.event;

/**
 * Posted by the avatar editor after it saved the avatar; carries the path of the new
 * Character.json (the gender in it may have changed).
 */
public class SexChangeEvent {
    private final String path;

    public SexChangeEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
