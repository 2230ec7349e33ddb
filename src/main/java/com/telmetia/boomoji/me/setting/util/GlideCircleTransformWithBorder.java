package com.telmetia.boomoji.me.setting.util;

import android.content.Context;

import com.telmetia.boomoji.Friends.util.GlideCircleTransform;

/**
 * Circle crop with a border ring of borderWidth dp in borderColor: the friends part's
 * GlideCircleTransform with its border.
 */
public class GlideCircleTransformWithBorder extends GlideCircleTransform {

    public GlideCircleTransformWithBorder(Context context, int borderWidth, int borderColor) {
        super(context, borderWidth, borderColor);
    }
}
