package com.telmetia.boomoji.Friends.delete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.Friends.service.FriendService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 50: confirming "remove" ends the friendship on the back end and returns RESULT_OK. */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class DeleteFriendActivityTest {

    private static int friendCount() {
        return new FriendService().getFriendApi().getFriendsList(0).blockingFirst().getData().size();
    }

    @Test
    public void confirmedRemovalEndsTheFriendship() {
        Robolectric.buildActivity(UnityInitactivity.class).setup(); // the app's start sets up Unity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignedIn.newUser("alicia", "13800138041");
        String alice = PreferenceManager.getInstance().getAccessToken();
        String bobBooid = SignedIn.newUser("bobbie", "13800138042");
        SignedIn.follow("ALICIA");
        PreferenceManager.getInstance().setAccessToken(alice);
        SignedIn.follow("BOBBIE");
        assertEquals(1, friendCount());

        EaseUser bob = new EaseUser("BOBBIE");
        bob.setBooid(bobBooid);
        Activity friendPage = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtil.jumpUserProfileMoreActivity(friendPage, bob);
        Intent open = shadowOf(friendPage).getNextStartedActivity();
        DeleteFriendActivity page = Robolectric.buildActivity(DeleteFriendActivity.class, open).setup().get();
        page.findViewById(R.id.remove_friend_view).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_button2).performClick();
        Idle.until(page::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(0, friendCount());
    }
}
