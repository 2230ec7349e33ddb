// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay.googlepay;

/** A completed Google Play purchase; never made here, since no purchase succeeds. */
public class GooglePaySuccessModel {
}
