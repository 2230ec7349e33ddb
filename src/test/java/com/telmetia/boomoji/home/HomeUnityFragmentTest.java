/*
 * Signs up one new account, saves its avatar, and taps the home tab's buttons before and after the
 * static flag HomeActivity.isMyHomeLoadDone turns true. It checks which activity, if any, each tap
 * starts. The flag lives on HomeActivity rather than the fragment, and it turns true here only
 * after the main looper's clock is run forward three seconds.
 */
package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The "my home" tab of a new account: its buttons wait until the home scene is marked
 * loaded, then open my greetings, the recent visitors of my home and the home designer.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class HomeUnityFragmentTest {

    @Test
    public void homeButtonsOpenGreetingsVisitorsAndDesign() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("home_user", "13800000024", R.id.boyiv));
        // The first tab is looked up by its tag on the platform fragment manager, not the support
        // one.
        HomeUnityFragment tab = (HomeUnityFragment) home.getFragmentManager().findFragmentByTag("home_tab_0");
        assertTrue(tab.hasInitUnity);

        // Before the home scene is marked loaded, the buttons do nothing.
        assertFalse(HomeActivity.isMyHomeLoadDone);
        HomeStart.tap(tab.getView().findViewById(R.id.ibtn_greeting));
        // getNextStartedActivity removes the intent it returns, so null means this tap started
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Running the clock three seconds forward runs the delayed tasks that set the load flag. A
        // plain idle() only runs tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(HomeActivity.isMyHomeLoadDone);
        HomeStart.tap(tab.getView().findViewById(R.id.ibtn_greeting));
        assertEquals(CreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        HomeStart.tap(tab.getView().findViewById(R.id.iv_more_visitors));
        // Each call removes one intent from the queue, so each check reads only the intent from
        // the tap just before it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RecentVisitorsActivity.class.getName(), next.getComponent().getClassName());
        // The visitors screen is given the signed-in account's own boo id, which makes it list
        // that account's own visitors.
        assertEquals(PreferenceManager.getInstance().getRegisterBooId(), next.getStringExtra("visitorsbooid"));
        HomeStart.tap(tab.getView().findViewById(R.id.ibtn_home));
        assertEquals(HomeDesignActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
