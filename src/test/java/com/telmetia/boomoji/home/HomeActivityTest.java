package com.telmetia.boomoji.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.FriendsFragment;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.home.homeunity.HomeUnityFragment;
import com.telmetia.boomoji.home.popinfo.BoomojiOperationDialog;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.me.MeFragment;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen as the app opens it: UnityInitactivity starts HomeActivity, which holds the
 * home, friends, discover and me tabs, the friends badge, the operation pop-ups and the home
 * camera panel. (The Unity plug-in libraries are not on this host; the unity package is
 * instrumented so their loading is inert.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class HomeActivityTest {

    private HomeActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getInstance().setLoginState(true);
        Robolectric.buildActivity(UnityInitactivity.class, new Intent(app, UnityInitactivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertNotNull(toHome);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void opensOnTheHomeTabAndReachesEveryTab() {
        HomeActivity home = openHome();
        FragmentManager fm = home.getFragmentManager();
        Fragment homeTab = fm.findFragmentByTag("home_tab_0");
        Fragment friendsTab = fm.findFragmentByTag("home_tab_1");
        Fragment discoverTab = fm.findFragmentByTag("home_tab_2");
        Fragment meTab = fm.findFragmentByTag("home_tab_3");
        assertTrue(homeTab instanceof HomeUnityFragment);
        assertTrue(friendsTab instanceof FriendsFragment);
        assertTrue(discoverTab instanceof DiscoveTabFragment);
        assertTrue(meTab instanceof MeFragment);
        assertEquals(0, home.getCurrentPosition());
        assertFalse(homeTab.isHidden());
        assertTrue(((HomeUnityFragment) homeTab).hasInitUnity);

        home.findViewById(R.id.tv_tab_friends).performClick();
        assertEquals(1, home.getCurrentPosition());
        assertFalse(friendsTab.isHidden());
        assertTrue(homeTab.isHidden());

        home.findViewById(R.id.tv_tab_discover).performClick();
        assertEquals(2, home.getCurrentPosition());
        assertFalse(discoverTab.isHidden());

        home.findViewById(R.id.tv_tab_me).performClick();
        assertEquals(3, home.getCurrentPosition());
        assertFalse(meTab.isHidden());

        home.onBackPressed();
        assertEquals(0, home.getCurrentPosition());
    }

    @Test
    public void friendsBadgeShowsUnreadGreetingsAndMessages() {
        HomeActivity home = openHome();
        TextView badge = (TextView) home.findViewById(R.id.tv_home_friends_point);
        home.showFriendIndex(2, 3);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        home.showFriendIndex(0, 0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void popUpsShowOneAfterAnother() {
        HomeActivity home = openHome();
        List<PopInfoBean.DataBean> popUps = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            PopInfoBean.DataBean bean = new PopInfoBean.DataBean();
            bean.setUid("pop" + i);
            bean.setButton_content("Go " + i);
            bean.setEvent_type(1);
            popUps.add(bean);
        }
        home.showPopUpInfo(popUps);
        shadowOf(Looper.getMainLooper()).idle();
        BoomojiOperationDialog first = (BoomojiOperationDialog) home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog");
        assertNotNull(first);

        // Close: the next pop-up comes up.
        first.onViewClicked(first.getView().findViewById(R.id.action_close_iv));
        shadowOf(Looper.getMainLooper()).idle();
        BoomojiOperationDialog second = (BoomojiOperationDialog) home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog");
        assertNotNull(second);
        assertEquals("Go 1", ((TextView) second.getView().findViewById(R.id.action_commit_tv)).getText().toString());

        // Its button opens the module of its event type: 1 is the friends tab.
        second.onViewClicked(second.getView().findViewById(R.id.action_commit_tv));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getCurrentPosition());
    }

    @Test
    public void cameraPanelOpensOnTheHomeTabAndBackClosesIt() {
        HomeActivity home = openHome();
        HomeActivity.isMyHomeLoadDone = true;
        home.findViewById(R.id.iv_home_camera).performClick();
        assertTrue(home.IsHomeCameraFragment());
        home.onBackPressed();
        assertFalse(home.IsHomeCameraFragment());
        assertEquals(0, home.getCurrentPosition());
    }
}
