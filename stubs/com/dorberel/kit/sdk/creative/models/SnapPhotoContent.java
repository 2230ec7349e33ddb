// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk.creative.models;

import com.dorberel.kit.sdk.creative.media.SnapPhotoFile;

public class SnapPhotoContent extends SnapContent {
    public SnapPhotoContent(SnapPhotoFile photo) {
        super(photo.getFile(), "image/*");
    }
}
