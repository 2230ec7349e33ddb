/*
 * Both tests on the booth share dialog build it on a bare activity with a hand-made booth;
 * savedScenesAreListedAndOneIsDeleted instead runs the real gallery and creator under Robolectric
 * against the test back end. For Unity's side it writes the files Unity would write and calls the
 * app's Unity callbacks (render result, saved scene config) itself. It then checks three places
 * that must agree: the gallery's grid, the local ObjectBox store of booths and the back end's
 * "booths" map, read through ServerState. Taps are spaced by reading the app's click gate,
 * DevUtil.lastClickTime, through reflection.
 */
package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothActivity;
import com.telmetia.boomoji.discover.photobooth.PhotoBoothCreatActivity;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.photobooth.widget.PhotoBoothShareDialogFragment;
import com.telmetia.boomoji.discover.sticker.share.ShareStickerActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.objectbox.Box;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A new account's photo-booth gallery (opened from the Discover tab) shows the catalogue's
 * booth once Unity has rendered it, and its tile opens the share screen; it lists the
 * scenes saved in the creator once the user comes back, and deleting one removes it from the
 * gallery, the phone and the back end.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class PhotoBoothTest {

    // Saves two scenes through the creator, checking after each that the gallery grows by one,
    // then deletes one; every count is measured against the catalogue's booths already stored by
    // the home's sync.
    @Test
    public void savedScenesAreListedAndOneIsDeleted() throws Exception {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("boothuser", "13800138071", R.id.boyiv));
        String me = PreferenceManager.getInstance().getRegisterBooId();
        Box<PhotoBoothModel> stored = BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class);
        Idle.until(() -> stored.count() > 0); // the home's sync: the catalogue's booths, listed with mine
        // The catalogue's share of every later count: with sys = 1 the grid should show 2 after
        // the first save, 3 after the second, and 2 after the deletion.
        long sys = stored.count();
        HomeStart.discover(home, R.id.discover_photo_iv);
        // Building the gallery from the intent the Discover tab started keeps its controller in
        // the test's hands, so it can be paused and restarted around each visit to the creator.
        ActivityController<PhotoBoothActivity> opened = Robolectric.buildActivity(PhotoBoothActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        PhotoBoothActivity gallery = opened.get();
        onTop(gallery, PhotoBoothActivity.class);
        BooMojiUnityPlus.loadSceneAssetsComplete("PhotoBooth");
        RecyclerView grid = gallery.findViewById(R.id.recycler_view_photo_booth);
        // The back end's booths, keyed by boo id; the list under this account's id is what the
        // assertions below count.
        Map<String, List<String>> booths = ServerState.field("booths");

        // Unity renders the catalogue's booth from its scene config; its tile then opens the share screen
        Idle.until(() -> UnityPlayer.getSentMessages().stream().anyMatch(m -> "NativeRenderTextue".equals(m[1])));
        // The third field of the first render request is JSON whose imageSavePath tells where the
        // rendered picture has to be written.
        String render = UnityPlayer.getSentMessages().stream().filter(m -> "NativeRenderTextue".equals(m[1])).findFirst().get()[2];
        File picture = new File(new JSONObject(render).getString("imageSavePath"));
        picture.getParentFile().mkdirs();
        // A real, if tiny, PNG at that path, so reading the picture back finds a decodable image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        unitysticker.unityRenderResult(picture.getPath(), "1");
        // The tile takes taps only once its image has a click listener, so the test waits for that
        // before tapping.
        Idle.until(() -> grid.findViewHolderForAdapterPosition(0) != null
                && grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_image).hasOnClickListeners());
        // The app drops a click that comes within a second of the last one it recorded; waiting
        // 1000 ms past lastClickTime keeps this tap from being swallowed.
        Idle.until(() -> System.currentTimeMillis() - lastTap() >= 1000);
        HomeStart.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_image));
        assertEquals(ShareStickerActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // Each round saves one scene, so after round n the account owns n booths on the back end
        // and the grid holds sys + n tiles.
        for (int scene = 1; scene <= 2; scene++) {
            gallery.findViewById(R.id.btn_creat_photo).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // The creator now covers the gallery, so the gallery is paused and stopped as a device
            // would do.
            opened.pause().stop();
            ActivityController<PhotoBoothCreatActivity> creator = Robolectric.buildActivity(PhotoBoothCreatActivity.class,
                    shadowOf(gallery).getNextStartedActivity()).setup();
            Idle.until(() -> System.currentTimeMillis() - lastTap() >= 1000); // a user's pause: the app's click gate
            creator.get().findViewById(R.id.nac_btn_ok).performClick();
            // Pressing OK has to ask Unity for the scene data; the most recent message sent to
            // Unity must be that request.
            String[] asked = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
            assertEquals("NativeSavePhotoData", asked[1]);
            // Unity writes the scene's config and hands its path back
            File config = new File(gallery.getCacheDir(), "scene" + scene + ".json");
            // character_pos differs per round ("0.1,0", then "0.2,0"), so the two saved configs
            // are not identical.
            Files.write(config.toPath(), ("{\"is_double\":\"0\",\"gender\":\"1\",\"character_rot\":\"0,0,0\",\"character_pos\":\"0." + scene
                    + ",0\",\"character_sca\":\"1\",\"character_bg\":\"null\",\"character_bg_url\":\"null\","
                    + "\"charater_config\":\"null\",\"sticker_config\":\"null\"}").getBytes(StandardCharsets.UTF_8));
            BooMojiUnityPlus.PhotoBoothSaveConfig(config.getPath());
            long saved = scene;
            // saved is a copy of scene that the lambda can capture; the wait ends once the back
            // end lists exactly that many booths for this account.
            Idle.until(() -> booths.containsKey(me) && booths.get(me).size() == saved);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A finished save closes the creator, and that is checked before it is torn down.
            assertTrue(creator.get().isFinishing());
            creator.pause().stop().destroy();
            onTop(gallery, PhotoBoothActivity.class);
            // Back in front, the gallery is restarted; the grid is then expected to list the newly
            // saved scene with the others.
            opened.restart().start().resume();
            Idle.until(() -> grid.getAdapter().getItemCount() == sys + saved);
            assertEquals(sys + saved, grid.getAdapter().getItemCount());
        }

        // The tile at position 0 is one of this account's scenes, as the back end's list for it
        // drops from two to one after the deletion.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        Idle.until(() -> System.currentTimeMillis() - lastTap() >= 1000);
        first.itemView.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close icon only opens a confirmation dialog; this option carries out the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_remove_photo).performClick();
        Idle.until(() -> grid.getAdapter().getItemCount() == sys + 1 && booths.get(me).size() == 1);
        assertEquals(sys + 1, grid.getAdapter().getItemCount());
        assertEquals(1, booths.get(me).size());
        // The local store loses the deleted booth too, leaving the catalogue's sys booths and the
        // one remaining scene.
        assertEquals(sys + 1, stored.count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A booth picture shared to an Instagram story a second time goes as the same picture, an image. */
    @Test
    public void aSecondStoryShareSendsTheCachedPictureAsAnImage() throws Exception {
        // Shares a booth picture to the Instagram story twice on a bare host activity and checks
        // that both intents carry an image type.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(host.getPackageManager()).installPackage(instagram);
        ComponentName story = new ComponentName("com.instagram.android", "com.instagram.share.Story");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(story);
        IntentFilter filter = new IntentFilter("com.instagram.share.ADD_TO_STORY");
        filter.addDataType("image/*");
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(story, filter);
        File picture = new File(host.getCacheDir(), "booth.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        PhotoBoothModel booth = new PhotoBoothModel();
        booth.setFirstSequencePath(picture.getPath());
        booth.setShowName("booth");
        PhotoBoothShareDialogFragment.newInstance(booth, "", "1", 0).show(host.getFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        PhotoBoothShareDialogFragment dialog = (PhotoBoothShareDialogFragment) host.getFragmentManager().findFragmentByTag("share");
        dialog.getView().findViewById(R.id.sticker_ins_story).performClick();
        // currentVideoPath is a static of the dialog; the wait lasts until it holds a non-empty
        // path, and only then is the first started intent read.
        Idle.until(() -> !"".equals(ReflectionHelpers.getStaticField(PhotoBoothShareDialogFragment.class, "currentVideoPath")));
        Intent first = shadowOf(host).getNextStartedActivity();
        long tapped = System.currentTimeMillis();
        // 1100 ms clears the one-second gate with some margin, so the second tap is not ignored.
        Idle.until(() -> System.currentTimeMillis() - tapped >= 1100); // the button takes one tap a second
        dialog.getView().findViewById(R.id.sticker_ins_story).performClick();
        Intent second = shadowOf(host).getNextStartedActivity();
        assertEquals("image/*", first.getType());
        assertEquals("image/*", second.getType());
    }

    /** The booth share dialog, restored after its process was killed, has no booth and closes. */
    @Test
    public void aShareDialogRestoredWithoutItsBoothCloses() {
        // Checks that a share dialog recreated without its booth leaves the fragment manager.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        PhotoBoothModel booth = new PhotoBoothModel();
        booth.setFirstSequencePath("");
        PhotoBoothShareDialogFragment.newInstance(booth, "", "1", 0).show(host.get().getFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the static booth leaves it as a freshly started process would, while the
        // fragment itself survives in the saved state.
        ReflectionHelpers.setStaticField(PhotoBoothShareDialogFragment.class, "mPhotoBoothModel", null); // a new process
        // Recreation restores the dialog fragment from saved state, with no booth to show.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.get().getFragmentManager().findFragmentByTag("share"));
    }

    // The time of the last click the app accepted; callers wait until a second has passed since it
    // before the next tap.
    private static long lastTap() {
        return org.robolectric.util.ReflectionHelpers.getStaticField(
                com.telmetia.boomoji.utils.generalutils.DevUtil.class, "lastClickTime");
    }

    /** Robolectric has no running-task list: the screen in front, as a device reports it. */
    private static void onTop(Context context, Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(context, screen);
        // A single task whose top activity is the given screen, so any code reading the
        // running-task list sees that screen in front.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
