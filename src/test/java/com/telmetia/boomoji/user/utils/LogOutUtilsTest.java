package com.telmetia.boomoji.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.LoginReq;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;

/**
 * Once the account has logged in on another phone, the token this phone saved at sign-up
 * gets HTTP 401 when the app next starts; the session is ended (logged out, conflict flag set),
 * the app is relaunched in a cleared task and the process exits (the exit is caught here so the
 * test's JVM lives on).
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
@SuppressWarnings("removal")
public class LogOutUtilsTest {

    private final int[] exitStatus = {-1};

    @After
    public void reset() {
        System.setSecurityManager(null);
        RxJavaPlugins.reset();
    }

    @Test
    public void rejectedTokenEndsTheSessionAndRelaunchesTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.newUser("logout_amy", "13800000901");
        // the account logs in on another phone, and the back end gives that phone a new token
        LoginReq login = new LoginReq();
        login.setAccount("LOGOUT_AMY");
        login.setPassword(SignedIn.PASSWORD);
        RequestData data = new RequestData();
        data.setData(KeyAes.encode("YOUR_AES_KEY", JSON.toJSONString(login)));
        new UserService().getUserApi().signIn(data).blockingFirst();
        RxJavaPlugins.setErrorHandler(e -> { });
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });

        Robolectric.buildActivity(UnityInitactivity.class).setup(); // the app's next start
        Idle.until(() -> exitStatus[0] != -1);

        assertEquals(0, exitStatus[0]);
        assertFalse(PreferenceManager.getInstance().getLoginState());
        assertTrue(PreferenceManager.getInstance().isConnectionConflict());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertNotNull(relaunch);
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
