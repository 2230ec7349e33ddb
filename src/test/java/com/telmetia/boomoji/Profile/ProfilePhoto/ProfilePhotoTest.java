package com.telmetia.boomoji.Profile.ProfilePhoto;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 30. After a new "boy" account's first start, the selfie-picture screen lists the back end's
 * "Profilephoto" templates for its sex once Unity's home scene is loaded. (Only UnityInitactivity
 * would open it, on a launch from the Boo app, but it never reads that launch's extra: started by
 * the intent its manifest entry allows.)
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ProfilePhotoTest {

    @Test
    public void showsTheBackEndsTemplates() {
        HomeStart.save(HomeStart.firstStart("pp_user", "13800000031", R.id.boyiv));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        BooMojiUnityPlus.loadSceneAssetsComplete("Home");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_user_profile);
        Idle.until(() -> list.getAdapter().getItemCount() >= 2);
        // the header row and the one template for sex 1 (profile_smile_1)
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("profile_smile_1", ((ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(1)).getResName());
    }
}
