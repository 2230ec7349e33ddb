package com.telmetia.boomoji.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telmetia.boomoji.activity.SplashActivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;

/**
 * Job 16: a token the back end no longer knows gets HTTP 401 on the auth check; the session is
 * ended (logged out, conflict flag set), the app is relaunched in a cleared task and the process
 * exits (the exit is caught here so the test's JVM lives on).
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
        PreferenceManager.getInstance().setAccessToken("token-the-server-never-gave");
        PreferenceManager.getInstance().setLoginState(true);
        PreferenceManager.getInstance().setConnectionConflict(false);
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

        new LogOutUtils().getAuth();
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
