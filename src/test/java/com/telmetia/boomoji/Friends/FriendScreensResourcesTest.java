package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmetia.boomoji.Friends.anony.bean.LoveLetterSuccess;
import com.telmetia.boomoji.Friends.widget.CrushDialogFragment;
import com.telmetia.boomoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 56: the crush match dialog closes after its last card. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensResourcesTest {

    @Test
    public void crushDialogClosesAfterTheLastCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LoveLetterSuccess> matches = new ArrayList<>();
        for (String name : new String[]{"Amy", "Ben"}) {
            LoveLetterSuccess match = new LoveLetterSuccess();
            match.setNikename(name);
            match.setBooid("b-" + name);
            match.setAvatar("");
            match.setPhone("");
            matches.add(match);
        }
        CrushDialogFragment.newInstance(matches, 0).show(activity.getFragmentManager(), "crush");
        shadowOf(Looper.getMainLooper()).idle();
        CrushDialogFragment dialog = (CrushDialogFragment) activity.getFragmentManager().findFragmentByTag("crush");
        FrameLayout cards = (FrameLayout) dialog.getView();
        assertEquals(2, cards.getChildCount());

        cards.getChildAt(1).findViewById(R.id.tv_crush_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cards.getChildCount());
        cards.getChildAt(0).findViewById(R.id.tv_crush_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("crush"));
    }
}
