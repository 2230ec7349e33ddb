/*
 * One Robolectric test, with no back end, taps the legacy chooser's buttons and reads which
 * activity each tap started.
 */
package com.telmetia.boomoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The legacy chooser opens e-mail sign-up or log-in; a second tap within a second is dropped. */
@RunWith(RobolectricTestRunner.class)
public class PreRegisterActivityTest {

    @Test
    public void opensSignUpOrLogIn() throws InterruptedException {
        PreRegisterActivity chooser = Robolectric.buildActivity(PreRegisterActivity.class).setup().get();
        chooser.findViewById(R.id.btn_sign_up).performClick();
        assertEquals(RegisterEmailActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        chooser.findViewById(R.id.tv_login).performClick();
        // This tap follows the sign-up tap at once, so the debounce, shared by both buttons, drops
        // it and nothing starts.
        assertNull(shadowOf(chooser).getNextStartedActivity());

        Thread.sleep(1000); // the debounce reads the wall clock
        // A second later the same tap goes through.
        chooser.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }
}
