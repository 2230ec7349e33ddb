package com.telmetia.boomoji.discover.photobooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.account.SignedUp;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 64: the photo-booth editor loads the PhotoBooth scene; "OK" asks Unity to save the scene,
 * and the scene file Unity writes is uploaded to the user's booth on the server, then the editor
 * closes.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class PhotoBoothComposeTest {

    @Test
    public void savedSceneIsUploadedToMyBooth() throws Exception {
        SignedUp.as("fay_booth", "13800000051");
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        new unityclass(start, MyUnityPlayer.getInstance(start)); // as UnityInitactivity does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBoothCreatActivity.class)
                .putExtra("creatphototype", "1");
        PhotoBoothCreatActivity editor = Robolectric.buildActivity(PhotoBoothCreatActivity.class, intent).setup().get();
        List<String[]> sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"home", "LoadScene", "PhotoBooth"}, sent.get(sent.size() - 1));

        editor.findViewById(R.id.nac_btn_ok).performClick();
        sent = UnityPlayer.getSentMessages();
        assertArrayEquals(new String[]{"PhotoBoothComponent", "NativeSavePhotoData", ""}, sent.get(sent.size() - 1));

        File scene = new File(RuntimeEnvironment.getApplication().getCacheDir(), "booth.json");
        Files.write(scene.toPath(), "{\"pose\":\"wave\"}".getBytes(StandardCharsets.UTF_8));
        BooMojiUnityPlus.PhotoBoothSaveConfig(scene.getPath()); // Unity's answer
        Map<String, List<String>> booths = ServerState.field("booths");
        String me = PreferenceManager.getInstance().getRegisterBooId();
        Idle.until(() -> booths.containsKey(me));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String key = booths.get(me).get(0);
        assertEquals("{\"pose\":\"wave\"}", new String(Base64.decode(key, Base64.NO_WRAP), StandardCharsets.UTF_8).trim());
        assertTrue(editor.isFinishing());
    }
}
