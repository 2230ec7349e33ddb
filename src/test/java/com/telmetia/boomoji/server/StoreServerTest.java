package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmetia.boomoji.coins.tiger.BoomojiTigerConstact;
import com.telmetia.boomoji.coins.tiger.BoomojiTigerPresent;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Job 79 against the local back end: for a user signed up in the app, the slot machine's spin
 * (BoomojiTigerPresent, as its screen sends it) credits a doubled win twice its prize on the
 * server, and the app marks the day's draw used; the server credits no second win that day.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class StoreServerTest {

    private final Map<String, Object[]> calls = new LinkedHashMap<>();

    @Test
    public void aSpinIsCreditedOnceADay() throws Exception {
        SignedIn.newUser("gus_spin", "13800000061");
        assertFalse(PreferenceManager.getInstance().getTigerState());
        assertEquals(100 + 60, spin(30, true).getData().getCoins());
        assertTrue(PreferenceManager.getInstance().getTigerState()); // the screen opens on "back tomorrow"
        assertEquals(400, againToday());
        assertEquals(160L, ((Number) ServerState.user(PreferenceManager.getInstance().getRegisterUsername()).get("coins")).longValue());
    }

    /** The answer's code to a second win of 30 the same day (the presenter shows none but 200). */
    private static int againToday() {
        UploadcoinsBean won = new UploadcoinsBean();
        won.setCoins(30);
        won.setIs_double(false);
        return new TigerService().getTigerApi().uploadCoins(won).blockingFirst().getCode();
    }

    /** A spin of the slot machine's screen: its answer. */
    private LuckBoocoinBean spin(int coins, boolean doubled) throws Exception {
        UploadcoinsBean won = new UploadcoinsBean();
        won.setCoins(coins);
        won.setIs_double(doubled);
        return (LuckBoocoinBean) ServerSession.answer(calls, new BoomojiTigerPresent(ServerSession.recordingView(BoomojiTigerConstact.View.class, calls)),
                "uploadCoins", UploadcoinsBean.class, won, "showLuckBoocoins");
    }
}
