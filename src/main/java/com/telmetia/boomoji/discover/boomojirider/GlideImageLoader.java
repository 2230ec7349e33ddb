/*
 * Hands each banner slide's path to Glide, which loads it into that slide's ImageView.
 */
package com.telmetia.boomoji.discover.boomojirider;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context ties the load to the app, not to one screen's lifecycle.
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
