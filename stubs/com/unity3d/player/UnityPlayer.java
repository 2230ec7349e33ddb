// Stand-in for the Unity engine host (com.unity3d.player.UnityPlayer): it ships only inside Unity's own
// unity-classes.jar with the native engine, in no registry. A plain FrameLayout with the engine's calls;
// messages to the engine are logged and kept in a short list, since no engine runs to receive them.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    private static final int KEPT_MESSAGES = 100;
    private static final List<String[]> sentMessages = new ArrayList<>();

    /** The activity hosting the player (set when the player is made with an activity's context). */
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            currentActivity = (Activity) base;
        }
    }

    /** Sends a message to a method of a named object in the engine. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        synchronized (sentMessages) {
            sentMessages.add(new String[]{gameObject, method, message});
            if (sentMessages.size() > KEPT_MESSAGES) {
                sentMessages.remove(0);
            }
        }
    }

    /** The last messages sent to the engine, oldest first: {gameObject, method, message}. */
    public static List<String[]> getSentMessages() {
        synchronized (sentMessages) {
            return new ArrayList<>(sentMessages);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
        kill();
    }

    protected void kill() {
        removeAllViews();
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }
}
