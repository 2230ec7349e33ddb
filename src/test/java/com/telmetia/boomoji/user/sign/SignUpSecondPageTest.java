package com.telmetia.boomoji.user.sign;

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
 * Job 11: the second sign-up page (no code opens it: started by intent) opens and settles, with
 * its logo sized from the measured page.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpSecondPageTest {

    @Test
    public void opensAndSettlesWithItsLogoSized() {
        SignUpActivity[] opened = new SignUpActivity[1];
        Settle.within(20, () -> {
            opened[0] = Robolectric.buildActivity(SignUpActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        });
        View page = opened[0].findViewById(R.id.rel_sign_up);
        assertEquals((page.getWidth() + 100) / 4, opened[0].findViewById(R.id.image_sigin_up).getLayoutParams().height);
    }
}
