package com.telmetia.boomoji.greeting.creation.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.UnityInitactivity;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Job 36: recording a voice over a chosen greeting: once Unity has the scene, the page asks it to
 * record into the temp .wav; when Unity reports the recording, Done uploads the voice and creates
 * the greeting on the back end, and the page returns RESULT_OK.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class OptionActivityTest {

    @Test
    public void recordedVoiceBecomesMyGreeting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SignedIn.newUser("singer", "13800138031");
        BooMojiApplication.getLocalData().setString(Constant.SEX, "2");
        Robolectric.buildActivity(UnityInitactivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the catalogue's "Hello" greeting, as the greeting catalogue sync stores it
        GreetingInfo wave = new GreetingInfo();
        wave.setUid("greet-hello");
        wave.setResName("greeting_hello");
        wave.setShowName("Hello");
        wave.setTip("hi");
        wave.setLocalZipPath(new File(app.getFilesDir(), "greeting_hello_female").getPath());
        BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class).put(wave);
        Intent intent = new Intent(app, OptionActivity.class).putExtra(OptionActivity.GREETING_INFO, JSON.toJSONString(wave))
                .putExtra(OptionActivity.GREETING_FROM, OptionActivity.GREETING_OTHER);
        OptionActivity page = Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        BooMojiUnityPlus.loadSceneAssetsComplete("Greeting");
        shadowOf(Looper.getMainLooper()).idle();
        List<String[]> sent = UnityPlayer.getSentMessages();
        String wav = sent.get(sent.size() - 1)[2];
        assertTrue(wav, wav.endsWith("greeting_hello_female.wav"));

        BooMojiUnityPlus.unityGreetingPreRecordAudio("");
        new File(wav).getParentFile().mkdirs();
        Files.write(new File(wav).toPath(), new byte[]{'R', 'I', 'F', 'F', 1, 2, 3, 4});
        BooMojiUnityPlus.unityGreetingRecordAudioFinish(wav);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.greeting_creation_result_done_actv).performClick();
        Idle.until(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        List<GreetingInfoRequest> mine = new GreetingService().getGreetingApi().getGreeting().blockingFirst().getData();
        assertEquals(1, mine.size());
        assertEquals("greeting_hello", mine.get(0).getResName());
        assertFalse(mine.get(0).getVoiceUrl().isEmpty());
    }
}
