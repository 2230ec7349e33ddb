/*
 * Lets a pager component reach each page's CardView and the page count, and read or set the
 * maximum card elevation.
 */
package com.telmetia.boomoji.discover.vrfilm.adapter;

import android.support.v7.widget.CardView;

public interface CardAdapter {
    CardView getCardViewAt(int position);

    int getCount();

    int getMaxElevationFactor();

    void setMaxElevationFactor(int maxElevationFactor);
}
