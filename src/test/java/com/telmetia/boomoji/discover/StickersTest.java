package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Friends.share.event.BoomojiShareGifEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.server.BackEndTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Job 61, stickers: the back end's catalogue shows one page per sticker type of the user's sex
 * (1 or 2), and the share screen of a sticker hands its GIF to the system share sheet.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class StickersTest {

    @Test
    public void catalogueHasAPagePerTypeOfEachSex() {
        Context context = RuntimeEnvironment.getApplication();
        // the home screen's catalogue sync (HomePresenter / UserInfoPresenter) against the back end
        StoreStickerDelegate.instance().fetchDatas(context);
        Await.until(() -> new StickerProviderDelegate().queryStickerTypes(context, 2).size() == 5);

        Await.startEngine();
        for (String sex : new String[]{"1", "2"}) {
            BooMojiApplication.getLocalData().setString(Constant.SEX, sex);
            StickersActivity activity = Robolectric.buildActivity(StickersActivity.class,
                    new Intent(context, StickersActivity.class)).setup().get();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.m_view_pager);
            Await.until(() -> pager.getAdapter() != null);
            assertNotNull(pager.getAdapter());
            // "hello", "love" and "recommend"; the home screen's "uires" type is no page
            assertEquals(3, pager.getAdapter().getCount());
        }
    }

    @Test
    public void shareScreenSendsTheGif() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File gif = new File(BoomojiFileManager.newInstance(context).getstickerGifPath(), "hello.gif");
        gif.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(gif);
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        out.close();
        StickerModel sticker = new StickerModel();
        sticker.setResId("a");
        sticker.setType("hello");
        sticker.setLocalGifPath(gif.getPath());

        Await.startEngine();
        Intent intent = new Intent(context, ShareStickerActivity.class);
        intent.putExtra(StickerTabFragment.VIRFILM_SELECTION_FRIEND, sticker);
        ShareStickerActivity activity = Robolectric.buildActivity(ShareStickerActivity.class, intent).setup().get();
        RecyclerView targets = (RecyclerView) activity.findViewById(R.id.recycle_share);
        assertEquals(6, targets.getAdapter().getItemCount());

        BoomojiShareGifEvent more = new BoomojiShareGifEvent();
        more.setShareType(5);
        EventBus.getDefault().post(more);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction())
                ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/gif", send.getType());
    }
}
