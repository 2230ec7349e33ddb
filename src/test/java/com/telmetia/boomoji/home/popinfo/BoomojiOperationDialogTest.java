package com.telmetia.boomoji.home.popinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Job 25: the home screen shows the back end's operation pop-up; once "don't show again" is
 * ticked and the pop-up closed, the next start of the home screen leaves it out.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class BoomojiOperationDialogTest {

    private static HomeActivity openHome() {
        PreferenceManager.getInstance().setLoginState(true);
        HomeActivity home = HomeStart.open();
        Idle.until(() -> home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog") != null);
        return home;
    }

    @Test
    public void serverPopUpShowsUntilDontShowAgainIsTicked() {
        SignedIn.newUser("popper", "13800138010");
        HomeActivity home = openHome();
        BoomojiOperationDialog popUp = (BoomojiOperationDialog) home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog");
        assertNotNull(popUp);
        assertEquals("Discover", ((TextView) popUp.getView().findViewById(R.id.action_commit_tv)).getText().toString());

        popUp.getView().findViewById(R.id.action_switch_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        popUp.getView().findViewById(R.id.action_close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getFragmentManager().findFragmentByTag("BoomojiOperationDialog"));

        HomeActivity again = openHome();
        assertNull(again.getFragmentManager().findFragmentByTag("BoomojiOperationDialog"));
    }
}
