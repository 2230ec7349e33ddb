package com.telmetia.boomoji.discover.vrfilm.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.telmetia.boomoji.discover.vrfilm.adapter.CardAdapter;

/**
 * The VR film card carousel. showTransformer(scale) makes the side cards smaller than the centre
 * one by up to scale (0.2 = 20%) and, when the adapter is a CardAdapter, lifts the centre card to
 * its maximum card elevation (base times the adapter's factor) while the side cards sink to the
 * base elevation.
 */
public class VrFilmViewPager extends ViewPager {

    public VrFilmViewPager(Context context) {
        super(context);
    }

    public VrFilmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTransformer(final float scale) {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // The padding makes page positions relative to the padded area; shift them so the
                // centred card is at 0.
                float offset = (float) getPaddingLeft() / Math.max(1, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
                float distance = Math.min(1f, Math.abs(position - offset));
                float factor = 1f - scale * distance;
                page.setScaleX(factor);
                page.setScaleY(factor);
                PagerAdapter adapter = getAdapter();
                if (adapter instanceof CardAdapter) {
                    CardView cardView = page instanceof CardView ? (CardView) page : null;
                    if (cardView == null && page.findViewById(com.telmetia.boomoji.R.id.cardView) instanceof CardView) {
                        cardView = (CardView) page.findViewById(com.telmetia.boomoji.R.id.cardView);
                    }
                    if (cardView != null) {
                        int max = ((CardAdapter) adapter).getMaxElevationFactor();
                        float base = cardView.getMaxCardElevation() / Math.max(1, max);
                        cardView.setCardElevation(base + (base * max - base) * (1f - distance));
                    }
                }
            }
        });
    }
}
