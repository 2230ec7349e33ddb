package com.telmetia.boomoji.home.homeunity.homecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Settle;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 28: the home camera panel opens from the home screen's camera button and settles, with the
 * photo label placed from the measured panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class HomeCameraPanelTest {

    @Test
    public void cameraPanelOpensAndSettles() {
        PreferenceManager.getInstance().setLoginState(true);
        HomeActivity home = HomeStart.open();
        HomeActivity.isMyHomeLoadDone = true;

        Settle.within(20, () -> {
            home.findViewById(R.id.iv_home_camera).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(home.IsHomeCameraFragment());
        View panel = home.findViewById(R.id.rv_lay);
        assertTrue(panel.getWidth() > 0);
        ViewGroup.MarginLayoutParams label = (ViewGroup.MarginLayoutParams) home.findViewById(R.id.home_takepicture_text).getLayoutParams();
        assertEquals(panel.getWidth() / 2 - 60, label.leftMargin);
    }
}
