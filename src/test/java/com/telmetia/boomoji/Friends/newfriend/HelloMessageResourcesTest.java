package com.telmetia.boomoji.Friends.newfriend;

import static org.junit.Assert.assertEquals;

import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 45: adding a friend back from the requests screen sends a request whose hello message names
 * me.
 */
@RunWith(RobolectricTestRunner.class)
public class HelloMessageResourcesTest {

    @Test
    public void addBackSendsTheHelloMessageWithMyName() throws Exception {
        PreferenceManager.getInstance().setRegisterUsername("amy01");
        PreferenceManager.getInstance().setRegisterNickname("");
        NewFriendsActivity activity = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
        final List<Follow> sent = new ArrayList<>();
        Field presenter = NewFriendsActivity.class.getDeclaredField("mNewFriendsPresenter");
        presenter.setAccessible(true);
        presenter.set(activity, new NewFriendsPresenter(activity) {
            @Override
            protected void addFriendRequst(Follow follow, InviteMessage inviteMessage) {
                sent.add(follow);
            }
        });

        InviteMessage contact = new InviteMessage();
        contact.setUsername("carl");
        contact.setBooid("b-carl");
        contact.setStatus(InviteMessage.InviteMesageStatus.ADD);
        // the row as the requests list holds it
        Field rows = NewFriendsActivity.class.getDeclaredField("mNewFriendsAdapter");
        rows.setAccessible(true);
        ((NewFriendsAdapter) rows.get(activity)).setDate(new ArrayList<>(Arrays.asList(contact)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        activity.onAdd(contact);

        assertEquals(1, sent.size());
        assertEquals("Hello, I'm amy01. Let's be friends!", sent.get(0).getMsg());
    }
}
