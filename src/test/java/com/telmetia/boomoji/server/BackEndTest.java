package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.Friends.search.SearchContact;
import com.telmetia.boomoji.Friends.search.SearchPresenter;
import com.telmetia.boomoji.Friends.service.model.Follow;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerApi;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.user.account.AccountContract;
import com.telmetia.boomoji.user.account.AccountPresenter;
import com.telmetia.boomoji.user.account.LoginRequestBean;
import com.telmetia.boomoji.user.net.NetErrorString;
import com.telmetia.boomoji.user.sign.SignInContract;
import com.telmetia.boomoji.user.sign.SignInPresenter;
import com.telmetia.boomoji.user.usermodel.LoginReq;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackEnd;

/**
 * Against the local back end (stubs/server): two users sign up through AccountPresenter, one signs
 * in through SignInPresenter, finds the other by name and sends a friend request through
 * SearchPresenter; the other accepts, and both then see the friendship. Every answer comes from
 * the server's stored state.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"}) // a sandbox of its own, so Constant reads the setting afresh
public class BackEndTest {

    /** Starts the back end and sets boomoji.server before the sandbox loads the app's classes. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
            try {
                System.setProperty("boomoji.server", BackEnd.start());
            } catch (java.io.IOException e) {
                throw new org.junit.runners.model.InitializationError(e);
            }
        }

        /** Other test classes run without the setting, as before. */
        @Override
        public void run(org.junit.runner.notification.RunNotifier notifier) {
            try {
                super.run(notifier);
            } finally {
                System.clearProperty("boomoji.server");
                BackEnd.stop();
            }
        }
    }

    /** Last arguments of each view callback, by method name. */
    private final Map<String, Object[]> calls = new LinkedHashMap<>();

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void signUpSignInFindAndBefriend() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        assertTrue(Constant.BaseLoginURL.startsWith(System.getProperty("boomoji.server")));

        signUp("bob_local", "bobpass1", "13800000002");
        assertEquals("bob_local", PreferenceManager.getInstance().getRegisterUsername());
        signUp("alice_local", "alicepass1", "13800000001");

        // sign in: the saved login carries the server's booid and token
        SignInPresenter signIn = new SignInPresenter(view(SignInContract.View.class));
        LoginReq req = new LoginReq();
        req.setAccount("alice_local");
        req.setPassword("wrong-one");
        call(signIn, "signIn", LoginReq.class, req);
        assertEquals(NetErrorString.Uri_Login_error, calls.get("showSignInError")[0]);
        calls.clear();
        req.setPassword("alicepass1");
        call(signIn, "signIn", LoginReq.class, req);
        assertTrue(calls.containsKey("showSignInResult"));
        assertEquals("alice_local", PreferenceManager.getInstance().getRegisterUsername());
        assertFalse(PreferenceManager.getInstance().getAccessToken().isEmpty());

        // alice finds bob and asks to be friends
        SearchPresenter search = new SearchPresenter(view(SearchContact.View.class));
        call(search, "getUserByName", String.class, "nobody_here");
        assertTrue(calls.containsKey("showUserNotFound"));
        InviteMessage bob = found(search, "bob_local");
        assertEquals(InviteMessage.InviteMesageStatus.ADD, bob.getStatus());
        call(search, "friendRequest", Follow.class, follow(bob, "alice_local"));
        InviteMessage asked = (InviteMessage) calls.get("showUsernameResult")[0];
        assertEquals(InviteMessage.InviteMesageStatus.VERIFYING, asked.getStatus());

        // bob signs in, sees the request and accepts it
        req.setAccount("bob_local");
        req.setPassword("bobpass1");
        call(signIn, "signIn", LoginReq.class, req);
        assertEquals("bob_local", PreferenceManager.getInstance().getRegisterUsername());
        InviteMessage alice = found(search, "alice_local");
        assertEquals(InviteMessage.InviteMesageStatus.ACCEPT, alice.getStatus());
        call(search, "relationShipFollow", Follow.class, follow(alice, "bob_local"));
        assertEquals(InviteMessage.InviteMesageStatus.ADDED, found(search, "alice_local").getStatus());

        // and alice sees bob as her friend
        req.setAccount("alice_local");
        req.setPassword("alicepass1");
        call(signIn, "signIn", LoginReq.class, req);
        assertEquals(InviteMessage.InviteMesageStatus.ADDED, found(search, "bob_local").getStatus());

        // the slot machine credits a prize of its wheel once a day to the stored balance
        TigerApi tiger = new TigerService().getTigerApi();
        assertFalse(tiger.checkIsTiger().blockingFirst().getData().isAlready_got_today());
        UploadcoinsBean win = new UploadcoinsBean();
        win.setCoins(30);
        win.setIs_double(true);
        assertEquals(100 + 60, tiger.uploadCoins(win).blockingFirst().getData().getCoins());
        assertTrue(tiger.checkIsTiger().blockingFirst().getData().isAlready_got_today());
        assertEquals(400, tiger.uploadCoins(win).blockingFirst().getCode());
    }

    private void signUp(String username, String password, String phone) throws Exception {
        AccountPresenter account = new AccountPresenter(view(AccountContract.View.class));
        call(account, "usernameExists", new Class<?>[]{String.class, String.class, String.class, String.class},
                username, "", "", "");
        assertTrue(calls.containsKey("showUserNotExist"));
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(username);
        bean.setPassword(password);
        bean.setPhone(phone);
        bean.setMcc("86");
        call(account, "signUp", LoginRequestBean.class, bean);
        assertTrue(calls.containsKey("showHome"));
        assertEquals(username, PreferenceManager.getInstance().getRegisterUsername());
        calls.clear();
        call(account, "usernameExists", new Class<?>[]{String.class, String.class, String.class, String.class},
                username, "", "", "");
        assertTrue(calls.containsKey("showUserNameExists"));
    }

    private InviteMessage found(SearchPresenter search, String username) throws Exception {
        calls.remove("showUserByUserNameResult");
        call(search, "getUserByName", String.class, username);
        Object[] args = calls.get("showUserByUserNameResult");
        assertNotNull("no user " + username + " " + calls.keySet(), args);
        InviteMessage m = (InviteMessage) args[0];
        assertEquals(username, m.getUsername());
        return m;
    }

    private static Follow follow(InviteMessage other, String me) {
        Follow f = new Follow();
        f.setUsername(other.getUsername());
        f.setBooid(other.getBooid());
        f.setRequestName(me);
        f.setMsg("hi");
        return f;
    }

    /** Runs a presenter's method, then lets the main thread deliver its answers. */
    private void call(Object target, String name, Class<?> type, Object arg) throws Exception {
        call(target, name, new Class<?>[]{type}, arg);
    }

    private void call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = target.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(target, args);
        for (int k = 0; k < 5; k++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A view that records the arguments of each callback. */
    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? (Object) (proxy == args[0])
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
            }
            calls.put(method.getName(), args == null ? new Object[0] : args);
            if (args != null && args.length == 1 && args[0] instanceof Throwable) {
                ((Throwable) args[0]).printStackTrace();
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return Boolean.FALSE;
            }
            return r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }
}
