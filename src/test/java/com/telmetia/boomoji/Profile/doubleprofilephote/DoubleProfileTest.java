package com.telmetia.boomoji.Profile.doubleprofilephote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Friends.service.response.ShowRes;
import com.telmetia.boomoji.Profile.ProfilePhoto.ProfilePhotoTest;
import com.telmetia.boomoji.Profile.ProfilePhoto.StoreProfilePhoteDelegate;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * Job 32. The double profile-photo screen (started by intent with a friend's info) lists the back
 * end's "doubleframe" templates for the user's sex.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class DoubleProfileTest {

    @Test
    public void showsTheBackEndsDoubleTemplates() throws InterruptedException {
        ProfilePhotoTest.signUp("dp_user", "13800000032");
        BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
        // the engine view and its bridge, as the app's start (UnityInitactivity) sets them up
        android.app.Activity start = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new unityclass(start, MyUnityPlayer.getInstance(start));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), DoubleProfileActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // the home start fetches the profile-photo catalogue (HomePresenter.addUserSelfie)
        StoreProfilePhoteDelegate.instance(RuntimeEnvironment.getApplication()).fetchDatas(null);
        for (int i = 0; i < 100 && BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class).count() == 0; i++) {
            Thread.sleep(50);
        }
        ShowRes friend = new ShowRes();
        friend.setData(new ShowRes.DataBean());
        friend.getData().setUser(new ShowRes.UserBean());
        friend.getData().getUser().setBooid("friend1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleProfileActivity.class);
        intent.putExtra("friendinfo", friend);
        intent.putExtra("type", 1);
        DoubleProfileActivity activity = Robolectric.buildActivity(DoubleProfileActivity.class, intent).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_double_profile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("profile_double_hug_2", ((ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0)).getResName());
    }
}
