package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.contacts.ContactsActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The Friends tab of the home screen: its title opens the friend list with the A-Z side bar, and
 * its Bump banner opens the bump screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class FriendsTabTest {

    /**
     * SuggestionView runs its screen inside this one through LocalActivityManager. On SDK 35 the
     * framework then asks the package manager whether the intent is an SDK-sandbox one, which
     * Robolectric does not serve; the sandbox-activity flag is turned off for the test.
     */
    private FeatureFlags flags;

    @Before
    public void noSdkSandboxActivities() {
        flags = ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS");
        final FeatureFlags flags = this.flags;
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(
                FeatureFlags.class.getClassLoader(), new Class<?>[]{FeatureFlags.class},
                (proxy, method, args) -> method.getName().equals("sandboxActivitySdkBasedContext")
                        ? Boolean.FALSE : method.invoke(flags, args)));
    }

    @After
    public void restoreFlags() {
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    @Test
    public void titleOpensTheFriendListAndBumpBannerOpensBump() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setLoginState(true);
        Robolectric.buildActivity(UnityInitactivity.class, new Intent(app, UnityInitactivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertNotNull(toHome);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.tv_tab_friends).performClick();
        FriendsFragment friends = (FriendsFragment) home.getFragmentManager().findFragmentByTag("home_tab_1");
        assertNotNull(friends);

        friends.getView().findViewById(R.id.friend_title_rel).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(ContactsActivity.class.getName(), list.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        friends.getView().findViewById(R.id.friend_bump_rel).performClick();
        Intent bump = shadowOf(home).getNextStartedActivity();
        assertNotNull(bump);
        assertEquals(BoomojiBumpActivity.class.getName(), bump.getComponent().getClassName());
        // lets ButterKnife's click debouncing re-enable clicks before the next test
        shadowOf(Looper.getMainLooper()).idle();
    }
}
