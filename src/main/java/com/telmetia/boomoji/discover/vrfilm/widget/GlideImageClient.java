package com.telmetia.boomoji.discover.vrfilm.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import qdx.bezierviewpager_compile.util.ImageLoadClient;

/**
 * Loads the card pager's images with Glide; the source may be a URL, a File or a resource id.
 */
public class GlideImageClient implements ImageLoadClient {

    @Override
    public void loadImage(ImageView imageView, Object source, Context context) {
        Glide.with(context).load(source).into(imageView);
    }
}
