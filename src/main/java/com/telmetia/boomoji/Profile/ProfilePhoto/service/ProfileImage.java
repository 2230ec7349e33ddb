package com.telmetia.boomoji.Profile.ProfilePhoto.service;

/**
 * One background of a profile photo, given by its drawable resource id.
 */
public class ProfileImage {
    private int resId;

    public ProfileImage() {
    }

    public ProfileImage(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
