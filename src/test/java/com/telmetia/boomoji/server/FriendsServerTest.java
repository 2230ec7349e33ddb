package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.Friends.bump.BumpSucessActivity;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsContract;
import com.telmetia.boomoji.Friends.newfriend.NewFriendsPresenter;
import com.telmetia.boomoji.Friends.search.SearchContact;
import com.telmetia.boomoji.Friends.search.SearchPresenter;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.Friends.service.model.UserInfo;
import com.telmetia.boomoji.home.visitors.api.VisitorsManager;
import com.telmetia.boomoji.home.visitors.api.VisitorsPressenter;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Jobs 42, 45, 58/59 and 39 against the local back end, with accounts signed up in the app: find
 * a user by phone number, hide a friend request, a bump match makes two users friends, and the
 * friends sync stores the streaks of their home visits.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class FriendsServerTest {

    private final Map<String, Object[]> calls = new LinkedHashMap<>();

    @Test
    public void findUserByPhoneNumber() throws Exception {
        SignedIn.newUser("ann_phone", "13800000051");
        SignedIn.newUser("ben_phone", "13800000052");
        @SuppressWarnings("unchecked")
        List<InviteMessage> found = (List<InviteMessage>) answer(new SearchPresenter(view(SearchContact.View.class)),
                "getUserByPhone", "13800000051", "showUserByPhoneResult");
        assertTrue(found.get(0).getUsername(), "ann_phone".equalsIgnoreCase(found.get(0).getUsername()));
        assertEquals(InviteMessage.InviteMesageStatus.ADD, found.get(0).getStatus());
    }

    @Test
    public void hiddenRequestLeavesTheRequestList() throws Exception {
        SignedIn.newUser("cat_hide", "13800000053");
        SignedIn.newUser("dan_hide", "13800000054");
        ServerFriends.request("dan_hide", "cat_hide");

        SignedIn.logIn("cat_hide");
        assertTrue(requestList(), requestList().contains("DAN_HIDE"));
        answer(new NewFriendsPresenter(view(NewFriendsContract.View.class)), "updateMesssage", found("dan_hide"), "showUpdateMessageResult");
        assertEquals("[]", requestList());
    }

    @Test
    public void bumpMakesFriendsAndTheSyncKeepsTheirStreaks() throws Exception {
        SignedIn.newUser("eve_bump", "13800000055");
        SignedIn.newUser("fay_bump", "13800000056");
        InviteMessage eve = found("eve_bump");
        answer(new VisitorsPressenter(view(VisitorsManager.View.class)), "access", eve.getBooid(), "showAccessData");

        // the bump screen's match (BumpMatchTest) opens this with the peer
        Intent bump = new Intent().putExtra(BoomojiBumpActivity.BOOMOJI_BUMP,
                "{\"data\":[{\"username\":\"" + eve.getUsername() + "\",\"booid\":\"" + eve.getBooid() + "\"}]}");
        Robolectric.buildActivity(BumpSucessActivity.class, bump).setup();
        Idle.until(() -> InviteMessage.InviteMesageStatus.ADDED == found("eve_bump").getStatus());
        assertEquals(InviteMessage.InviteMesageStatus.ADDED, found("eve_bump").getStatus());

        // what the friends sync (FriendsUtil.getFriendsList) reads: each friend with the streaks
        // of the two; fay visited eve's home once, which eve's sync counts
        SignedIn.logIn("eve_bump");
        UserInfo synced = new AuthService().getAuthApi().getFriendsList(0).blockingFirst().getData().get(0);
        assertTrue(synced.getUsername(), "fay_bump".equalsIgnoreCase(synced.getUsername()));
        assertEquals(1, synced.getBj_streaks().getHome());
        assertEquals(0, synced.getBj_streaks().getGreeting());
    }

    /** The user of that name as the search screen finds it (it sends the name in capitals). */
    private InviteMessage found(String username) {
        try {
            return (InviteMessage) answer(new SearchPresenter(view(SearchContact.View.class)), "getUserByName",
                    username.toUpperCase(), "showUserByUserNameResult");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Object answer(Object presenter, String method, Object arg, String callback) throws Exception {
        return ServerSession.answer(calls, presenter, method, arg.getClass(), arg, callback);
    }

    private <T> T view(Class<T> type) {
        return ServerSession.recordingView(type, calls);
    }

    private static String requestList() {
        return new AuthService().getAuthApi().getRelationships().blockingFirst().getData();
    }
}
