// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay;

import android.app.Activity;
import android.content.Context;

import com.nx.pay.callback.NXPayCallBack;

import java.util.List;

public class NXPayUtil {
    /** The code a purchase fails with: no payment service is available. */
    public static final String PAY_UNAVAILABLE = "-1";

    public interface GoodsIdCallBack {
        void onGoodsPrice(List<String> goodsPrice);

        void onFile();
    }

    /**
     * Never pays: the callback hears payFaile(PAY_UNAVAILABLE), after InitializeSuccess for
     * WeChat Pay, which the SDK reports once it has set the payment up.
     */
    public static void pay(Activity activity, String payType, Object payModel, NXPayCallBack callBack) {
        if (PayType.NX_WCHAT_PAY.equals(payType)) {
            callBack.InitializeSuccess(null, null);
        }
        callBack.payFaile(PAY_UNAVAILABLE);
    }

    /** No store is reachable to price the goods: the callback hears onFile(). */
    public static void getGoodsPrice(Context context, List<String> goodsIds, GoodsIdCallBack callBack) {
        callBack.onFile();
    }
}
