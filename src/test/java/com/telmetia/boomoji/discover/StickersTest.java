package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.StickerStatisticsHelper;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.share.ShareAdapter;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.widget.StickerShareDialogFragment;
import com.telmetia.boomoji.discover.sticker.widget.StickerSharePopView;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.manager.dipperhelp.statistics.model.StatisticsModel;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.unitysticker;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import io.objectbox.Box;

/**
 * Stickers (with the sticker provider the pages read and the sticker task writes
 * through, and their share): for a new "girl" account, the Discover tab's sticker button opens
 * one page per sticker type of sex 2; once Unity has rendered a sticker's frames the
 * app makes its GIF, and a tap on it opens the share screen, whose "more" hands the GIF to the
 * system share sheet.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class StickersTest {

    @Test
    public void pagesOfMySexAndAStickerShared() {
        StickersActivity stickers = stickerPages("stick_amy", "13800000061");
        ViewPager pager = stickers.findViewById(R.id.m_view_pager);
        // "hello", "love" and "recommend"; the home's "uires" and the double stickers are no page
        assertEquals(3, pager.getAdapter().getCount());

        HomeStart.tap(HomeStart.renderedSticker(stickers, "2"));
        ShareStickerActivity share = SignedIn.next(ShareStickerActivity.class);
        RecyclerView targets = share.findViewById(R.id.recycle_share);
        int more = 0;
        while (((ShareAdapter) targets.getAdapter()).getItemList().get(more).getOpenType() != 5) more++;
        HomeStart.tapRow(targets, more);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertNotNull(sent);
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
    }

    /** Unity renders a sticker in three frames, fewer than the cover frame's index: it still gets its GIF. */
    @Test
    public void aStickerOfThreeFramesGetsItsGif() {
        Context app = RuntimeEnvironment.getApplication();
        StickersActivity stickers = stickerPages("stick_bea", "13800000062");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first page loads after 500 ms
        String frames = BoomojiFileManager.newInstance(stickers).getstickerPicPath();
        boolean[] made = {false};
        Idle.until(() -> {
            for (String type : new String[]{"hello", "love", "recommend"}) {
                for (StickerModel s : new StickerProviderDelegate().queryStickersByType(app, type, "2")) {
                    made[0] |= s.getStatus() == 4 && s.getLocalGifPath() != null && new File(s.getLocalGifPath()).exists();
                }
                HomeStart.renderUnzipped(type, "2", frames, 3);
            }
            return made[0];
        });
        assertTrue(made[0]);
    }

    /** A sticker use is recorded with its description, value and time, each under its own key. */
    @Test
    public void aStickerUseKeepsItsThreeValues() {
        Robolectric.buildActivity(Activity.class).setup(); // the app comes to the foreground
        StickerStatisticsHelper.eventUserSticker("hello", "2", "1500");
        Box<StatisticsModel> stats = BooMojiApplication.getInstance().getBoxStore().boxFor(StatisticsModel.class);
        Map<?, ?>[] use = {null};
        Idle.until(() -> {
            for (StatisticsModel m : stats.getAll()) {
                for (Map<String, Object> e : m.getEvents()) {
                    if ("use_s_sticker".equals(e.get("e"))) use[0] = e;
                }
            }
            return use[0] != null;
        });
        assertEquals("hello", use[0].get("desc"));
        assertEquals("2", use[0].get("value"));
        assertEquals("1500", use[0].get("time"));
    }

    /** The share dialog, restored after its process was killed, has no sticker and closes. */
    @Test
    public void aShareDialogRestoredWithoutItsStickerCloses() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        StickerModel sticker = new StickerModel();
        sticker.setLocalGifPath("");
        StickerShareDialogFragment.newInstance(sticker, "", 0, 0).show(host.get().getFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(StickerShareDialogFragment.class, "mStickerModel", null); // a new process
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getFragmentManager().findFragmentByTag("share"));
    }

    /** The share panel's buttons take taps. */
    @Test
    public void theSharePanelsButtonsAreWired() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StickerSharePopView panel = new StickerSharePopView(host, host, new StickerModel(), "", 0);
        assertTrue(panel.findViewById(R.id.sticker_ins_story).hasOnClickListeners());
    }

    /** Unity fails to render the video of a sticker shared to Instagram Story: the share panel's loading overlay goes away. */
    @Test
    public void aFailedStoryVideoLeavesNoLoadingOverlay() {
        StickersActivity stickers = stickerPages("stick_cal", "13800000063");
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(stickers.getPackageManager()).installPackage(instagram);
        StickerModel sticker = new StickerProviderDelegate().queryStickersByType(stickers, "hello", "2").get(0);
        StickerSharePopView panel = new StickerSharePopView(stickers, stickers, sticker, "", 0);
        panel.findViewById(R.id.sticker_ins_story).performClick();
        View overlay = panel.findViewById(R.id.rl_loanding_video);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        Idle.until(() -> UnityPlayer.getSentMessages().stream().anyMatch(m -> m[1].equals("Marge16_9MP4FromNative")));
        Idle.until(() -> {
            unitysticker.margeGifFromNativeError("render failed");
            return overlay.getVisibility() != View.VISIBLE;
        });
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** A new "girl" account's sticker pages, opened from its Discover tab. */
    private static StickersActivity stickerPages(String username, String phone) {
        Context app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeStart.save(HomeStart.firstStart(username, phone, R.id.girliv));
        Idle.until(() -> new StickerProviderDelegate().queryStickerTypes(app, 2).size() > 0);
        HomeStart.discover(home, R.id.discover_sticker_iv);
        StickersActivity stickers = SignedIn.next(StickersActivity.class);
        ViewPager pager = stickers.findViewById(R.id.m_view_pager);
        Idle.until(() -> pager.getAdapter() != null);
        return stickers;
    }
}
