package com.telmetia.boomoji.user.email;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trampoline screen, started by intent, closes itself at once. */
@RunWith(RobolectricTestRunner.class)
public class BooToBoomojiActivityTest {

    @Test
    public void finishesAsSoonAsItOpens() {
        assertTrue(Robolectric.buildActivity(BooToBoomojiActivity.class).setup().get().isFinishing());
    }
}
