package com.telmetia.boomoji.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.api.ProductResponseBean;
import com.telmetia.boomoji.character.api.ShoppingService;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.coins.tiger.BoomojiTigerConstact;
import com.telmetia.boomoji.coins.tiger.BoomojiTigerPresent;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;

import io.objectbox.Box;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Jobs 75 and 79 against the local back end: a cart purchase spends the coins and records the
 * item, and a losing spin of the slot machine is answered (so its spinner closes) and uses the
 * day's draw.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server"})
public class StoreServerTest {

    private final ServerSession session = new ServerSession();

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void cartPurchaseSpendsCoinsAndRecordsTheItem() throws Exception {
        session.signUp("gus_s", "guspass1", "13800000061");
        // the store item as the store sync keeps it: data/v2_get_suit_info.json prices it at 30
        Box<StoreLocalData> store = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
        StoreLocalData shirt = new StoreLocalData();
        shirt.setResName("top_red_shirt");
        shirt.setPrice(30);
        shirt.setIconUrl("");
        shirt.setShowName("Red shirt");
        store.put(shirt);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShoppingCartFragment cart = ShoppingCartFragment.newInstance(ShoppingCartFragment.SHOPPING_TYPE, "[\"top_red_shirt\"]");
        cart.show(host.getSupportFragmentManager(), "cart");
        ServerSession.idle();
        cart.getBooconis();
        ServerSession.idle();

        assertEquals(70L, (long) BooMojiApplication.getLocalData().getLong("userboocoins"));
        assertEquals(1, store.get(shirt.getId()).getStatus());
        List<ProductResponseBean.Data> bought = new ShoppingService().getShoppingApi().purchaseHistory().blockingFirst().getData();
        assertEquals("top_red_shirt", bought.get(0).getResName());
        assertEquals(2, bought.get(0).getResType());
    }

    @Test
    public void losingSpinIsAnsweredAndUsesTheDay() throws Exception {
        session.signUp("hal_s", "halpass1", "13800000062");
        UploadcoinsBean lost = new UploadcoinsBean();
        lost.setCoins(0);
        lost.setIs_double(false);
        session.call(new BoomojiTigerPresent(session.view(BoomojiTigerConstact.View.class)), "uploadCoins",
                new Class<?>[]{UploadcoinsBean.class}, lost);
        LuckBoocoinBean answer = (LuckBoocoinBean) session.calls.get("showLuckBoocoins")[0];
        assertEquals(100, answer.getData().getCoins());
        assertTrue(new TigerService().getTigerApi().checkIsTiger().blockingFirst().getData().isAlready_got_today());
    }
}
