package com.telmetia.boomoji.user.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.activity.UnityInitactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 8: the welcome screen after sign-up drops an earlier account's friend requests, then opens the app after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class CongratulateActivityTest {

    @Test
    public void clearsOldRequestsAndMovesOnAfterThreeSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        InviteMessage old = new InviteMessage();
        old.setUsername("old_friend");
        old.setBooid("b-old");
        old.setStatus(InviteMessage.InviteMesageStatus.ACCEPT);
        BoomDBManager.getInstance(app).saveMessage(old);

        CongratulateActivity welcome = Robolectric.buildActivity(CongratulateActivity.class).setup().get();
        assertTrue(BoomDBManager.getInstance(app).getMessagesListAll().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(UnityInitactivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(CongratulateActivity.SIGN_UP_BOOMOJI));
        assertTrue(welcome.isFinishing());
    }
}
