package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmDownloadActivity;
import com.telmetia.boomoji.discover.vrfilm.VideoListActivity;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;


/**
 * The VR theater: the stored categories list with their films, and choosing a film that is not
 * on the phone yet opens its download screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class TheaterListTest {

    @Test
    public void listsStoredFilmsAndOpensTheDownload() {
        ThreatTypeLocalData type = new ThreatTypeLocalData();
        type.setUid("t1");
        type.setName("Love");
        type.setVisible(1);
        ThreaterInfoLocalData film = new ThreaterInfoLocalData();
        film.setUid("f1");
        film.setResId("r1");
        film.setResName("kiss");
        film.setShowName("Kiss");
        film.setVisible(1);
        film.setUserCount(2);
        film.setThreaterInfoTypeUid("t1");
        BooMojiApplication.getInstance().getBoxStore().boxFor(ThreatTypeLocalData.class).put(type);
        BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class).put(film);

        Await.startEngine();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("theatertype", "1");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_video_list);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // the category title and its row of films
        assertEquals(2, list.getAdapter().getItemCount());

        activity.onDiscoverVideoClick(null, film, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BoomojiVirfilmDownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kiss", ((ThreaterInfoLocalData) next.getSerializableExtra("filmdata")).getResName());
    }
}
