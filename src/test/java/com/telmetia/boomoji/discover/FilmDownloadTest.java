package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmDownloadActivity;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Jobs 65 and 66, the theater download: a film of the back end's theater catalogue is fetched
 * from the resource host the app names (turned to the local back end by the boomoji.server
 * setting), unzipped, and the film player opens with it.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class FilmDownloadTest {

    @Test
    public void filmDownloadsUnzipsAndOpensThePlayer() {
        // the theater catalogue's film (data/v2_get_theater_info.json) as VideoListActivity hands it on
        ThreaterInfoLocalData film = new ThreaterInfoLocalData();
        film.setUid("theater-dance");
        film.setResName("theater_dance");
        film.setResVersion("1");
        film.setGender("0");
        film.setVisible(1);

        Await.startEngine();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoomojiVirfilmDownloadActivity.class);
        intent.putExtra("filmdata", film);
        intent.putExtra("filmtype", "1");
        BoomojiVirfilmDownloadActivity activity = Robolectric.buildActivity(BoomojiVirfilmDownloadActivity.class, intent).setup().get();
        Await.until(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BoomojiVirfilmActivity.class.getName(), next.getComponent().getClassName());
        ThreaterInfoLocalData stored = (ThreaterInfoLocalData) next.getSerializableExtra("filmdata");
        assertEquals(2, stored.getStatus());
        assertTrue(new File(stored.getLocalZipPath(), "theater_dance").isFile());
    }
}
