package com.telmetia.boomoji.Friends.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * On a new account's home, the camera panel's video mode records for its full ten
 * seconds (Unity is asked to start and to stop recording); the recording Unity reports opens the
 * share screen (eight targets in China): "more" hands it to the system share sheet as a video and
 * "save" copies it into the Boomoji album.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class ShareVideoTest {

    @Test
    public void homeVideoIsSharedAndSaved() throws Exception {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("video_user", "13800000110", R.id.boyiv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the home scene has settled
        HomeStart.tap(home.findViewById(R.id.iv_home_camera));
        HomeStart.tap(home.findViewById(R.id.home_takevideo_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel's own tap lock
        HomeStart.tap(home.findViewById(R.id.rel_switch_photo));
        assertTrue(UnityPlayer.getSentMessages().stream().anyMatch(m -> Arrays.equals(m, new String[]{"ReplayCam", "StartRecording", ""})));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12)); // the recording's countdown runs out
        assertTrue(UnityPlayer.getSentMessages().stream().anyMatch(m -> Arrays.equals(m, new String[]{"ReplayCam", "StopRecording", ""})));

        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo(); // as a device reports it
        task.topActivity = new ComponentName(home, HomeActivity.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        File video = new File(home.getCacheDir(), "home_video.mp4"); // Unity saves the recording
        byte[] recording = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(video.toPath(), recording);
        BooMojiUnityPlus.VrFilmRecordDoneCallback(video.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.IsHomeCameraFragment());

        Environment.getExternalStorageDirectory().mkdirs(); // a phone's storage root exists
        BoomojiShareVideoActivity screen = SignedIn.next(BoomojiShareVideoActivity.class);
        RecyclerView targets = screen.findViewById(R.id.recycle_share);
        assertEquals(8, targets.getAdapter().getItemCount());
        HomeStart.tapRow(targets, 7); // more
        Intent sent = shadowOf(screen).getNextStartedActivity();
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("home_video.mp4"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the screen's tap lock
        HomeStart.pastJumpGate();
        HomeStart.tapRow(targets, 6); // save
        File album = new File(Environment.getExternalStorageDirectory(), screen.getString(R.string.s_boomoji));
        Idle.until(() -> album.list() != null && album.list().length > 0 && album.listFiles()[0].length() == recording.length); // copied in the background
        File[] saved = album.listFiles();
        assertEquals(1, saved == null ? 0 : saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        assertArrayEquals(recording, Files.readAllBytes(saved[0].toPath()));
    }
}
