package com.telmetia.boomoji.games;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A Unity mini game: its screen hosts the engine and asks it to load the game scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class GameUnityTest {

    @Test
    public void loadsTheGameScene() {
        android.app.Activity start = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new com.telmetia.boomoji.unity.unityclass(start, com.telmetia.boomoji.unity.MyUnityPlayer.getInstance(start));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameUnityActivity.class);
        intent.putExtra("gameid", "u3d");
        Robolectric.buildActivity(GameUnityActivity.class, intent).setup();
        boolean loaded = false;
        for (String[] m : UnityPlayer.getSentMessages()) {
            loaded |= "home".equals(m[0]) && "LoadScene".equals(m[1]) && "GameScene".equals(m[2]);
        }
        assertTrue(loaded);
    }
}
