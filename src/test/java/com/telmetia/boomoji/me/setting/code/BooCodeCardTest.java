package com.telmetia.boomoji.me.setting.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Settle;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 83: "my Boo code" opens from its link, shows the card with my user name, and settles.
 */
@RunWith(RobolectricTestRunner.class)
public class BooCodeCardTest {

    @Test
    public void opensTheCardWithMyNameAndSettles() {
        PreferenceManager.getInstance().setRegisterUsername("bob");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpBoocodeActivity(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);

        BooCodeActivity[] opened = new BooCodeActivity[1];
        Settle.within(20, () -> {
            opened[0] = Robolectric.buildActivity(BooCodeActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertEquals("@BOB", ((TextView) opened[0].findViewById(R.id.tv_nick_name)).getText().toString());
    }
}
