package com.telmetia.boomoji.user.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.Settle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: the "upgrade" landing opens and settles, with its logo sized from the measured page.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePageTest {

    @Test
    public void opensAndSettlesWithItsLogoSized() {
        UgradeBooMojiActivity[] opened = new UgradeBooMojiActivity[1];
        Settle.within(20, () -> {
            opened[0] = Robolectric.buildActivity(UgradeBooMojiActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UgradeBooMojiActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        });
        View page = opened[0].findViewById(R.id.rel_upgrade_login);
        assertEquals((page.getWidth() + 100) / 4, opened[0].findViewById(R.id.rel_logo_upgrade).getLayoutParams().height);
    }
}
