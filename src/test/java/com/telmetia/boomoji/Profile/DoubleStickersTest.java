package com.telmetia.boomoji.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Profile.doublestickers.DoubleStickersActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.discover.sticker.StickerTabFragment;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The sticker button of a friend's home opens the double stickers of me and the friend,
 * whose grid lists the catalogue's "doubleframe" stickers of my avatar's sex; once Unity has
 * rendered them, a tap on one shares it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class DoubleStickersTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void gridListsTheCataloguesDoubleStickers() throws Exception {
        SignedIn.launch(); // the launcher notes the screen's width, which sizes the grid's cells
        ServerFriends.friends("dbl_amy", "13800000401", "dbl_ben", "13800000402");
        HomeActivity home = HomeStart.save(HomeStart.firstStart(R.id.girliv)); // my first start: a girl avatar

        FriendsHomeActivity friendHome = ServerFriends.friendHome(home, "dbl_ben");
        assertTrue(friendHome.findViewById(R.id.greeting_sticker_aciv).isShown());
        friendHome.findViewById(R.id.greeting_sticker_aciv).performClick();
        Intent open = shadowOf(friendHome).getNextStartedActivity();
        DoubleStickersActivity page = Robolectric.buildActivity(DoubleStickersActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView grid = page.findViewById(R.id.rv_double_stickers);
        Idle.until(() -> grid.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (Object sticker : ((MultiTypeAdapter) grid.getAdapter()).getItems()) {
            names.add(((StickerModel) sticker).getResName());
        }
        assertEquals("[double_kiss_2, double_hug_2]", names.toString());

        // Unity renders the frames of each unzipped sticker of me and the friend into the friend's
        // folder; the screen makes the GIF, and a tap on it shares it
        String folder = BoomojiFileManager.newInstance(page).getboomojiBundlePath() + PreferenceManager.getInstance().getRegisterBooId()
                + "/" + open.getStringExtra("friendbooid") + "/doubleStickersPic/";
        Idle.until(() -> {
            HomeStart.renderUnzipped("doubleframe", "2", folder);
            return grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.sdv_image).hasOnClickListeners();
        });
        View sticker = grid.getChildAt(0).findViewById(R.id.sdv_image);
        assertTrue(sticker.isShown() && sticker.getWidth() > 0);
        HomeStart.tap(sticker);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tap's animation
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareStickerActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("double_kiss_2", ((StickerModel) share.getSerializableExtra(StickerTabFragment.VIRFILM_SELECTION_FRIEND)).getResName());
    }
}
