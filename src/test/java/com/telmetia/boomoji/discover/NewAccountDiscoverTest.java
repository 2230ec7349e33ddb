package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.discover.sticker.tools.CharacterUtil;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.account.AccountContract;
import com.telmetia.boomoji.user.account.AccountPresenter;
import com.telmetia.boomoji.user.account.LoginRequestBean;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.app.BoomojiFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * Job 60. A new account (the app's sign-up) uploads its avatar as the avatar editor does
 * (CharacterUtil.upLoadFileToBoo); the home screen then stores the account's gender from the
 * back end's user info (UserJsonRepository.updataUserInfo) and the Discover tab lists the back
 * end's theater rows for it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class NewAccountDiscoverTest {

    @Test
    public void aNewAccountsStartListsTheBackEndsRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountContract.View view = (AccountContract.View) Proxy.newProxyInstance(AccountContract.View.class.getClassLoader(),
                new Class<?>[]{AccountContract.View.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? (Object) 0 : null);
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername("new_user");
        bean.setPassword("newpass1");
        bean.setPhone("13800000009");
        bean.setMcc("86");
        ReflectionHelpers.callInstanceMethod(new AccountPresenter(view), "signUp",
                ReflectionHelpers.ClassParameter.from(LoginRequestBean.class, bean));
        Await.until(() -> !PreferenceManager.getInstance().getAccessToken().isEmpty());
        PreferenceManager.getInstance().setLoginState(true);

        // the avatar editor's save: Character.json written, its gender stored, then uploaded
        String booid = PreferenceManager.getInstance().getRegisterBooId();
        File json = new File(app.getFilesDir(), booid + "/Character.json");
        json.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(json)) {
            w.write("{\"gender\":\"1\",\"parameters\":[]}");
        }
        BooMojiApplication.getLocalData().setString(Constant.SEX, "1");
        CharacterUtil.upLoadFileToBoo("1", json.getPath());
        Await.until(() -> !BooMojiApplication.getLocalData().getString(booid).isEmpty());

        Robolectric.buildActivity(UnityInitactivity.class, new Intent(app, UnityInitactivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // the home start's own info keeps the gender (UserJsonRepository.updataUserInfo)
        assertEquals("1", BooMojiApplication.getLocalData().getString(Constant.SEX));

        // Unity renders the account's "icon" sticker (sex 1) and reports its frame folder; the
        // home screen then fetches the Discover catalogues
        String folder = BoomojiFileManager.newInstance(app).getstickerPicPath() + "uires_icon_1";
        Await.until(() -> {
            unitysticker.unityReloadData(folder);
            return BooMojiApplication.getLocalData().getBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS);
        });
        Await.until(() -> new StickerProviderDelegate().queryStickerTypes(app, 1).size() > 0);

        home.findViewById(R.id.tv_tab_discover).performClick();
        DiscoveTabFragment tab = (DiscoveTabFragment) home.getFragmentManager().findFragmentByTag("home_tab_2");
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view_discover_tab);
        Await.until(() -> list.getAdapter().getItemCount() > 2);
        // beyond the camera section: the theater rows from the back end
        assertTrue("rows: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() > 2);
    }
}
