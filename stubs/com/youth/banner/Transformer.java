// Stand-in for youth banner 1.4.x (com.youth.banner): not served by the registry (banner 1.4.10 refused).
// A working image carousel (ViewPager, dots, auto-play, clicks) with only the members the app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page change animations for Banner.setBannerAnimation. */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The plain ViewPager slide: nothing is changed on the pages. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
