package com.telmetia.boomoji.Profile.ProfilePhoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import io.objectbox.Box;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * After a new "boy" account's first start, the Boo app opens the launcher with
 * "boo_my_boomoji": the splash hands it on to the start, which opens the selfie-picture screen;
 * once Unity's home scene is loaded it lists the back end's "Profilephoto" templates for its sex
 * (the first is taken as the account's selfie) and has Unity render them. Another one chosen,
 * then "done", is uploaded as the account's picture: the back end holds the rendered picture, and
 * the account's icon and selfie name.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ProfilePhotoTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theChosenSelfieIsUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device grants these at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        HomeStart.save(HomeStart.firstStart("pp_user", "13800000031", R.id.boyiv));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("boo_my_boomoji", "boo_my_boomoji");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SignedIn.next(UnityInitactivity.class);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, ProfileActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ProfileActivity picker = SignedIn.next(ProfileActivity.class);

        long asked = renders(); // Unity's renders asked for before, by the home's start
        BooMojiUnityPlus.loadSceneAssetsComplete("Home");
        RecyclerView list = picker.findViewById(R.id.rv_user_profile);
        Idle.until(() -> list.getAdapter().getItemCount() >= 3);
        // the header row and the two templates for sex 1, the first one being the account's selfie
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("profile_smile_1", template(list, 1).getResName());
        assertEquals("profile_wink_1", template(list, 2).getResName());
        render(asked + 1, "profile_smile_1", Color.YELLOW);
        render(asked + 2, "profile_wink_1", Color.MAGENTA);
        Idle.until(() -> template(list, 2).getFirstSequencePath() != null);

        HomeStart.tapRow(list, 2, R.id.sdv_profile_image);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.bt_done).getVisibility());
        HomeStart.tap(picker.findViewById(R.id.bt_done));
        Idle.until(picker::isFinishing);
        assertTrue(picker.isFinishing());
        Map<String, Object> account = ServerState.user(PreferenceManager.getInstance().getRegisterUsername());
        Map<String, Object> moji = (Map<String, Object>) account.get("moji");
        assertEquals("profile_wink_1", moji.get("selfie"));
        String icon = (String) moji.get("icon");
        assertEquals(account.get("avatar"), icon);
        Map<String, byte[]> uploaded = ServerState.field("files");
        assertArrayEquals(Files.readAllBytes(new File(template(list, 2).getFirstSequencePath()).toPath()),
                uploaded.get(icon.substring(icon.lastIndexOf('/') + 1)));
    }

    private static ProfileModel template(RecyclerView list, int position) {
        return (ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(position);
    }

    /** How many renders Unity has been asked for. */
    private static long renders() {
        return UnityPlayer.getSentMessages().stream().filter(m -> m[1].equals("MargeGifFromNative")).count();
    }

    /**
     * Unity, at the nth render it is asked for: one frame of that colour written into the
     * template's folder, and the folder reported until the picker has taken it.
     */
    private static void render(long nth, String template, int color) throws Exception {
        Idle.until(() -> renders() >= nth);
        File frames = new File(BoomojiFileManager.newInstance(RuntimeEnvironment.getApplication()).getstickerPicPath() + template);
        frames.mkdirs();
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(frames, "0.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Box<ProfileModel> templates = BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class);
        Idle.until(() -> {
            if (templates.query().equal(ProfileModel_.resName, template).build().findFirst().getStatus() == 3) {
                return true; // rendered
            }
            unitysticker.unityReloadData(frames.getPath());
            return false;
        });
    }
}
