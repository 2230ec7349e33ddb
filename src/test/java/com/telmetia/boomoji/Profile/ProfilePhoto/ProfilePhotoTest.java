package com.telmetia.boomoji.Profile.ProfilePhoto;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.user.account.AccountContract;
import com.telmetia.boomoji.user.account.AccountPresenter;
import com.telmetia.boomoji.user.account.LoginRequestBean;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 30. The selfie-picture screen (started by intent) lists the back
 * end's "Profilephoto" templates for the user's sex once Unity's home scene is loaded.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class ProfilePhotoTest {

    /** An account made through the app's sign-up (AccountPresenter), as the app's start makes it. */
    public static void signUp(String name, String phone) throws InterruptedException {
        AccountContract.View view = (AccountContract.View) Proxy.newProxyInstance(AccountContract.View.class.getClassLoader(),
                new Class<?>[]{AccountContract.View.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? (Object) 0 : null);
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(name);
        bean.setPassword("newpass1");
        bean.setPhone(phone);
        bean.setMcc("86");
        ReflectionHelpers.callInstanceMethod(new AccountPresenter(view), "signUp",
                ReflectionHelpers.ClassParameter.from(LoginRequestBean.class, bean));
        for (int i = 0; i < 100 && PreferenceManager.getInstance().getAccessToken().isEmpty(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        PreferenceManager.getInstance().setLoginState(true);
    }

    @Test
    public void showsTheBackEndsTemplates() throws InterruptedException {
        signUp("pp_user", "13800000031");
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        BooMojiUnityPlus.loadSceneAssetsComplete("Home");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_user_profile);
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // the header row and the one template for sex 1 (profile_smile_1)
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("profile_smile_1", ((ProfileModel) ((MultiTypeAdapter) list.getAdapter()).getItems().get(1)).getResName());
    }
}
