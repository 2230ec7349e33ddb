package com.telmetia.boomoji.unity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.os.Looper;

import com.telmetia.boomoji.activity.UnityInitactivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Unity bridge: a scene request goes to Unity as home.LoadScene behind a loading overlay,
 * and Unity's "scene shown" callback comes back through BooMojiUnityPlus and lifts the overlay.
 * (The native plug-in libraries are not on this host; the package is instrumented so their
 * loading and native setters are inert.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class UnityBridgeTest {

    @Test
    public void sceneRequestAndSceneShownCallback() {
        Activity start = Robolectric.buildActivity(UnityInitactivity.class).setup().get(); // the app's start
        MyUnityPlayer player = MyUnityPlayer.getInstance(start);
        unityclass unity = unityclass.getMunityclass();

        unity.SetLoadScene(unityclass.SCENE_HOME);
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"home", "LoadScene", "Home"}, sent.get(sent.size() - 1));
        assertNotEquals(-1, player.indexOfChild(player.mUnityLoadingView));

        unity.setTorchOn("1");
        sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"UI", "setTorchOn", "1"}, sent.get(sent.size() - 1));

        BooMojiUnityPlus.unityShowCurrentSceneSuccess("Home");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Home", unityclass.getMunityclass().mShowSceneName);
        assertEquals(-1, player.indexOfChild(player.mUnityLoadingView));
    }
}
