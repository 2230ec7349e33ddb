// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay.googlepay.util;

import android.content.Intent;

/** Google Play in-app billing helper; with no purchase flow running it handles no result. */
public class IabHelper {

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
    }
}
