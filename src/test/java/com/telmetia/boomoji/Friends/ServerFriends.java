package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.addfriends.AddFriendsActivity;
import com.telmetia.boomoji.Friends.anony.AnonymousContactsActivity;
import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.search.SearchContact;
import com.telmetia.boomoji.Friends.search.SearchPresenter;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionPreference;
import com.telmetia.boomoji.Friends.util.permission.RxPermissions;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.im.db.ChatDBManager;
import com.telmetia.boomoji.app.im.db.ChatDbOpenHelper;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.NoSdkSandboxActivities;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.ServerSession;
import com.telmetia.boomoji.user.utils.WopConstant;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test helper: friends made against server.BackEnd (tests run with BackEndTest.Runner): accounts
 * signed up and logged in through the app's screens, friend requests through its search presenter.
 */
public final class ServerFriends {

    private static final Map<String, Object[]> calls = new LinkedHashMap<>();

    private ServerFriends() {
    }

    /** The signed-in user me asks username to be friends (the search screen's request, in capitals as it sends them). */
    public static void request(String me, String username) throws Exception {
        SearchPresenter search = new SearchPresenter(view(SearchContact.View.class));
        ServerSession.answer(calls, search, "getUserByName", String.class, username.toUpperCase(), "showUserByUserNameResult");
        InviteMessage other = (InviteMessage) calls.get("showUserByUserNameResult")[0];
        Follow f = new Follow();
        f.setUsername(other.getUsername());
        f.setBooid(other.getBooid());
        f.setRequestName(me.toUpperCase());
        f.setMsg("hi");
        ServerSession.answer(calls, search, "friendRequest", Follow.class, f, "showUsernameResult");
    }

    /** a and b sign up in the app and ask each other, so they are friends; a stays signed in. */
    public static void friends(String a, String phoneA, String b, String phoneB) throws Exception {
        SignedIn.newUser(b, phoneB);
        SignedIn.newUser(a, phoneA);
        befriend(a, b);
    }

    /** Signed-in a and b, both signed up, ask each other, so they are friends; a stays signed in. */
    public static void befriend(String a, String b) throws Exception {
        request(a, b);
        SignedIn.logIn(b);
        request(b, a);
        SignedIn.logIn(a);
    }

    /**
     * For tests that open the home screen's Friends tab: its embedded suggestion strip needs
     * NoSdkSandboxActivities; afterwards the friends store is closed, the friends timer let go and
     * the event bus, the permission helpers and the hub's tap gate are new ones, as in the next
     * test's new process: the old bus may still wait for a main-thread delivery that the looper's
     * reset between tests drops, after which it would deliver none; the gate's reopening is such a
     * delivery, and the permission helpers hold the test's app and its answers.
     */
    public static TestRule friendsTab() {
        return RuleChain.outerRule(new NoSdkSandboxActivities()).around(new ExternalResource() {
            @Override
            protected void after() {
                newProcess();
                ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
                ReflectionHelpers.setStaticField(RxPermissions.class, "sSingleton", null);
                ReflectionHelpers.setStaticField(PermissionPreference.class, "mPreferencemManager", null);
                WopConstant.isonclick = false;
            }
        });
    }

    /**
     * The app's process ends (as log-out ends it) and the next start is a new one: the friends
     * and chat stores are closed and the once-per-process friends pull (FriendsUtil) can run again.
     */
    public static void newProcess() {
        shadowOf(Looper.getMainLooper()).idle();
        BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
        if (ReflectionHelpers.getStaticField(ChatDbOpenHelper.class, "instance") != null) {
            ChatDbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).closeDB();
        }
        ReflectionHelpers.setStaticField(ChatDBManager.class, "dbMgr", null);
        FriendsUtil.disposableFriendsTimer = null;
    }

    /** The add-friends hub, opened from the home screen's Friends tab. */
    public static AddFriendsActivity hub(HomeActivity home) {
        home.findViewById(R.id.tv_tab_friends).performClick();
        home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.add_contact_btn).performClick();
        return Robolectric.buildActivity(AddFriendsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The crush screen, opened from the home screen's Me tab, once it has the crushes left from the back end. */
    public static AnonymousContactsActivity crushScreen(HomeActivity home) {
        home.findViewById(R.id.tv_tab_me).performClick();
        home.getFragmentManager().findFragmentByTag("home_tab_3").getView().findViewById(R.id.rel_me_crush).performClick();
        AnonymousContactsActivity screen = Robolectric.buildActivity(AnonymousContactsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Idle.until(() -> ReflectionHelpers.<Integer>getField(screen, "anonyLeftCount") > 0);
        return screen;
    }

    /** From the home screen's Friends tab, the friend's tile opens the friend's home. */
    public static FriendsHomeActivity friendHome(HomeActivity home, String friend) {
        home.findViewById(R.id.tv_tab_friends).performClick();
        RecyclerView grid = home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.rv_contact_recycler_view);
        HomeStart.pastJumpGate(); // the tiles ignore a tap within PageJumpUtil.CLICK_TIME of the last one that opened a home
        View[] tile = new View[1]; // found after the gate's wait, in which a friend-list pull can rebuild the grid, and tapped as found
        Idle.until(() -> (tile[0] = tile(grid, friend)) != null);
        tile[0].findViewById(R.id.rel_newFriend).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendsHomeActivity.class.getName(), open.getComponent().getClassName());
        FriendsHomeActivity page = Robolectric.buildActivity(FriendsHomeActivity.class, open).setup().get();
        // the friend as the server tells it (FriendHomePresenter.getBoomojiUserName -> refreshUI)
        TextView title = page.findViewById(R.id.greeting_title);
        Idle.until(() -> title.getText().length() > 0);
        return page;
    }

    /** The friend's tile in the grid as laid out on the screen, or null while it is not there. */
    private static View tile(RecyclerView grid, String username) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        for (int k = 0; grid.getAdapter() != null && k < grid.getAdapter().getItemCount(); k++) {
            if (username.equalsIgnoreCase(((FriendAdapter) grid.getAdapter()).getItemList().get(k).getUsername())) {
                RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(k);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static <T> T view(Class<T> type) {
        return ServerSession.recordingView(type, calls);
    }
}
