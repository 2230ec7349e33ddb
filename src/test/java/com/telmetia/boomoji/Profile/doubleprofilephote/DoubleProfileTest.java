package com.telmetia.boomoji.Profile.doubleprofilephote;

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

import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * Job 32. The app's start (the launcher's splash, with no saved login) fetches the profile-photo
 * catalogue; after a new "boy" account's first start, the double profile-photo screen (no code opens
 * it: started by intent, as its manifest entry allows, with a friend's info as the profile page
 * holds it) lists the back end's "doubleframe" template for the avatar's sex (1).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class DoubleProfileTest {

    @Test
    public void showsTheBackEndsDoubleTemplates() {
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
    }
}
