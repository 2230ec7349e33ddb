// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay;

/**
 * Carries the WeChat Pay result (from the app's WXPayEntryActivity) to the purchase waiting for
 * it. NXPayUtil.pay never starts a purchase here, so none is waiting and a result is dropped.
 */
public class Caller {
    private static Caller instance = new Caller();

    public static void init() {
        instance = new Caller();
    }

    public static Caller getInstance() {
        return instance;
    }

    public void onSuccess(String data, String extra) {
    }

    public void onFile(String errCode) {
    }
}
