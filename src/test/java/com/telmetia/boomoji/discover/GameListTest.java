package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The mini games list: stored games are listed; an H5 game (type "1") opens in the H5 game
 * screen and any other in the Unity game screen, each with the game's id.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    private static TabGameModel game(String id, String type) {
        TabGameModel model = new TabGameModel();
        model.setGameId(id);
        model.setGameName("game " + id);
        model.setGameType(type);
        return model;
    }

    @Test
    public void listsGamesAndOpensEachKind() {
        TabGameModel h5 = game("h5", "1");
        TabGameModel unity = game("u3d", "0");
        BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class).put(h5);
        BooMojiApplication.getInstance().getBoxStore().boxFor(TabGameModel.class).put(unity);

        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_game_list);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.ongameItemClick(null, h5, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeGameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h5", next.getStringExtra("gameid"));

        activity.ongameItemClick(null, unity, 1);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameUnityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u3d", next.getStringExtra("gameid"));
    }
}
