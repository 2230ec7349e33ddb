package com.telmetia.boomoji.discover;

import java.util.function.BooleanSupplier;

/**
 * Lets background (io) work of the screens finish: runs the main looper until the condition
 * holds or about fifteen seconds pass.
 */
final class Await {

    private Await() {
    }

    /**
     * What the app's start (UnityInitactivity) sets up before any engine screen opens: the
     * engine view and its message bridge.
     */
    static void startEngine() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new com.telmetia.boomoji.unity.unityclass(activity, com.telmetia.boomoji.unity.MyUnityPlayer.getInstance(activity));
    }

    static void until(BooleanSupplier condition) {
        com.telmetia.boomoji.host.Idle.until(condition);
    }
}
