/*
 * Reports billing setup, with its inventory and broadcast receiver, and then each purchase's
 * success or failure.
 */
package com.telmetia.boomoji.coins.callBack;

import com.nx.pay.googlepay.util.IabBroadcastReceiver;

public interface BooMojiPayCallBack {

    void InitializeSuccess(Object inventory, IabBroadcastReceiver broadcastReceiver);

    void paySuccess(String skuId, String money);

    void payFaile(String err);
}
