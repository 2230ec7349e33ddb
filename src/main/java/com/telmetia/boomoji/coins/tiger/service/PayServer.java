package com.telmetia.boomoji.coins.tiger.service;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;

/**
 * The free coin sources of the coins screen: the daily check-in and the four treasure boxes; and
 * the user's coin balance ({code, data: {coins}}).
 */
public class PayServer extends BooRepository {

    private final PayApi mPayApi;

    public PayServer() {
        mPayApi = baseRetrofit().create(PayApi.class);
    }

    public Observable<JSONObject> getCoin() {
        return mPayApi.getCoin();
    }

    public Observable<JSONObject> checkin() {
        return mPayApi.checkin();
    }

    public Observable<TreasureBoxModel> getTreasureBoxList() {
        return mPayApi.getTreasureBoxList();
    }

    /**
     * Opens one box, by its key "giftbox_1" .. "giftbox_4".
     */
    public Observable<JSONObject> openTreasureBox(String id) {
        return mPayApi.openTreasureBox(id);
    }

    @Override
    protected String getBaseUrl() {
        return TigerService.URL;
    }
}
