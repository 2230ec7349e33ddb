// Stand-in for the share-to-camera-app kit (renamed, not served): hands media to the camera app by intent.
package com.dorberel.kit.sdk;

import android.content.Context;

import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi;
import com.dorberel.kit.sdk.creative.media.SnapMediaFactory;

public final class SnapCreative {
    public static SnapCreativeKitApi getApi(Context context) {
        return new SnapCreativeKitApi(context.getApplicationContext());
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return new SnapMediaFactory();
    }
}
