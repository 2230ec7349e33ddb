package com.telmetia.boomoji.Profile.ProfilePhoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * Job 30. After a new "boy" account's first start, the Boo app opens the launcher with
 * "boo_my_boomoji": the splash hands it on to the start, which opens the selfie-picture screen;
 * once Unity's home scene is loaded it lists the back end's "Profilephoto" templates for its sex.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ProfilePhotoTest {

    @Test
    public void theBooLaunchShowsTheBackEndsTemplates() {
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

        BooMojiUnityPlus.loadSceneAssetsComplete("Home");
        RecyclerView list = picker.findViewById(R.id.rv_user_profile);
        Idle.until(() -> list.getAdapter().getItemCount() >= 2);
        // the header row and the one template for sex 1 (profile_smile_1)
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("profile_smile_1", ((ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(1)).getResName());
    }
}
