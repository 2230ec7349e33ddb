package com.telmetia.boomoji.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.server.BackEndTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A new account's first start (the gender choice, then the editor's save) reaches the
 * home; its coin count opens the coin shop; buying the first pack with Alipay (the default) stores
 * its order on the back end; billing answers unpaid, so the order stays unpaid and no coins are
 * granted. An unpaid WeChat Pay then leaves the shop taking taps again.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"}, qualifiers = "zh-rCN")
public class CoinPurchaseTest {

    @Test
    public void boughtPackIsOrderedOnTheBackEndAndStaysUnpaid() {
        HomeActivity home = HomeStart.save(HomeStart.firstStart("coin_buyer", "13800138071", R.id.boyiv));
        BooMojiCoinsActivity shop = HomeStart.coinShop(home);
        long coins = ((Number) ServerState.user("COIN_BUYER").get("coins")).longValue(); // after the day's check-in

        shop.findViewById(R.id.coins_buy_one_tv).performClick(); // the first pack: 100 coins
        assertEquals(View.VISIBLE, shop.findViewById(R.id.pay_choice_layout).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.dialog_commit_tv).performClick();
        Map<String, Map<String, Object>> orders = ServerState.field("orders");
        Idle.until(() -> !orders.isEmpty() && shop.findViewById(R.id.rl_loading).getVisibility() == View.GONE);

        List<Map<String, Object>> all = new ArrayList<>(orders.values());
        assertEquals(1, all.size());
        assertEquals("COIN_BUYER", all.get(0).get("username"));
        assertTrue(String.valueOf(all.get(0).get("goods")), String.valueOf(all.get(0).get("goods")).contains("com.telmetia.hoocn.10006"));
        assertEquals("unpaid", all.get(0).get("status"));
        assertEquals(coins, ((Number) ServerState.user("COIN_BUYER").get("coins")).longValue());

        // WeChat Pay, unpaid too: its loading cover goes, so the shop takes taps again
        shop.findViewById(R.id.coins_buy_one_tv).performClick();
        shop.findViewById(R.id.wchat_cl).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pay button's 2 s lock
        shop.findViewById(R.id.dialog_commit_tv).performClick();
        Idle.until(() -> orders.size() == 2 && !shop.findViewById(R.id.rl_loading).isShown());
        assertEquals(2, orders.size());
        assertFalse(shop.findViewById(R.id.rl_loading).isShown());
        shop.findViewById(R.id.coins_buy_one_tv).performClick();
        assertTrue(shop.findViewById(R.id.pay_choice_layout).isShown());
    }
}
