package com.telmetia.boomoji.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Map;

/**
 * Job 52: another user's profile, opened as the app opens it (from the grid of "WH" friends, a
 * screen no code of the app opens), offers "add friend"; sending the request leaves it pending on
 * the back end.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class ProfileShowActivityTest {

    @Test
    public void addFriendSendsARequestTheOtherUserSees() {
        String targetBooid = SignedIn.newUser("target", "13800138051");
        SignedIn.newUser("viewer", "13800138052");
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpProfileShowActivity(from, targetBooid, "TARGET", "", 0, 0, 0, OpenType.des);
        ProfileShowActivity profile = Robolectric.buildActivity(ProfileShowActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView add = profile.findViewById(R.id.text_add_friend);
        String addLabel = profile.getString(R.string.s_add_frd_profile);
        Idle.until(() -> addLabel.equals(add.getText().toString()));
        assertEquals(addLabel, add.getText().toString());

        profile.findViewById(R.id.rel_add_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) profile.getFragmentManager().findFragmentByTag("OK");
        ask.getView().findViewById(R.id.text_ok).performClick();
        Idle.until(() -> !addLabel.equals(add.getText().toString()));

        Map<String, ?> requests = ServerState.field("requests");
        assertTrue(requests.toString(), requests.containsKey("VIEWER>TARGET"));
    }
}
