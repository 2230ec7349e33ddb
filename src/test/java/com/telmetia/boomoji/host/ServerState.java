package com.telmetia.boomoji.host;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Host support for back-end tests: what the running server.BackEnd (started by the test runner,
 * outside the Robolectric sandbox) stores, read from its state fields.
 */
public final class ServerState {
    private ServerState() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(String name) {
        try {
            Class<?> backEnd = ClassLoader.getSystemClassLoader().loadClass("server.BackEnd");
            Object running = backEnd.getMethod("get").invoke(null);
            Field f = backEnd.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(running);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored user of that username. */
    public static Map<String, Object> user(String username) {
        Map<String, Map<String, Object>> users = field("users");
        return users.get(username);
    }
}
