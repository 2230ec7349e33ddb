package com.telmetia.boomoji.boomojikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sticker keyboard (job 98, 99): after a new account's first start, its input view holds one
 * sticker page per sticker type of the account's sex; a tapped sticker's GIF is shared to the app
 * being typed in, and the guide knows when it is the default keyboard.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class SoftKeyboardTest {

    @Test
    public void inputViewHasAStickerPageForEachTypeOfMySexAndTargetsTheEditedApp() {
        HomeStart.save(HomeStart.firstStart("kb_ben", "13800000931", R.id.boyiv));
        StickerProviderDelegate stickers = new StickerProviderDelegate();
        Idle.until(() -> stickers.queryStickerTypes(RuntimeEnvironment.getApplication(), 1).size() > 0);

        SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
        ViewPager view = (ViewPager) keyboard.onCreateInputView();
        // one page for each sticker type of the saved sex ("boy") that the home start's sync stored,
        // as on the stickers screen: "hello", "love" and "recommend" ("uires" and "doubleframe" are no pages)
        assertEquals(3, view.getAdapter().getCount());

        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        keyboard.onStartInputView(info, false);
        assertEquals("com.example.chat", KeyboardViewPagerAdapter.packageName);
    }

    @Test
    public void knowsWhenItIsTheDefaultKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other/.Ime");
        assertEquals(false, KeyBoardController.checkIsDefault(activity, activity));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, Constant.KEYBOARDID);
        assertEquals(true, KeyBoardController.checkIsDefault(activity, activity));
    }

    /** A 1x1 GIF. */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0,
            (byte) 0xff, (byte) 0xff, (byte) 0xff, '!', (byte) 0xf9, 4, 1, 0, 0, 0, 0, ',', 0, 0, 0, 0, 1, 0, 1, 0,
            0, 2, 2, 'D', 1, 0, ';'};

    @Test
    public void aTappedStickerOpensTheShareChooserWithItsGif() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        BooMojiApplication.getLocalData().setInt(Constant.SCREEN_WIDTH, 1080);
        TypeModel hello = new TypeModel();
        hello.setTypeId("hello");
        hello.setType("hello");
        hello.setSex(1);
        StickerProviderDelegate stickers = new StickerProviderDelegate();
        stickers.insertStickerTypes(app, Collections.singletonList(hello));
        StickerModel sticker = new StickerModel();
        sticker.setStickerId("s1");
        sticker.setResId("wave");
        sticker.setType("hello");
        sticker.setSex(1);
        stickers.insertStickers(app, Collections.singletonList(sticker));
        File gif = new File(app.getFilesDir(), "wave.gif");
        FileOutputStream out = new FileOutputStream(gif);
        out.write(GIF);
        out.close();
        sticker.setLocalGifPath(gif.getPath());
        sticker.setStatus(4);
        stickers.updateSticker(app, sticker);

        SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
        final ViewPager pager = (ViewPager) keyboard.onCreateInputView();
        EditorInfo info = new EditorInfo();
        info.packageName = "com.example.chat";
        keyboard.onStartInputView(info, false);
        // The input window that hosts the keyboard's view
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView grid = (RecyclerView) pager.findViewById(R.id.m_recycler_view);
        Idle.until(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.sdv_image).hasOnClickListeners());

        grid.getChildAt(0).findViewById(R.id.sdv_image).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.chat", send.getPackage());
        assertEquals("image/gif", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("wave.gif"));
    }
}
