package com.telmetia.boomoji.home.popinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * A new account's home shows the back end's operation pop-up; with "don't show again"
 * ticked, its button opens the tab of its event type (2: Discover) and closes it, and the next
 * start of the home screen leaves it out.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class BoomojiOperationDialogTest {

    private static BoomojiOperationDialog popUp(HomeActivity home) {
        Idle.until(() -> home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog") != null);
        return (BoomojiOperationDialog) home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog");
    }

    @Test
    public void serverPopUpOpensItsTabAndStaysAwayOnceDontShowAgainIsTicked() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("popper", "13800138010", R.id.boyiv));
        BoomojiOperationDialog popUp = popUp(home);
        assertNotNull(popUp);
        assertEquals("Discover", ((TextView) popUp.getView().findViewById(R.id.action_commit_tv)).getText().toString());

        HomeStart.tap(popUp.getView().findViewById(R.id.action_switch_tv));
        HomeStart.tap(popUp.getView().findViewById(R.id.action_commit_tv));
        assertNull(home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog"));
        assertEquals(2, home.getCurrentPosition());

        assertNull(popUp(HomeStart.open()));
    }
}
