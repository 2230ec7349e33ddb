package com.telmetia.boomoji.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.character.CharacterNewActivity;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.StickerFragmentPagerAdapter;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.home.GenderActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.unitysticker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The home screen opened the way the app's start (UnityInitactivity) opens it after a saved login. */
public final class HomeStart {

    /** The home of the last first start, paused behind the gender choice and the editor. */
    private static ActivityController<HomeActivity> home;
    private static long lastTap;

    private HomeStart() {
    }

    public static HomeActivity open() {
        return start(new Intent(RuntimeEnvironment.getApplication(), UnityInitactivity.class)).get();
    }

    private static ActivityController<HomeActivity> start(Intent toUnity) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(UnityInitactivity.class, toUnity).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertNotNull(toHome);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * A new account's first start, with server.BackEnd running: signed up in the app, then
     * {@link #firstStart(int)}.
     */
    public static CharacterNewActivity firstStart(String username, String phone, int genderView) {
        SignedIn.newUser(username, phone);
        return firstStart(genderView);
    }

    /**
     * The signed-in account's first start: the given gender (R.id.boyiv or R.id.girliv) of the
     * gender choice opens the avatar editor, returned once it lists the parts of its first part type.
     */
    public static CharacterNewActivity firstStart(int genderView) {
        GenderActivity gender = genderChoice();
        tap(gender.findViewById(genderView));
        CharacterNewActivity editor = Robolectric.buildActivity(CharacterNewActivity.class,
                shadowOf(gender).getNextStartedActivity()).setup().get();
        Idle.until(() -> {
            RecyclerView parts = editor.findViewById(R.id.character_rv);
            return parts != null && parts.getAdapter() != null && parts.getAdapter().getItemCount() > 0;
        });
        return editor;
    }

    /** The signed-in account's start: its home syncs the catalogues and, finding no avatar, opens the gender choice. */
    public static GenderActivity genderChoice() {
        return genderChoice(new Intent(RuntimeEnvironment.getApplication(), UnityInitactivity.class));
    }

    /** {@link #genderChoice()} from the app's start that this intent opens (the launcher's, say). */
    public static GenderActivity genderChoice(Intent toUnity) {
        lastTap = System.currentTimeMillis();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the sign-up's screens, up to the app's start
        }
        home = start(toUnity);
        Idle.until(() -> shadowOf(home.get()).peekNextStartedActivity() != null);
        Intent toGender = shadowOf(home.get()).getNextStartedActivity();
        assertNotNull("the home start's sync opened no gender choice", toGender);
        assertEquals(GenderActivity.class.getName(), toGender.getComponent().getClassName());
        home.pause();
        return Robolectric.buildActivity(GenderActivity.class, toGender).setup().get();
    }

    /**
     * The editor's save: it closes and the home comes back; Unity renders the avatar's icon
     * sticker of the saved sex, after which the home syncs the Discover catalogues.
     */
    public static HomeActivity save(CharacterNewActivity editor) {
        tap(editor.findViewById(R.id.character_new_sure_aciv));
        assertTrue(editor.isFinishing());
        HomeActivity back = home.resume().get();
        String icon = BoomojiFileManager.newInstance(back).getstickerPicPath() + "uires_icon_"
                + BooMojiApplication.getLocalData().getString(Constant.SEX);
        Idle.until(() -> {
            unitysticker.unityReloadData(icon); // Unity reports the rendered frames' folder
            return BooMojiApplication.getLocalData().getBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS);
        });
        assertTrue("no avatar stickers were made", BooMojiApplication.getLocalData().getBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS));
        return back;
    }

    /** On the home's Discover tab, a tap on that button of its header (R.id.discover_..._iv). */
    public static void discover(HomeActivity home, int button) {
        home.findViewById(R.id.tv_tab_discover).performClick();
        tap(home.getFragmentManager().findFragmentByTag("home_tab_2").getView().findViewById(button));
    }

    /** The home's outfit button, once "MyHome" has settled, opens the editor's store: returned once it lists items. */
    public static CharacterNewActivity store(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(home.findViewById(R.id.ibtn_outfit));
        CharacterNewActivity store = SignedIn.next(CharacterNewActivity.class);
        TabLayout tabs = store.findViewById(R.id.character_store_tl);
        Idle.until(() -> {
            RecyclerView items = store.findViewById(R.id.character_rv);
            return tabs.getTabCount() > 0 && items.getAdapter() != null && items.getAdapter().getItemCount() > 1;
        });
        return store;
    }

    /** From the Discover tab's theater, the film at that place of the list's film row, tapped; returns the theater. */
    public static VideoListActivity theaterFilm(HomeActivity home, int position) {
        discover(home, R.id.discover_theater_iv);
        VideoListActivity list = SignedIn.next(VideoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_video_list);
        Idle.until(() -> rows.getAdapter().getItemCount() == 2);
        RecyclerView films = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_discover_list);
        tap(films.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sdv_image));
        return list;
    }

    /** Once Unity has loaded the editor's scene, a tap on the editor's part with that tag. */
    public static void tapPart(CharacterNewActivity editor, String tag) {
        BooMojiUnityPlus.loadSceneAssetsComplete("Character Setup");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(((RecyclerView) editor.findViewById(R.id.character_rv)).findViewWithTag(tag));
    }

    /** A user's pause past the jump gate the friend screens share (PageJumpUtil, 1.5 s since its last jump). */
    public static void pastJumpGate() {
        Idle.until(() -> System.currentTimeMillis() - PageJumpUtil.mLastClickTime > PageJumpUtil.CLICK_TIME);
    }

    /** A tap on a list's row at that place, bound as the list binds it (the row need not be laid out). */
    public static void tapRow(RecyclerView list, int position) {
        tapRow(list, position, View.NO_ID);
    }

    /** A tap on that view of a list's row (the whole row for View.NO_ID), bound as the list binds it. */
    public static void tapRow(RecyclerView list, int position, int view) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        tap(view == View.NO_ID ? row.itemView : row.itemView.findViewById(view));
    }

    /** A tap once the click gate the screens share (DevUtil.isClickAllowed: a second) is open again. */
    public static void tap(View view) {
        Idle.until(() -> System.currentTimeMillis() - lastTap > 1000);
        view.performClick();
        lastTap = System.currentTimeMillis(); // after the click, as the app's gate records its time inside it
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The coin shop, opened from the home's coin count that a new account's home shows, once it shows its boxes. */
    public static BooMojiCoinsActivity coinShop(HomeActivity home) {
        assertTrue(home.findViewById(R.id.ll_luck_boo_coins).isShown());
        tap(home.findViewById(R.id.ll_luck_boo_coins));
        BooMojiCoinsActivity shop = SignedIn.next(BooMojiCoinsActivity.class);
        Idle.until(() -> shop.findViewById(R.id.coins_treasure_box_one_iv).hasOnClickListeners());
        assertTrue(shop.findViewById(R.id.coins_treasure_box_one_iv).isShown());
        return shop;
    }

    /**
     * On the stickers screen, once its first page has loaded: Unity renders the frames of each
     * unpacked sticker ("hello", "love", "recommend") of that sex into the folder named after it and
     * reports the folder, and the screen makes their GIFs. Returns the first page's first sticker
     * as laid out, once it takes taps (a later pass of the main thread may rebind the grid).
     */
    public static View renderedSticker(StickersActivity screen, String sex) {
        ViewPager pager = screen.findViewById(R.id.m_view_pager);
        Idle.until(() -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first page loads after 500 ms
        RecyclerView grid = ((StickerFragmentPagerAdapter) pager.getAdapter()).getFragment(0).getView().findViewById(R.id.m_recycler_view);
        View[] sticker = {null};
        Idle.until(() -> {
            for (String type : new String[]{"hello", "love", "recommend"}) {
                renderUnzipped(type, sex, BoomojiFileManager.newInstance(screen).getstickerPicPath());
            }
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            sticker[0] = grid.getChildCount() > 0 ? grid.getChildAt(0).findViewById(R.id.sdv_image) : null;
            return sticker[0] != null && sticker[0].hasOnClickListeners();
        });
        return sticker[0];
    }

    /**
     * Unity's render of each unzipped sticker of that type and sex: its frames written into the
     * folder under that path named after it, and the folder reported.
     */
    public static void renderUnzipped(String type, String sex, String path) {
        renderUnzipped(type, sex, path, 5);
    }

    /** The same render, in that many frames. */
    public static void renderUnzipped(String type, String sex, String path, int frames) {
        for (StickerModel s : new StickerProviderDelegate().queryStickersByType(RuntimeEnvironment.getApplication(), type, sex)) {
            if (s.getStatus() == 2 && s.getLocalZipPath() != null) {
                File folder = new File(path + new File(s.getLocalZipPath()).getName());
                folder.mkdirs();
                try {
                    for (int i = 1; i <= frames; i++) {
                        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(folder, i + ".png"));
                    }
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
                unitysticker.unityReloadData(folder.getPath());
            }
        }
    }
}
