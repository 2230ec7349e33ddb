// Stand-in for BezierViewPager (qdx.bezierviewpager_compile): not served by the registry (a JitPack-only
// library). Hands image loads to the client set with setImageClient.
package qdx.bezierviewpager_compile.util;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoadFactory {
    private static final ImageLoadFactory INSTANCE = new ImageLoadFactory();
    private ImageLoadClient client;

    public static ImageLoadFactory getInstance() {
        return INSTANCE;
    }

    public void setImageClient(ImageLoadClient client) {
        this.client = client;
    }

    public void loadImage(ImageView imageView, Object source, Context context) {
        if (client == null) {
            throw new IllegalStateException("no image client set");
        }
        client.loadImage(imageView, source, context);
    }
}
