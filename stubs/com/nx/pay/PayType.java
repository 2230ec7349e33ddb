// Stand-in for the nx payment SDK (com.nx.pay): a private billing wrapper (Google Play, Alipay, WeChat Pay),
// in no registry. Billing stand-in: no payment can be made here, so every purchase answers unpaid.
package com.nx.pay;

public class PayType {
    public static final String NX_GOOGLE_PAY = "NX_GOOGLE_PAY";
    public static final String NX_ALIPAY_PAY = "NX_ALIPAY_PAY";
    public static final String NX_WCHAT_PAY = "NX_WCHAT_PAY";
}
