/*
 * Three independent tests run under the back-end runner, each building its screen with Robolectric
 * and judging it by views, shadows and files on disk. The capture test needs a legacy log-in and
 * Unity's photo callback before the preview exists. Its three touches must run in order: save
 * writes the album file that share then attaches, and cancel may only finish the screen once
 * share's lock has passed. The helpers pick the pager page in view and send touch events through
 * the window, as a finger would.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.booguide.GuideActivity;
import com.telmetia.boomoji.host.ShadowLocalActivityManager;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The legacy e-mail sign-up opens with its terms link coloured, the welcome
 * tour shows its six pages and the download button, and the legacy capture preview that Unity's
 * photo opens on the legacy home (reached from the legacy log-in) saves, shares and closes, each
 * by a touch on its own button.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class LegacyScreensResourcesTest {

    @Test
    public void legacyEmailSignUpOpensWithTheTermsLinkColoured() {
        // setup() takes the activity through create, start and resume, so whatever the screen
        // prepares while starting is in place before the text is read.
        RegisterEmailActivity activity = Robolectric.buildActivity(RegisterEmailActivity.class).setup().get();
        TextView tapping = activity.findViewById(R.id.tv_taping);
        Spanned text = (Spanned) tapping.getText();
        // Reading spans over the whole text finds every colour span. Exactly one must exist and it
        // must cover only the link words, so a span that is too wide, or a second coloured range,
        // fails the test.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Terms and Policy", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    @Config(shadows = ShadowLocalActivityManager.class)
    public void welcomeTourShowsItsSixPagesAndTheDownloadButton() {
        // visible() attaches the window and lays the views out; the isShown and width checks below
        // depend on it, since unlaid views report a width of zero.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.vPager);
        // The expected names in page order; their count also fixes how many pages the adapter must
        // report.
        int[] names = {R.string.s_welcome_boo, R.string.s_welcome_chat, R.string.s_welcome_friends,
                R.string.s_welcome_camera, R.string.s_welcome_day, R.string.s_welcome_game};
        assertEquals(names.length, pager.getAdapter().getCount());
        for (int page = 0; page < names.length; page++) {
            // Each page is selected without animation and the looper idled, so the pager has laid
            // that page out before its name is read.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // The pager keeps neighbouring pages as children as well, so a lookup on the pager
            // itself could return another page's name; onScreen picks the page scrolled into view.
            TextView name = onScreen(pager).findViewById(R.id.one_page_boo_name);
            assertTrue(name.isShown());
            // A positive width shows the name was laid out, not merely present in the hierarchy.
            assertTrue(name.getWidth() > 0);
            assertEquals(guide.getString(names[page]), name.getText().toString());
        }
        TextView download = guide.findViewById(R.id.bt_login_ok);
        assertTrue(download.isShown());
        assertEquals(guide.getString(R.string.s_download), download.getText().toString());
    }

    @Test
    public void legacyCapturePreviewCancelsSavesAndSharesByTouch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the external storage root, so the album folder under it can be made when the
        // save runs.
        Environment.getExternalStorageDirectory().mkdirs();
        MainActivity main = SignedIn.legacyLogIn("capture.amy@example.com");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen joins Unity's callbacks
        // A 64 by 96 PNG in the cache folder is what Unity hands over; only its path travels to
        // the screen.
        File photo = new File(app.getCacheDir(), "capture.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 96, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BooMojiUnityPlus.UnityTakePhotePath(photo.getPath()); // Unity hands over the photo it took
        shadowOf(Looper.getMainLooper()).idle();
        // The preview is not launched automatically: the started intent is captured here and built
        // into an activity, so its extras reach the preview unchanged.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), opened.getComponent().getClassName());
        VideoPlayActivity preview = Robolectric.buildActivity(VideoPlayActivity.class, opened).setup().visible().get();

        View save = preview.findViewById(R.id.btn_video_save);
        // touch sends real events through the window rather than performClick, so the button's
        // position and its own touch handling are exercised.
        touch(preview, save);
        File album = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        // Exactly one PNG must be in the album after the save, and the save button must then be
        // disabled.
        assertEquals(1, album.list().length);
        assertTrue(album.list()[0].endsWith(".png"));
        assertFalse(save.isEnabled());

        touch(preview, preview.findViewById(R.id.btn_video_share));
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // The chooser wraps the send intent in EXTRA_INTENT. Its stream must point at the file
        // just saved, which is why share comes after save.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(album.list()[0]));
        // Sharing must leave the preview open; only cancel is expected to finish it.
        assertFalse(preview.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // share locks cancel for 2 s
        Thread.sleep(1000); // cancel's double-tap gate reads the wall clock
        touch(preview, preview.findViewById(R.id.btn_video_cancel));
        assertTrue(preview.isFinishing());
    }

    /** The pager's page that lies in its window now. */
    private static View onScreen(android.support.v4.view.ViewPager pager) {
        // A page is in view when its left edge equals the pager's scroll offset. With pages one
        // pager width apart, page 2 of a 480-pixel pager sits at left 960 and is shown when
        // scrollX is 960.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reaching here means no child lines up with the scroll offset, so the pager shows no
        // whole page.
        throw new AssertionError("no page on screen");
    }

    /** A finger down and up at the middle of the view, as the screen receives it. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The window position of the top-left corner plus half the size gives the centre: a 200 by
        // 80 button at (40, 600) is touched at (140, 640).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events share the down time, and the up comes 50 ms later, well under the long-press
        // timeout, so the view sees a tap.
        long now = SystemClock.uptimeMillis();
        // Dispatching at the decor view lets the hierarchy route the events by their coordinates,
        // as the screen would receive them.
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the click, then the double-tap gate
    }
}
