// Stand-in for BezierViewPager (qdx.bezierviewpager_compile): not served by the registry (a JitPack-only
// library). The image loader a client (the app's GlideImageClient) plugs into ImageLoadFactory.
package qdx.bezierviewpager_compile.util;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoadClient {
    void loadImage(ImageView imageView, Object source, Context context);
}
