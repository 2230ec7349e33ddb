// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk.creative.exceptions;

public class SnapMediaSizeException extends Exception {
    public SnapMediaSizeException(String message) {
        super(message);
    }
}
