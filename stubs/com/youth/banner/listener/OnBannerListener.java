// Stand-in for youth banner 1.4.x (com.youth.banner): not served by the registry (banner 1.4.10 refused).
// A working image carousel (ViewPager, dots, auto-play, clicks) with only the members the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
