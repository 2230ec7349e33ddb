package com.telmetia.boomoji.Friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.data.FriendAdapter;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.Friends.search.SearchContact;
import com.telmetia.boomoji.Friends.search.SearchPresenter;
import com.telmetia.boomoji.Friends.util.FriendsUtil;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.NoSdkSandboxActivities;
import com.telmetia.boomoji.server.ServerSession;
import com.telmetia.boomoji.user.account.AccountContract;
import com.telmetia.boomoji.user.account.AccountPresenter;
import com.telmetia.boomoji.user.account.LoginRequestBean;
import com.telmetia.boomoji.user.sign.SignInContract;
import com.telmetia.boomoji.user.sign.SignInPresenter;
import com.telmetia.boomoji.user.usermodel.LoginReq;

import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: accounts, sign-in and friend requests made through the app's own presenters
 * against server.BackEnd (tests run with BackEndTest.Runner).
 */
public final class ServerFriends {

    private static final Map<String, Object[]> calls = new LinkedHashMap<>();

    private ServerFriends() {
    }

    /** Signs up (and so signs in) with the password username + "pw1". */
    public static void signUp(String username, String phone) throws Exception {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(username);
        bean.setPassword(username + "pw1");
        bean.setPhone(phone);
        bean.setMcc("86");
        call(new AccountPresenter(view(AccountContract.View.class)), "signUp", LoginRequestBean.class, bean, "showHome");
    }

    public static void signIn(String username) throws Exception {
        LoginReq req = new LoginReq();
        req.setAccount(username);
        req.setPassword(username + "pw1");
        call(new SignInPresenter(view(SignInContract.View.class)), "signIn", LoginReq.class, req, "showSignInResult");
    }

    /** The signed-in user me asks username to be friends (the search screen's request). */
    public static void request(String me, String username) throws Exception {
        SearchPresenter search = new SearchPresenter(view(SearchContact.View.class));
        call(search, "getUserByName", String.class, username, "showUserByUserNameResult");
        InviteMessage other = (InviteMessage) calls.get("showUserByUserNameResult")[0];
        Follow f = new Follow();
        f.setUsername(other.getUsername());
        f.setBooid(other.getBooid());
        f.setRequestName(me);
        f.setMsg("hi");
        call(search, "friendRequest", Follow.class, f, "showUsernameResult");
    }

    /** a and b sign up and ask each other, so they are friends; a stays signed in. */
    public static void friends(String a, String phoneA, String b, String phoneB) throws Exception {
        signUp(b, phoneB);
        signUp(a, phoneA);
        request(a, b);
        signIn(b);
        request(b, a);
        signIn(a);
    }

    /**
     * For tests that open the home screen's Friends tab: its embedded suggestion strip needs
     * NoSdkSandboxActivities; afterwards the friends store is closed and the friends timer let go.
     */
    public static TestRule friendsTab() {
        return RuleChain.outerRule(new NoSdkSandboxActivities()).around(new ExternalResource() {
            @Override
            protected void after() {
                shadowOf(Looper.getMainLooper()).idle();
                BoomDBManager.getInstance(RuntimeEnvironment.getApplication()).closeDB();
                FriendsUtil.disposableFriendsTimer = null;
            }
        });
    }

    /** From the home screen's Friends tab, the friend's tile opens the friend's home. */
    public static FriendsHomeActivity friendHome(HomeActivity home, String friend) {
        home.findViewById(R.id.tv_tab_friends).performClick();
        RecyclerView grid = home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.rv_contact_recycler_view);
        until(() -> tile(grid, friend) >= 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(tile(grid, friend)).itemView.findViewById(R.id.rel_newFriend).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendsHomeActivity.class.getName(), open.getComponent().getClassName());
        FriendsHomeActivity page = Robolectric.buildActivity(FriendsHomeActivity.class, open).setup().get();
        // the friend as the server tells it (FriendHomePresenter.getBoomojiUserName -> refreshUI)
        TextView title = page.findViewById(R.id.greeting_title);
        until(() -> title.getText().length() > 0);
        return page;
    }

    private static int tile(RecyclerView grid, String username) {
        for (int k = 0; grid.getAdapter() != null && k < grid.getAdapter().getItemCount(); k++) {
            if (username.equals(((FriendAdapter) grid.getAdapter()).getItemList().get(k).getUsername())) {
                return k;
            }
        }
        return -1;
    }

    /** Runs the main looper until the condition holds or about fifteen seconds pass. */
    public static void until(BooleanSupplier condition) {
        com.telmetia.boomoji.host.Idle.until(condition);
    }

    private static void call(Object target, String name, Class<?> type, Object arg, String answer) throws Exception {
        calls.clear();
        Method m = target.getClass().getDeclaredMethod(name, type);
        m.setAccessible(true);
        m.invoke(target, arg);
        until(() -> calls.containsKey(answer));
        assertNotNull(name + " got " + calls.keySet(), calls.get(answer));
    }

    private static <T> T view(Class<T> type) {
        return ServerSession.recordingView(type, calls);
    }
}
