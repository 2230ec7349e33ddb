// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk.creative.models;

import java.io.File;

public abstract class SnapContent {
    private final File file;
    private final String mimeType;
    private String attachmentUrl;

    SnapContent(File file, String mimeType) {
        this.file = file;
        this.mimeType = mimeType;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }
}
