// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay.googlepay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hears Play Store purchase updates; no Play Store runs here. */
public class IabBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
