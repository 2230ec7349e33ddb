package com.telmetia.boomoji.server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telmetia.boomoji.user.account.AccountContract;
import com.telmetia.boomoji.user.account.AccountPresenter;
import com.telmetia.boomoji.user.account.LoginRequestBean;
import com.telmetia.boomoji.user.sign.SignInContract;
import com.telmetia.boomoji.user.sign.SignInPresenter;
import com.telmetia.boomoji.user.usermodel.LoginReq;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test helper for the tests against server.BackEnd (run with BackEndTest.Runner): signs users up
 * and in through the app's presenters, runs presenter methods and records view callbacks.
 */
public final class ServerSession {

    /** Last arguments of each view callback, by method name. */
    public final Map<String, Object[]> calls = new LinkedHashMap<>();

    public ServerSession() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Signs a new user up through AccountPresenter; the app keeps that user's login. */
    public void signUp(String username, String password, String phone) throws Exception {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(username);
        bean.setPassword(password);
        bean.setPhone(phone);
        bean.setMcc("86");
        calls.clear();
        call(new AccountPresenter(view(AccountContract.View.class)), "signUp", new Class<?>[]{LoginRequestBean.class}, bean);
        assertTrue("sign-up of " + username + ": " + calls.keySet(), calls.containsKey("showHome"));
    }

    /** Signs in through SignInPresenter; true when the app got a login. */
    public boolean signIn(String account, String password) throws Exception {
        LoginReq req = new LoginReq();
        req.setAccount(account);
        req.setPassword(password);
        calls.clear();
        call(new SignInPresenter(view(SignInContract.View.class)), "signIn", new Class<?>[]{LoginReq.class}, req);
        return calls.containsKey("showSignInResult");
    }

    /**
     * The last code the running back end sent to a phone or e-mail (what the SMS or mail would
     * carry). The server runs outside the test's sandbox, so it is reached through the class loader
     * that started it.
     */
    public static String lastCode(String to) throws Exception {
        Class<?> c = ClassLoader.getSystemClassLoader().loadClass("server.BackEnd");
        return (String) c.getMethod("lastCode", String.class).invoke(c.getMethod("get").invoke(null), to);
    }

    /** Runs a (possibly protected) method, then lets the main thread deliver its answers. */
    public void call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Class<?> c = target.getClass();
        Method m = null;
        while (m == null) {
            try {
                m = c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException e) {
                c = c.getSuperclass();
                if (c == null) {
                    throw e;
                }
            }
        }
        m.setAccessible(true);
        m.invoke(target, args);
        idle();
    }

    public static void idle() {
        for (int k = 0; k < 5; k++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (answers of other threads) or about fifteen seconds pass. */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        com.telmetia.boomoji.host.Idle.until(condition);
    }

    /** A view that records the arguments of each callback. */
    public <T> T view(Class<T> type) {
        return recordingView(type, calls);
    }

    /** A view that puts the arguments of each callback into calls, by method name. */
    @SuppressWarnings("unchecked")
    public static <T> T recordingView(Class<T> type, Map<String, Object[]> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? (Object) (proxy == args[0])
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
            }
            calls.put(method.getName(), args == null ? new Object[0] : args);
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return Boolean.FALSE;
            }
            return r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }
}
