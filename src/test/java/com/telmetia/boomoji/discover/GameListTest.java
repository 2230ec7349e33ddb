package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;
import com.telmetia.boomoji.server.BackEndTest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Jobs 70, 71, 73. The mini games list shows the back end's games; the H5 game (type "1") opens
 * the H5 game screen, which downloads and unpacks its packages and loads h5/index.html; the other
 * (type "0") opens the Unity game screen, which loads the game scene.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity"})
public class GameListTest {

    @Test
    public void listsTheBackEndsGamesAndOpensEachKind() {
        Await.startEngine();
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_game_list);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        List<TabGameModel> games = BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class).getAll();
        TabGameModel h5 = "1".equals(games.get(0).getGameType()) ? games.get(0) : games.get(1);
        TabGameModel unity = h5 == games.get(0) ? games.get(1) : games.get(0);

        // the tap the item's image passes on (GameListItemViewBinder)
        activity.ongameItemClick(null, h5, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeGameActivity.class.getName(), next.getComponent().getClassName());
        ChallengeGameActivity game = Robolectric.buildActivity(ChallengeGameActivity.class, next).setup().get();
        WebView web = (WebView) game.findViewById(R.id.dwebview);
        Await.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/h5/index.html"));

        activity.ongameItemClick(null, unity, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameUnityActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(GameUnityActivity.class, next).setup();
        String[] last = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("LoadScene GameScene", last[1] + " " + last[2]);
    }
}
