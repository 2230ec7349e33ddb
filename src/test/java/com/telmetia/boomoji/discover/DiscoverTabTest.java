package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.discovertab.DiscoveTabFragment;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.sticker.StickersActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Discover tab as the home screen shows it: choosing the tab loads its sections (a stored
 * game gives a games section; the camera section is always there), and the header's sticker
 * button opens the sticker catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class DiscoverTabTest {

    @Test
    public void showingTheTabLoadsItsSectionsAndOpensStickers() {
        PreferenceManager.getInstance().setLoginState(true);
        TabGameModel game = new TabGameModel();
        game.setGameId("g1");
        game.setGameName("Jump");
        game.setGameType("1");
        BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class).put(game);

        HomeActivity home = HomeStart.open();

        home.findViewById(R.id.tv_tab_discover).performClick();
        DiscoveTabFragment tab = (DiscoveTabFragment) home.getFragmentManager().findFragmentByTag("home_tab_2");
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view_discover_tab);
        Await.until(() -> list.getAdapter().getItemCount() >= 4);
        // games title, games row, camera title, camera row
        assertTrue(list.getAdapter().getItemCount() >= 4);

        tab.getView().findViewById(R.id.discover_sticker_iv).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(StickersActivity.class.getName(), next.getComponent().getClassName());
    }
}
