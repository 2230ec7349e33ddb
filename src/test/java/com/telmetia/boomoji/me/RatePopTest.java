/*
 * Walks the rating flow of the legacy home through its popup windows. Each step reads the
 * application's latest popup, so popup() returns whichever window the last tap showed: the
 * settings menu, then the stars, then the feedback offer. The mail is then found inside the
 * chooser intent's EXTRA_INTENT.
 */
package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.MainActivity;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Rating, where the legacy home (reached from the legacy log-in) shows it from its settings:
 * three stars close the rating and offer feedback, whose "sure" opens a mail to the team.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class RatePopTest {

    @Test
    public void lowRatingAsksForFeedbackByMail() {
        MainActivity main = SignedIn.legacyLogIn("rate.amy@example.com");
        shadowOf(Looper.getMainLooper()).idle();
        // The settings tap shows the menu popup that the next line reads.
        main.findViewById(R.id.nac_tv_setting).performClick();
        popup().getContentView().findViewById(R.id.menu2).performClick(); // "rate us"

        popup().getContentView().findViewById(R.id.rate_star_3).performClick();
        // Advances the main looper by 400 ms, so that delayed work posted by the star tap runs
        // before popup() is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        popup().getContentView().findViewById(R.id.btn_litter_star_sure).performClick();

        // The mail is not started directly: the first started activity is a chooser that wraps it.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@app.example", mail.getDataString());
    }

    // Returns the most recently shown popup at the time of the call, so each call must follow the
    // tap that shows the wanted window.
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
