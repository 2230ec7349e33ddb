package com.telmetia.boomoji.coins.tiger.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Coin recharge orders (Google Play, Alipay, WeChat Pay), their server-side check, the daily
 * check-in, the treasure boxes and the coin balance. Every answer is {code, msg, data}.
 */
public interface PayApi {
    @POST("pay/google/order")
    Observable<JSONObject> createGoogleOrder(@Body JSONObject goods);

    @POST("pay/google/verify")
    Observable<JSONObject> verifyGoogleOrder(@Body JSONObject purchase);

    @POST("pay/alipay/order")
    Observable<JSONObject> createAlipayOrder(@Body JSONObject goods);

    @POST("pay/wechat/order")
    Observable<JSONObject> createWchatOrder(@Body JSONObject goods);

    @GET("pay/order")
    Observable<JSONObject> getOrderInfo(@Query("order_id") String orderId);

    @GET("boocoins/count")
    Observable<JSONObject> getCoin();

    @POST("boocoins/checkin")
    Observable<JSONObject> checkin();

    @GET("boocoins/giftbox")
    Observable<TreasureBoxModel> getTreasureBoxList();

    @POST("boocoins/giftbox")
    Observable<JSONObject> openTreasureBox(@Query("id") String id);
}
