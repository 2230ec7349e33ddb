/*
 * Stands in for LocalActivityManager under Robolectric. Each embedded activity is built once per
 * id with Robolectric's ActivityController, taken straight to resumed, and kept in a map that is
 * the shadow's only state. The manager's later resume, pause, stop and destroy calls go to every
 * stored controller. The constructor and dispatchCreate do nothing, so none of the real manager's
 * own state is set up.
 */
package com.telmetia.boomoji.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host support: Robolectric can't start an embedded activity through LocalActivityManager
 * (ActivityThread.startActivityNow has no context there), so the embedded activities are built
 * with Robolectric's own controller, and the manager's lifecycle calls are passed on to them.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    /**
     * Keyed by the caller's activity id. LinkedHashMap keeps start order, so each lifecycle call
     * reaches the activities in the order they were started.
     */
    private final Map<String, ActivityController<? extends Activity>> started = new LinkedHashMap<>();

    /**
     * The parent and mode are not kept; nothing in this shadow reads them.
     */
    @Implementation
    protected void __constructor__(Activity parent, boolean singleMode) {
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        // A repeat call with an id already started returns the same window. The new intent is
        // ignored and the activity is not restarted.
        ActivityController<? extends Activity> controller = started.get(id);
        if (controller == null) {
            try {
                // The intent must name an explicit component. The named class must be an Activity
                // subclass, or asSubclass throws ClassCastException.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // All four steps run at once, so the returned window always belongs to a resumed
                // activity.
                controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            started.put(id, controller);
        }
        return controller.get().getWindow();
    }

    @Implementation
    protected void dispatchResume() {
        for (ActivityController<? extends Activity> c : started.values()) {
            // Resume skips finishing activities, while pause, stop and destroy reach every stored
            // controller.
            if (!c.get().isFinishing()) c.resume();
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        for (ActivityController<? extends Activity> c : started.values()) c.pause();
    }

    @Implementation
    protected void dispatchStop() {
        for (ActivityController<? extends Activity> c : started.values()) c.stop();
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> c : started.values()) c.destroy();
        // Emptied after destroy so a later startActivity with the same id builds a fresh activity.
        started.clear();
    }
}
