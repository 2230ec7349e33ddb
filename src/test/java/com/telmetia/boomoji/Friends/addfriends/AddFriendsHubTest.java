package com.telmetia.boomoji.Friends.addfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.search.AddFriendsSearchActivity;
import com.telmetia.boomoji.R;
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

import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * The add-friends hub shows the user's @name and leads to search and to Bump ("share").
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsHubTest {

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
    public void showsMyNameAndOpensSearchAndBump() {
        PreferenceManager.getInstance().setRegisterUsername("ann01");
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        assertEquals("@ann01", ((TextView) hub.findViewById(R.id.meFriendsSearchTipName)).getText().toString());

        hub.findViewById(R.id.addfriends_search).performClick();
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertNotNull(search);
        assertEquals(AddFriendsSearchActivity.class.getName(), search.getComponent().getClassName());

        // taps are ignored for a second after each handled one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        hub.findViewById(R.id.shareboocode).performClick();
        Intent bump = shadowOf(hub).getNextStartedActivity();
        assertNotNull(bump);
        assertEquals(BoomojiBumpActivity.class.getName(), bump.getComponent().getClassName());
    }
}
