/*
 * Thin wrapper that owns one PubnubService and forwards presence-state requests to it, getting a
 * new Retrofit proxy through getApi on each call.
 */
package com.telmetia.boomoji.app.im.net;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

public class PubnubDataManager {

    private PubnubService mService = new PubnubService();

    public PubnubDataManager() {
    }

    public Observable<JSONObject> getPresenceState(String sub_key, String channel, String uuid, String state, int timeStamp) {
        return mService.getApi().getPresenceState(sub_key, channel,uuid,state,timeStamp);
    }
}
