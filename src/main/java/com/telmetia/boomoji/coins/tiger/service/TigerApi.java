package com.telmetia.boomoji.coins.tiger.service;

import com.telmetia.boomoji.coins.tiger.bean.CheckTigerBean;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.RechargeCoinsBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The daily slot machine: whether today's draw is used, and crediting a win; and the test
 * recharge of a user's coins.
 */
public interface TigerApi {
    @GET("boocoins/tiger")
    Observable<CheckTigerBean> checkIsTiger();

    @POST("boocoins/tiger")
    Observable<LuckBoocoinBean> uploadCoins(@Body UploadcoinsBean uploadcoinsBean);

    @POST("boocoins/recharge")
    Observable<JSONObject> rechargeBooCoins(@Body RechargeCoinsBean rechargeCoinsBean);
}
