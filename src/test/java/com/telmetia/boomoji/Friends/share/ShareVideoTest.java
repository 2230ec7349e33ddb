package com.telmetia.boomoji.Friends.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 110: a recorded video is offered to the share targets (eight in China); "more" hands it to
 * the system share sheet as a video and "save" copies it to the Boomoji album as an MP4.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoTest {

    @Test
    public void videoIsSharedAndSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Environment.getExternalStorageDirectory().mkdirs(); // a phone's storage root exists
        File video = new File(app.getCacheDir(), "film.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Intent intent = new Intent(app, BoomojiShareVideoActivity.class)
                .putExtra(BoomojiShareVideoActivity.VIDEO_CONTACT_PATH, video.getPath());
        BoomojiShareVideoActivity screen = Robolectric.buildActivity(BoomojiShareVideoActivity.class, intent).setup().get();
        RecyclerView targets = screen.findViewById(R.id.recycle_share);
        assertEquals(8, targets.getAdapter().getItemCount());

        HomeStart.tapRow(targets, 7); // more
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(sent);
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals("video/*", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("film.mp4"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1600); // the share row's debounce reads the wall clock
        HomeStart.tapRow(targets, 6); // save
        File album = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.s_boomoji));
        Idle.until(() -> album.list() != null && album.list().length > 0);
        assertTrue(album.list()[0].endsWith(".mp4"));
    }
}
