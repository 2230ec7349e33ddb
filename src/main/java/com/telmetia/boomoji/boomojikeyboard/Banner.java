/*
 * Empty item type; BannerViewBinder renders it as a clickable keyboard footer row.
 */
package com.telmetia.boomoji.boomojikeyboard;

public class Banner {

    public Banner() {
    }

}
