/*
 * Wraps a list of PhotoBoothModel so it can be passed as one object. The getter returns the stored
 * reference as given, null included.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;

import java.util.List;

public class PhotoItems {

    private List<PhotoBoothModel> photoBoothModels;

    public List<PhotoBoothModel> getPhotoBoothModels() {
        return photoBoothModels;
    }

    public void setPhotoBoothModels(List<PhotoBoothModel> photoBoothModels) {
        this.photoBoothModels = photoBoothModels;
    }
}
