// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk.creative.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorberel.kit.sdk.creative.models.SnapContent;

public class SnapCreativeKitApi {
    /** The camera app that receives the shares. */
    public static final String CAMERA_APP = "com.dorberel.android";
    private final Context context;

    public SnapCreativeKitApi(Context context) {
        this.context = context;
    }

    /** Sends the content to the camera app; does nothing when that app is not installed. */
    public void send(SnapContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(CAMERA_APP)
                .setType(content.getMimeType())
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(content.getFile()))
                .putExtra("attachmentUrl", content.getAttachmentUrl())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
