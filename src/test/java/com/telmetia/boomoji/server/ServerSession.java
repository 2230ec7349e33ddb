package com.telmetia.boomoji.server;

import static org.junit.Assert.assertTrue;

import com.telmetia.boomoji.host.Idle;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Test helper for the tests against server.BackEnd (run with BackEndTest.Runner): the codes the
 * server sent, presenter methods run as their screens run them, and views that record callbacks.
 */
public final class ServerSession {

    private ServerSession() {
    }

    /**
     * The last code the running back end sent to a phone or e-mail (what the SMS or mail would
     * carry). The server runs outside the test's sandbox, so it is reached through the class loader
     * that started it.
     */
    public static String lastCode(String to) {
        try {
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass("server.BackEnd");
            return (String) c.getMethod("lastCode", String.class).invoke(c.getMethod("get").invoke(null), to);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs a (possibly protected) method of a presenter, as its screen calls it, and returns what
     * it hands its view's callback (recorded in calls) once the server has answered.
     */
    public static Object answer(Map<String, Object[]> calls, Object presenter, String name, Class<?> type, Object arg,
                                String callback) throws Exception {
        Class<?> c = presenter.getClass();
        Method m = null;
        while (m == null) {
            try {
                m = c.getDeclaredMethod(name, type);
            } catch (NoSuchMethodException e) {
                c = c.getSuperclass();
                if (c == null) {
                    throw e;
                }
            }
        }
        m.setAccessible(true);
        calls.clear();
        m.invoke(presenter, arg);
        Idle.until(() -> calls.containsKey(callback));
        assertTrue(name + " got " + calls.keySet(), calls.containsKey(callback));
        return calls.get(callback).length == 0 ? null : calls.get(callback)[0];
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
