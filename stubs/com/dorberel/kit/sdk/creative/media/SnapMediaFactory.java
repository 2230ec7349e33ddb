// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk.creative.media;

import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.exceptions.SnapVideoLengthException;

import java.io.File;

public class SnapMediaFactory {
    private static final long MAX_PHOTO_BYTES = 15L * 1024 * 1024;
    private static final long MAX_VIDEO_BYTES = 300L * 1024 * 1024;

    public SnapPhotoFile getSnapPhotoFromFile(File file) throws SnapMediaSizeException {
        check(file, MAX_PHOTO_BYTES);
        return new SnapPhotoFile(file);
    }

    /**
     * Only size is checked here; the library also throws SnapVideoLengthException for videos that
     * run too long, which this stub never does.
     */
    public SnapVideoFile getSnapVideoFromFile(File file) throws SnapMediaSizeException, SnapVideoLengthException {
        check(file, MAX_VIDEO_BYTES);
        return new SnapVideoFile(file);
    }

    private static void check(File file, long max) throws SnapMediaSizeException {
        if (!file.isFile() || file.length() > max) {
            throw new SnapMediaSizeException("media missing or over " + max + " bytes: " + file);
        }
    }
}
