// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay.callback;

import com.nx.pay.googlepay.util.IabBroadcastReceiver;

public interface NXPayCallBack {
    void InitializeSuccess(Object data, IabBroadcastReceiver broadcastReceiver);

    void paySuccess(Object data, Object extr);

    void payFaile(String errCode);
}
