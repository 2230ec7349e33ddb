package com.telmetia.boomoji.character;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.database.StoreLocalData;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The shopping cart of the avatar store lists the items picked (unknown names are left out) and
 * totals their prices in coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartTest {

    private static StoreLocalData item(String resName, long price) {
        StoreLocalData data = new StoreLocalData();
        data.setResName(resName);
        data.setShowName(resName);
        data.setIconUrl("https://cdn.example/icon/" + resName + ".png");
        data.setPrice(price);
        data.setGender("male");
        data.setU3dType(301);
        return data;
    }

    @Test
    public void cartTotalsThePricesOfTheItemsPicked() throws Exception {
        Box<StoreLocalData> box = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreLocalData.class);
        box.put(Arrays.asList(item("suit_a", 30), item("suit_b", 50), item("suit_c", 70)));

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        ShoppingCartFragment cart = ShoppingCartFragment.newInstance(ShoppingCartFragment.SHOPPING_TYPE,
                JSON.toJSONString(Arrays.asList("suit_a", "suit_b", "missing")));
        cart.show(activity.getSupportFragmentManager(), "cart");
        activity.getSupportFragmentManager().executePendingTransactions();

        TextView total = (TextView) cart.getView().findViewById(R.id.character_shopping_cart_total_count_actv);
        for (int i = 0; i < 50 && !"80".equals(total.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("80", total.getText().toString());
        TextView label = (TextView) cart.getView().findViewById(R.id.character_shopping_cart_label_actv);
        assertEquals(String.format(activity.getString(R.string.s_var_items), "2"), label.getText().toString());
    }
}
