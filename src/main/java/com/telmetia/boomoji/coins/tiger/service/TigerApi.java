package com.telmetia.boomoji.coins.tiger.service;

import com.telmetia.boomoji.coins.tiger.bean.CheckTigerBean;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The daily slot machine: whether today's draw is used, and crediting a win.
 */
public interface TigerApi {
    @GET("boocoins/tiger")
    Observable<CheckTigerBean> checkIsTiger();

    @POST("boocoins/tiger")
    Observable<LuckBoocoinBean> uploadCoins(@Body UploadcoinsBean uploadcoinsBean);
}
