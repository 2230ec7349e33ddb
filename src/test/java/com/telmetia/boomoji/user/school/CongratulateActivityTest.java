/*
 * Signs up a fresh account through SignedIn and takes the welcome screen the account page starts.
 * It then advances the main looper three seconds and checks that the screen hands over to the
 * Unity screen with the sign-up extra and finishes itself.
 */
package com.telmetia.boomoji.user.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The welcome screen the account page opens after sign-up moves on into the app after 3 s. */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class CongratulateActivityTest {

    @Test
    public void movesOnAfterThreeSeconds() {
        SignedIn.verifyPhone("13800000921");
        SignedIn.register("welcome_amy");
        CongratulateActivity welcome = SignedIn.next(CongratulateActivity.class);

        // Exactly three seconds of virtual time pass here. The delayed start must have fired by
        // then, or no started intent would be found on the next line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UnityInitactivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(CongratulateActivity.SIGN_UP_BOOMOJI));
        assertTrue(welcome.isFinishing());
    }
}
