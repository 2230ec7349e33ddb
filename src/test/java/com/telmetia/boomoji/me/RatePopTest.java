package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.widger.RatePopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Rating: three stars close the rating view and offer feedback, which opens a mail to the team.
 */
@RunWith(RobolectricTestRunner.class)
public class RatePopTest {

    @Test
    public void lowRatingAsksForFeedbackByMail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View backdrop = new View(activity);
        root.addView(backdrop);
        activity.setContentView(root);
        RatePopView rate = new RatePopView(activity, backdrop);
        root.addView(rate);
        final List<String> calls = new ArrayList<>();
        rate.addChangeListener(() -> calls.add("cancel"));

        rate.findViewById(R.id.rate_star_3).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, calls.size());
        assertEquals(View.VISIBLE, backdrop.getVisibility());

        PopupWindow feedback = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(feedback);
        feedback.getContentView().findViewById(R.id.btn_litter_star_sure).performClick();
        assertEquals(View.GONE, backdrop.getVisibility());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
    }
}
