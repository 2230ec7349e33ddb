package com.telmetia.boomoji.boomojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.BoomojiGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The sticker keyboard (with the sticker provider it reads): after a new
 * account's first start has synced the stickers and the stickers screen has had Unity render them,
 * the keyboard's input view holds one sticker page per sticker type of the account's sex, and a
 * tapped sticker's GIF is sent to the app being typed in.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class SoftKeyboardTest {

    @Test
    public void aTappedStickerSendsItsGifToTheEditedApp() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(BoomojiGuideActivity.class.getName(), SignedIn.launch().getComponent().getClassName());
        HomeActivity home = HomeStart.save(HomeStart.firstStart("kb_ben", "13800000931", R.id.boyiv));
        StickerProviderDelegate stickers = new StickerProviderDelegate();
        Idle.until(() -> stickers.queryStickerTypes(app, 1).size() > 0);
        HomeStart.discover(home, R.id.discover_sticker_iv);
        HomeStart.renderedSticker(SignedIn.next(StickersActivity.class), "1");

        SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
        ViewPager pager = (ViewPager) keyboard.onCreateInputView();
        // one page for each sticker type of the saved sex ("boy") that the home start's sync stored,
        // as on the stickers screen: "hello", "love" and "recommend" ("uires" and "doubleframe" are no pages)
        assertEquals(3, pager.getAdapter().getCount());
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        keyboard.onStartInputView(info, false);
        // the input window that hosts the keyboard's view
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = pager.findViewById(R.id.m_recycler_view);
        Idle.until(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.sdv_image).hasOnClickListeners());

        // the first page is "recommend", as on the stickers screen, whose sticker Unity rendered there
        StickerModel first = stickers.queryStickersByType(app, "recommend", "1").get(0);
        HomeStart.tap(grid.getChildAt(0).findViewById(R.id.sdv_image));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.chat", send.getPackage());
        assertEquals("image/gif", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/" + new File(first.getLocalGifPath()).getName()));
    }
}
