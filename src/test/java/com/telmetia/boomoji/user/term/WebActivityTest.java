/*
 * Clicks the landing page's terms button and builds the web page from the intent that click
 * started. It checks that the page's WebView last loaded Constant.BOOMOJITERMURL, and that the
 * back arrow then finishes the page.
 */
package com.telmetia.boomoji.user.term;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.BoomojiGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms page, opened from the landing page, loads its URL and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void termsPageLoadsAndItsArrowClosesIt() {
        BoomojiGuideActivity landing = Robolectric.buildActivity(BoomojiGuideActivity.class).setup().get();
        landing.findViewById(R.id.bt_terms).performClick();
        Intent opened = shadowOf(landing).getNextStartedActivity();
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is replayed into a new controller.
        WebActivity terms = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals(Constant.BOOMOJITERMURL, shadowOf((WebView) terms.findViewById(R.id.custom_web)).getLastLoadedUrl());

        terms.findViewById(R.id.nac_btn_back).performClick();
        // Idles so any work the back click posted has run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.isFinishing());
    }
}
