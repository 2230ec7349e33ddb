package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.discover.discovertab.DiscoverSticker;
import com.telmetia.boomoji.discover.discovertab.DiscoverVideo;
import com.telmetia.boomoji.discover.discovertab.PhotoItems;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.tools.CharacterUtil;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.account.AccountContract;
import com.telmetia.boomoji.user.account.AccountPresenter;
import com.telmetia.boomoji.user.account.LoginRequestBean;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.app.BoomojiFileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Job 60. A new account (the app's sign-up) uploads its avatar as the avatar editor does
 * (CharacterUtil.upLoadFileToBoo), which stores its gender; the home start keeps it and, once
 * Unity has rendered the avatar's icon, fetches the catalogues, so the Discover tab lists the back
 * end's recommended stickers, theater and photo-booth rows for it.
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

        HomeActivity home = HomeStart.open();
        // the home start (UserJsonRepository's own info, with no icon yet) keeps the gender
        assertEquals("1", BooMojiApplication.getLocalData().getString(Constant.SEX));

        // Unity renders the account's "icon" sticker (sex 1) and reports its frame folder; the
        // home screen then fetches the Discover catalogues
        String folder = BoomojiFileManager.newInstance(app).getstickerPicPath() + "uires_icon_1";
        Await.until(() -> {
            unitysticker.unityReloadData(folder);
            return BooMojiApplication.getLocalData().getBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS);
        });
        Await.until(() -> new StickerProviderDelegate().queryStickersByType(app, "recommend", "1").size() > 0
                && BooMojiApplication.getInstance().getBoxStore().boxFor(PhotoBoothModel.class).count() > 0);

        home.findViewById(R.id.tv_tab_discover).performClick();
        DiscoveTabFragment tab = (DiscoveTabFragment) home.getFragmentManager().findFragmentByTag("home_tab_2");
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view_discover_tab);
        // beyond the camera section: the recommended stickers, theater and photo-booth rows
        Await.until(() -> list.getAdapter().getItemCount() > 2);
        List<Class<?>> rows = new ArrayList<>();
        for (Object row : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            rows.add(row.getClass());
        }
        assertTrue("rows: " + rows, rows.containsAll(Arrays.asList(DiscoverSticker.class, DiscoverVideo.class, PhotoItems.class)));
    }
}
