package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.booguide.GuideActivity;
import com.telmetia.boomoji.activity.booguide.Tab1Activity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.host.ShadowLocalActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 20, 22 and 112: the legacy e-mail sign-up opens with its terms link, the welcome tour
 * shows its pages, and the legacy capture preview opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensResourcesTest {

    @Test
    public void legacyEmailSignUpOpensWithTheTermsLinkColoured() {
        RegisterEmailActivity activity = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        TextView tapping = activity.findViewById(R.id.tv_taping);
        Spanned text = (Spanned) tapping.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Terms and Policy", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    @Config(shadows = ShadowLocalActivityManager.class)
    public void welcomeTourShowsItsSixPages() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vPager);
        assertEquals(6, pager.getAdapter().getCount());
        assertFalse(guide.isFinishing());
        assertEquals(View.GONE, Tab1Activity.mImageWelcomeIconTop.getVisibility());
        assertEquals(View.VISIBLE, Tab1Activity.mOnePageBooName.getVisibility());
    }

    @Test
    public void legacyCapturePreviewOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // the screen exits the process when storage permission is missing
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, VideoPlayActivity.class).putExtra(Constant.VIDEOPATH, "/sdcard/capture.png");
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.btn_video_save));
        assertNotNull(activity.findViewById(R.id.btn_video_share));
        assertFalse(activity.isFinishing());
    }
}
