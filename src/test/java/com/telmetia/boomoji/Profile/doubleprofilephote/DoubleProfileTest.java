package com.telmetia.boomoji.Profile.doubleprofilephote;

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
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Profile.ProfilePhoto.ProfilePhoteSelectActivity;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/**
 * The app's start (the launcher's splash, with no saved login) fetches the profile-photo
 * catalogue; after a new "boy" account's first start, the double profile-photo screen (no code opens
 * it: started by intent, as its manifest entry allows, with a friend's info as the profile page
 * holds it) lists the back end's "doubleframe" template for the avatar's sex (1).
 * Once Unity has rendered that template, its tile opens the profile-photo maker, which
 * saves the picture with the profile mask as a new picture in the app's gallery folder and shares
 * it through the system share sheet.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class DoubleProfileTest {

    @Test
    public void showsTheBackEndsDoubleTemplatesAndMakesAProfilePhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device grants these at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String friendBooid = SignedIn.newUser("dp_friend", "13800000033");
        HomeStart.save(HomeStart.firstStart("dp_user", "13800000032", R.id.boyiv));
        Idle.until(() -> BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class).count() > 0);

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, DoubleProfileActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ShowRes friend = new ShowRes();
        friend.setData(new ShowRes.DataBean());
        friend.getData().setUser(new ShowRes.UserBean());
        friend.getData().getUser().setBooid(friendBooid);
        Intent intent = new Intent(app, DoubleProfileActivity.class).putExtra("friendinfo", friend).putExtra("type", 1);
        DoubleProfileActivity activity = Robolectric.buildActivity(DoubleProfileActivity.class, intent).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_double_profile);
        Idle.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("profile_double_hug_1", ((ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0)).getResName());

        // Unity is asked to render the template and writes its frames into the folder it was given
        Idle.until(() -> UnityPlayer.getSentMessages().stream().anyMatch(m -> m[1].equals("MargeDoubleGifFromNative")));
        File frames = new File(BoomojiFileManager.newInstance(app).getboomojiBundlePath() + PreferenceManager.getInstance().getRegisterBooId()
                + "/" + friendBooid + "/doubleProfilePhote/profile_double_hug_1");
        frames.mkdirs();
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        for (String name : new String[]{"0.png", "1.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(frames, name))) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Idle.until(() -> {
            unitysticker.unityReloadData(frames.getPath()); // Unity reports the rendered frames' folder
            return String.valueOf(((ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0)).getFirstSequencePath()).endsWith("1.png");
        });
        HomeStart.tapRow(list, 0, R.id.sdv_profile_image);
        ProfilePhoteSelectActivity maker = SignedIn.next(ProfilePhoteSelectActivity.class);

        HomeStart.tap(maker.findViewById(R.id.btn_save_profile));
        File[] saved = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji))
                .listFiles((dir, name) -> name.endsWith("_1.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        HomeStart.tap(maker.findViewById(R.id.btn_share_profile));
        Intent share = shadowOf(maker).getNextStartedActivity();
        Intent send = Intent.ACTION_CHOOSER.equals(share.getAction()) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }
}
