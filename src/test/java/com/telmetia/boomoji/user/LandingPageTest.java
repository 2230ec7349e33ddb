/*
 * The test opens the landing page and taps its three buttons in turn. After each tap it reads the
 * started intent with getNextStartedActivity, which takes that intent off Robolectric's queue, so
 * each assertion sees only the activity its own tap opened.
 */
package com.telmetia.boomoji.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.phone.PhoneRegisterActivity;
import com.telmetia.boomoji.user.term.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The landing page leads to phone sign-up (China build) and to the terms and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {

    @Test
    public void signUpOpensThePhonePageAndTheLinksOpenTermsAndPrivacy() {
        BoomojiGuideActivity guide = Robolectric.buildActivity(BoomojiGuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_sign_up).performClick();
        Intent signUp = shadowOf(guide).getNextStartedActivity();
        assertEquals(PhoneRegisterActivity.class.getName(), signUp.getComponent().getClassName());

        // Before each further tap the main looper's clock is moved on two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        guide.findViewById(R.id.bt_terms).performClick();
        Intent terms = shadowOf(guide).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // The terms and privacy links open the same WebActivity and differ only in the TYPE extra,
        // so the privacy tap below checks just that extra.
        assertEquals(WebActivity.TERMS, terms.getStringExtra(WebActivity.TYPE));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        guide.findViewById(R.id.bt_priacy).performClick();
        assertEquals(WebActivity.PRIACY, shadowOf(guide).getNextStartedActivity().getStringExtra(WebActivity.TYPE));
    }
}
