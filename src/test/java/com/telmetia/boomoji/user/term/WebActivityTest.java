package com.telmetia.boomoji.user.term;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the terms page and the privacy page, as the landing page opens them, load their URLs. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.TYPE, type);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void termsAndPrivacyLoadTheirPages() {
        WebActivity terms = open(WebActivity.TERMS);
        assertEquals(Constant.BOOMOJITERMURL, shadowOf((WebView) terms.findViewById(R.id.custom_web)).getLastLoadedUrl());
        assertEquals(terms.getString(R.string.s_menu_privacy), ((TextView) terms.findViewById(R.id.nav_tv_title2)).getText().toString());

        WebActivity privacy = open(WebActivity.PRIACY);
        assertEquals(Constant.BOOMOJIPRIVACYURL, shadowOf((WebView) privacy.findViewById(R.id.custom_web)).getLastLoadedUrl());
        assertEquals(privacy.getString(R.string.s_priva_poli), ((TextView) privacy.findViewById(R.id.nav_tv_title2)).getText().toString());
    }
}
