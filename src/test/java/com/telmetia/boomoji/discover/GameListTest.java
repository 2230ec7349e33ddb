package com.telmetia.boomoji.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.game.GameListActivity;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.GameUnityActivity;
import com.telmetia.boomoji.games.MyDWebView;
import com.telmetia.boomoji.games.utils.PathUtil;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.unity3d.player.UnityPlayer;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * From a new account's Discover tab, the mini games list shows the back end's games;
 * the H5 game (type "1") opens the H5 game screen, which downloads and unpacks its packages and
 * loads h5/index.html, and whose page reaches ChallangeGameApi (DSBridge): the profile is the
 * account's, and encryption round-trips; the other game (type "0") opens the Unity game screen,
 * which loads the game scene.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"com.telmetia.boomoji.unity", "server"})
public class GameListTest {

    @Test
    public void listsTheBackEndsGamesAndPlaysEachKind() throws Exception {
        RecyclerView games = gameList("game_user", "13800000070");
        assertEquals(2, games.getAdapter().getItemCount());

        HomeStart.tap(tile(games, "1"));
        ChallengeGameActivity game = SignedIn.next(ChallengeGameActivity.class);
        MyDWebView web = game.findViewById(R.id.dwebview);
        Idle.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/h5/index.html"));
        web.call("gameProfile", "{\"data\":{},\"_dscbstub\":\"cb1\"}");
        assertEquals(PreferenceManager.getInstance().getRegisterBooId(), answerTo(web, "cb1").getJSONObject("data").getString("booid"));
        web.call("encrypt", "{\"data\":{\"data\":\"level 3 score 120\"},\"_dscbstub\":\"cb2\"}");
        String cipher = answerTo(web, "cb2").getJSONObject("data").getString("data");
        assertTrue(!cipher.contains("score"));
        web.call("decrypt", "{\"data\":{\"data\":\"" + cipher + "\"},\"_dscbstub\":\"cb3\"}");
        assertEquals("level 3 score 120", answerTo(web, "cb3").getJSONObject("data").getString("data"));

        HomeStart.tap(tile(games, "0"));
        SignedIn.next(GameUnityActivity.class);
        String[] last = UnityPlayer.getSentMessages().get(UnityPlayer.getSentMessages().size() - 1);
        assertEquals("LoadScene GameScene", last[1] + " " + last[2]);
    }

    @Test
    public void reopensTheH5GameWhoseKeptZipIsGone() throws Exception {
        RecyclerView games = gameList("game_user2", "13800000074");
        HomeStart.tap(tile(games, "1"));
        MyDWebView first = SignedIn.next(ChallengeGameActivity.class).findViewById(R.id.dwebview);
        Idle.until(() -> shadowOf(first).getLastLoadedUrl() != null);

        // The unpacked game stays, its downloaded zip is gone: opening it again fetches the zip anew.
        TabGameModel jump = model(games, "1");
        File zip = new File(PathUtil.getBooMojiGameUrl(jump.getGameId(), jump.getH5_md5()), new File(new URL(jump.getH5Zip()).getFile()).getName());
        assertTrue(zip.getPath(), zip.delete());
        HomeStart.tap(tile(games, "1"));
        MyDWebView web = SignedIn.next(ChallengeGameActivity.class).findViewById(R.id.dwebview);
        Idle.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/h5/index.html"));
    }

    /** A new account's mini games list, from its Discover tab, once it holds the back end's two games. */
    private static RecyclerView gameList(String username, String phone) {
        HomeActivity home = HomeStart.save(HomeStart.firstStart(username, phone, R.id.boyiv));
        HomeStart.discover(home, R.id.discover_game_iv);
        GameListActivity list = SignedIn.next(GameListActivity.class);
        RecyclerView games = list.findViewById(R.id.rv_game_list);
        Idle.until(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 2);
        return games;
    }

    private static TabGameModel model(RecyclerView games, String type) {
        for (Object item : ((MultiTypeAdapter) games.getAdapter()).getItems()) {
            if (type.equals(((TabGameModel) item).getGameType())) return (TabGameModel) item;
        }
        throw new AssertionError("no game of type " + type);
    }

    /** The image of the listed game of that type, once its icon has loaded (it takes taps from then on). */
    private static View tile(RecyclerView games, String type) {
        int k = ((MultiTypeAdapter) games.getAdapter()).getItems().indexOf(model(games, type));
        View image = games.findViewHolderForAdapterPosition(k).itemView.findViewById(R.id.sdv_image);
        Idle.until(image::hasOnClickListeners);
        assertTrue("the game's icon never loaded", image.hasOnClickListeners());
        return image;
    }

    /** What the page's callback cb receives, read from the script the WebView last ran. */
    private static JSONObject answerTo(MyDWebView webView, String cb) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("try{" + cb + "("));
        Matcher m = Pattern.compile("decodeURIComponent\\(\"([^\"]*)\"\\)").matcher(script);
        assertTrue(m.find());
        return new JSONObject(URLDecoder.decode(m.group(1), "UTF-8"));
    }
}
