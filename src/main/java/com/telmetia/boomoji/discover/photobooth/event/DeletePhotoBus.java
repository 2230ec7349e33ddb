/*
 * Event object that carries a PhotoBoothModel together with the list position it relates to, for a
 * delete request.
 */
package com.telmetia.boomoji.discover.photobooth.event;

import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;

public class DeletePhotoBus {
    private final PhotoBoothModel photoBoothModel;
    /**
     * This field is not final, but nothing in the class changes it after construction.
     */
    private int position;

    public DeletePhotoBus(PhotoBoothModel photoBoothModel, int position) {
        this.photoBoothModel = photoBoothModel;
        this.position = position;
    }

    public PhotoBoothModel getPhotoBoothModel() {
        return photoBoothModel;
    }

    public int getPosition() {
        return position;
    }
}
