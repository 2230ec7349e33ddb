// Stand-in for youth banner 1.4.x (com.youth.banner): not served by the registry (banner 1.4.10 refused).
// A working image carousel (ViewPager, dots, auto-play, clicks) with only the members the app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one slide's image (path: whatever the list given to setImages holds) into its view. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
