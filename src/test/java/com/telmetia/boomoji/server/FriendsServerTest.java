package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.bump.BumpSucessActivity;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsContract;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsPresenter;
import com.telmetia.boomoji.Friends.search.SearchContact;
import com.telmetia.boomoji.Friends.search.SearchPresenter;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Jobs 42, 45, 58/59 and 39 against the local back end: find a user by phone number, hide a friend
 * request, a bump match makes two users friends, and the friends sync stores the streaks of their
 * home visits.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class FriendsServerTest {

    private final ServerSession session = new ServerSession();

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void findUserByPhoneNumber() throws Exception {
        session.signUp("ann_f", "annpass1", "13800000051");
        session.signUp("ben_f", "benpass1", "13800000052");
        session.call(new SearchPresenter(session.view(SearchContact.View.class)), "getUserByPhone",
                new Class<?>[]{String.class}, "13800000051");
        @SuppressWarnings("unchecked")
        List<InviteMessage> found = (List<InviteMessage>) session.calls.get("showUserByPhoneResult")[0];
        assertEquals("ann_f", found.get(0).getUsername());
        assertEquals(InviteMessage.InviteMesageStatus.ADD, found.get(0).getStatus());
    }

    @Test
    public void hiddenRequestLeavesTheRequestList() throws Exception {
        session.signUp("cat_f", "catpass1", "13800000053");
        session.signUp("dan_f", "danpass1", "13800000054");
        InviteMessage cat = found("cat_f");
        Follow follow = new Follow();
        follow.setUsername(cat.getUsername());
        follow.setBooid(cat.getBooid());
        follow.setRequestName("dan_f");
        follow.setMsg("hi");
        session.call(new SearchPresenter(session.view(SearchContact.View.class)), "friendRequest", new Class<?>[]{Follow.class}, follow);

        assertTrue(session.signIn("cat_f", "catpass1"));
        assertTrue(requestList().contains("dan_f"));
        session.call(new NewFriendsPresenter(session.view(NewFriendsContract.View.class)), "updateMesssage",
                new Class<?>[]{InviteMessage.class}, found("dan_f"));
        assertTrue(session.calls.keySet().toString(), session.calls.containsKey("showUpdateMessageResult"));
        assertEquals("[]", requestList());
    }

    @Test
    public void bumpMakesFriendsAndTheSyncKeepsTheirStreaks() throws Exception {
        session.signUp("eve_f", "evepass1", "13800000055");
        session.signUp("fay_f", "faypass1", "13800000056");
        String eve = found("eve_f").getBooid();
        session.call(new VisitorsPressenter(session.view(VisitorsManager.View.class)), "access", new Class<?>[]{String.class}, eve);

        Intent bump = new Intent().putExtra(BoomojiBumpActivity.BOOMOJI_BUMP,
                "{\"data\":[{\"username\":\"eve_f\",\"booid\":\"" + eve + "\"}]}");
        Robolectric.buildActivity(BumpSucessActivity.class, bump).setup();
        ServerSession.idle();
        assertEquals(InviteMessage.InviteMesageStatus.ADDED, found("eve_f").getStatus());

        // what the friends sync (FriendsUtil.getFriendsList) reads: each friend with the streaks
        // of the two; fay visited eve's home once, which eve's sync counts
        assertTrue(session.signIn("eve_f", "evepass1"));
        com.telmetia.boomoji.Friends.service.model.UserInfo synced =
                new AuthService().getAuthApi().getFriendsList(0).blockingFirst().getData().get(0);
        assertEquals("fay_f", synced.getUsername());
        assertEquals(1, synced.getBj_streaks().getHome());
        assertEquals(0, synced.getBj_streaks().getGreeting());
    }

    private InviteMessage found(String username) throws Exception {
        session.calls.remove("showUserByUserNameResult");
        session.call(new SearchPresenter(session.view(SearchContact.View.class)), "getUserByName", new Class<?>[]{String.class}, username);
        return (InviteMessage) session.calls.get("showUserByUserNameResult")[0];
    }

    private static String requestList() {
        return new AuthService().getAuthApi().getRelationships().blockingFirst().getData();
    }
}
