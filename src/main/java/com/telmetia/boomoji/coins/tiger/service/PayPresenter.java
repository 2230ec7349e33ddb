package com.telmetia.boomoji.coins.tiger.service;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.nx.pay.googlepay.GooglePaySuccessModel;
import com.nx.pay.wchatpay.WchatReqModel;
import com.telmetia.boomoji.coins.callBack.BooMojiPayCallBack;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Server side of a coin recharge: creates the order for a goods id before the payment SDK runs
 * (the answer goes to CreateOrderCallBack.onSuccess as the SDK's pay model: the order id for
 * Google Play, the signed order string for Alipay, a WchatReqModel for WeChat Pay), and after the
 * SDK reports a payment asks the server whether the order is paid. Only a paid order reaches
 * BooMojiPayCallBack.paySuccess(coins, first-charge bonus); an unpaid one answers payFaile("10002").
 */
public class PayPresenter extends BooRepository {

    /** The failure code the coins screen shows as a failed purchase. */
    public static final String ERROR_UNPAID = "10002";

    public interface CreateOrderCallBack {
        void onSuccess(Object order);

        void onFile();
    }

    private CreateOrderCallBack mCallBack;
    private final PayApi mPayApi;

    public PayPresenter() {
        mPayApi = baseRetrofit().create(PayApi.class);
    }

    public void setCallBack(CreateOrderCallBack callBack) {
        mCallBack = callBack;
    }

    public void createOrder(String goodsId) {
        create(mPayApi.createGoogleOrder(goods(goodsId)), 0);
    }

    public void createAlipayOrder(String goodsId) {
        create(mPayApi.createAlipayOrder(goods(goodsId)), 1);
    }

    public void createWchatOrder(String goodsId) {
        create(mPayApi.createWchatOrder(goods(goodsId)), 2);
    }

    /**
     * Google Play results are read by the SDK's IabHelper; nothing of this presenter waits on one.
     */
    public void setonActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void verifyOrder(GooglePaySuccessModel model, final BooMojiPayCallBack callBack) {
        checkPaid(mPayApi.verifyGoogleOrder((JSONObject) JSONObject.toJSON(model)), callBack);
    }

    public void getAlipayOrderInfo(String orderId, final BooMojiPayCallBack callBack) {
        checkPaid(mPayApi.getOrderInfo(orderId), callBack);
    }

    private static JSONObject goods(String goodsId) {
        JSONObject body = new JSONObject();
        body.put("goods_id", goodsId);
        return body;
    }

    /**
     * kind 0: Google Play (the order id), 1: Alipay (the order string), 2: WeChat Pay.
     */
    private void create(Observable<JSONObject> request, final int kind) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (mCallBack == null) {
                        return;
                    }
                    Integer code = answer.getInteger("code");
                    if (code == null || code != 200) {
                        mCallBack.onFile();
                        return;
                    }
                    if (kind == 2) {
                        mCallBack.onSuccess(answer.toJavaObject(WchatReqModel.class));
                    } else {
                        JSONObject data = answer.getJSONObject("data");
                        mCallBack.onSuccess(data == null ? null
                                : data.getString(kind == 0 ? "order_id" : "order_info"));
                    }
                }, throwable -> {
                    if (mCallBack != null) {
                        mCallBack.onFile();
                    }
                });
    }

    private void checkPaid(Observable<JSONObject> request, final BooMojiPayCallBack callBack) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    Integer code = answer.getInteger("code");
                    JSONObject data = answer.getJSONObject("data");
                    if (code != null && code == 200 && data != null && data.getBooleanValue("paid")) {
                        callBack.paySuccess(data.getString("coins"), data.getString("f_charge"));
                    } else {
                        callBack.payFaile(ERROR_UNPAID);
                    }
                }, throwable -> callBack.payFaile(ERROR_UNPAID));
    }

    @Override
    protected String getBaseUrl() {
        return TigerService.URL;
    }
}
