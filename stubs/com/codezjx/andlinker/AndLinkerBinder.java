// Stand-in for AndLinker (com.codezjx.andlinker): not served by the registry (andlinker 0.7.2 refused).
// Only what the app calls: building a linker, and a binder that keeps the registered objects.
package com.codezjx.andlinker;

import android.os.Binder;

import java.util.ArrayList;
import java.util.List;

/** The binder a service returns from onBind; it serves the objects registered with it. */
public abstract class AndLinkerBinder extends Binder {

    public abstract void registerObject(Object target);

    public abstract void unRegisterObject(Object target);

    /** The registered object that implements that interface, or null. */
    abstract Object target(Class<?> service);

    public static final class Factory {

        public static AndLinkerBinder newBinder() {
            return new LocalBinder();
        }
    }

    private static final class LocalBinder extends AndLinkerBinder {
        private final List<Object> targets = new ArrayList<>();

        @Override
        public synchronized void registerObject(Object target) {
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }

        @Override
        public synchronized void unRegisterObject(Object target) {
            targets.remove(target);
        }

        @Override
        synchronized Object target(Class<?> service) {
            for (Object target : targets) {
                if (service.isInstance(target)) {
                    return target;
                }
            }
            return null;
        }
    }
}
