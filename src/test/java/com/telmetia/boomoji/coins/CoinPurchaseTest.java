package com.telmetia.boomoji.coins;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.nx.pay.PayType;
import com.nx.pay.googlepay.util.IabBroadcastReceiver;
import com.telmetia.boomoji.coins.callBack.BooMojiPayCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A coin recharge goes through the payment SDK, which answers unpaid here: the screen's callback
 * hears the failure, and no coins are granted.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinPurchaseTest {

    @Test
    public void purchaseAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        BooMojiPayCallBack callBack = new BooMojiPayCallBack() {
            @Override
            public void InitializeSuccess(Object inventory, IabBroadcastReceiver broadcastReceiver) {
                heard.add("init");
            }

            @Override
            public void paySuccess(String skuId, String money) {
                heard.add("paid " + skuId);
            }

            @Override
            public void payFaile(String err) {
                heard.add("failed " + err);
            }
        };
        PayTransfer.startBuy(activity, PayType.NX_ALIPAY_PAY, "order", callBack);
        PayTransfer.startBuy(activity, PayType.NX_WCHAT_PAY, new com.nx.pay.wchatpay.WchatReqModel(), callBack);
        assertEquals(2, heard.size());
        for (String answer : heard) {
            assertEquals(true, answer.startsWith("failed"));
        }
    }
}
