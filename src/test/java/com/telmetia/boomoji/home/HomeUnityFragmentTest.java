package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.greeting.creation.main.CreationActivity;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.visitors.RecentVisitorsActivity;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 24, the "my home" tab: it shows the visitors' total; its buttons wait until the home scene
 * is marked loaded, then open my greetings, the recent visitors of my home and the home designer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class HomeUnityFragmentTest {

    /**
     * DevUtil.isFastClick lets one click through per second of wall-clock time.
     */
    private static void pastClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeButtonsOpenGreetingsVisitorsAndDesign() {
        PreferenceManager.getInstance().setLoginState(true);
        HomeActivity home = HomeStart.open();
        HomeUnityFragment tab = (HomeUnityFragment) home.getFragmentManager().findFragmentByTag("home_tab_0");
        assertTrue(tab.hasInitUnity);

        // the visitors' total as the presenter hands it over (job 24)
        VisitorsListModel visitors = new VisitorsListModel();
        visitors.setTotal(7);
        visitors.setUsers(new ArrayList<VisitorsListModel.UsersBean>());
        tab.showVisitorsData(visitors);
        assertEquals("Total visits: 7", ((TextView) tab.getView().findViewById(R.id.tv_total_vistor)).getText().toString());

        // Before the home scene is marked loaded, the buttons do nothing.
        assertFalse(HomeActivity.isMyHomeLoadDone);
        tab.getView().findViewById(R.id.ibtn_greeting).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(HomeActivity.isMyHomeLoadDone);
        pastClickGuard();

        tab.getView().findViewById(R.id.ibtn_greeting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CreationActivity.class.getName(), next.getComponent().getClassName());

        pastClickGuard();
        tab.getView().findViewById(R.id.iv_more_visitors).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RecentVisitorsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PreferenceManager.getInstance().getRegisterBooId(), next.getStringExtra("visitorsbooid"));

        pastClickGuard();
        tab.getView().findViewById(R.id.ibtn_home).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeDesignActivity.class.getName(), next.getComponent().getClassName());
    }
}
