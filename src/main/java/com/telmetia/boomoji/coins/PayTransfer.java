/*
 * Starts a payment through NXPayUtil and translates its callbacks onto a BooMojiPayCallBack.
 * Initialization and failure events are forwarded unchanged. A success event is not forwarded
 * directly. Instead it is turned into a server-side order check through PayPresenter, chosen by
 * pay type, and that presenter reports the outcome to the same callback.
 */
package com.telmetia.boomoji.coins;

import android.app.Activity;
import android.util.Log;

import com.telmetia.boomoji.coins.callBack.BooMojiPayCallBack;
import com.telmetia.boomoji.coins.tiger.service.PayPresenter;
import com.nx.pay.NXPayUtil;
import com.nx.pay.PayType;
import com.nx.pay.callback.NXPayCallBack;
import com.nx.pay.googlepay.GooglePaySuccessModel;
import com.nx.pay.googlepay.util.IabBroadcastReceiver;
import com.nx.pay.wchatpay.WchatReqModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTransfer {

    /**
     * payType decides how the success payload is read. A type matching none of the three constants
     * gets no success or failure call at all.
     */
    public static void startBuy (final Activity context, final String payType, final Object payModel, final BooMojiPayCallBack callBack) {

        NXPayUtil.pay (context, payType, payModel, new NXPayCallBack () {
            @Override
            public void InitializeSuccess (Object data, IabBroadcastReceiver broadcastReceiver) {
                callBack.InitializeSuccess (data, broadcastReceiver);
            }

            @Override
            public void paySuccess (Object data, Object extr) {
                if (PayType.NX_GOOGLE_PAY.equals (payType)) {
                    Log.e ("paytrace-->", "data=" + data);
                    // Assumes Google Pay always delivers a GooglePaySuccessModel; any other type
                    // fails with a ClassCastException.
                    GooglePaySuccessModel paySuccessModel = (GooglePaySuccessModel) data;
                    Log.e ("paytrace-->", "data=" + paySuccessModel);
                    new PayPresenter ().verifyOrder (paySuccessModel, callBack);
                } else if (PayType.NX_ALIPAY_PAY.equals (payType)) {
                    try {
                        // Expects a JSON string such as
                        // {"alipay_trade_app_pay_response":{"out_trade_no":"A1"}}, from which "A1"
                        // becomes the order id. A missing key or invalid JSON reports a fixed
                        // parse-failure message instead.
                        JSONObject order_info = new JSONObject ((String) data).getJSONObject ("alipay_trade_app_pay_response");
                        String order_id = order_info.getString ("out_trade_no");

                        new PayPresenter ().getAlipayOrderInfo (order_id, callBack);

                    } catch (JSONException e) {
                        e.printStackTrace ();
                        callBack.payFaile ("解析失败");
                    }
                } else if (PayType.NX_WCHAT_PAY.equals (payType)) {
                    // The WeChat success payload is not read; the order id comes from the request
                    // model passed into startBuy.
                    WchatReqModel wchatReqModel = (WchatReqModel) payModel;
                    new PayPresenter ().getAlipayOrderInfo (wchatReqModel.getData ().getOrder_id (), callBack);
                }
            }

            @Override
            public void payFaile (String errCode) {
                Log.e ("paytrace-->", "errCode111=" + errCode);
                Log.e ("paytrace-->", "vcallBack=" + callBack.hashCode ());
                callBack.payFaile (errCode);
            }
        });
    }
}
