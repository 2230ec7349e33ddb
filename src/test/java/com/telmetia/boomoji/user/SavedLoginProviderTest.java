package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.provider.PersonInfoBean;
import com.telmetia.boomoji.user.provider.PersonProvider;
import com.telmetia.boomoji.user.provider.db.LoginPersonProvider;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Saved login: saving a sign-in writes a logged-in row through the app's provider, and a session
 * end marks it logged out.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class SavedLoginProviderTest {

    @Test
    public void signInIsSavedAndSessionEndLogsItOut() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(LoginPersonProvider.class, PersonProvider.AUTHORITY);
        String booid = SignedIn.newUser("alice1", "13800000902");

        UserSaveLoginState.saveSignLogin(app);
        List<PersonInfoBean> rows = UserSaveLoginState.queryBooAll(app);
        assertEquals(1, rows.size());
        assertEquals("ALICE1", rows.get(0).getUsername());
        assertEquals(booid, rows.get(0).getBooid());
        assertEquals(1, rows.get(0).getIsLoginState());
        assertTrue(PreferenceManager.getInstance().getLoginState());

        UserSaveLoginState.update(app, 0);
        assertEquals(0, UserSaveLoginState.queryBooAll(app).get(0).getIsLoginState());
    }
}
