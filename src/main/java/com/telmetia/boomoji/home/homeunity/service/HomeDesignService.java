/*
 * Client for the home design endpoints: it builds the HomeDesignApi proxy once in the constructor
 * and turns raw JSON replies into model lists. getHomeResByType flattens the v1 per-category reply
 * into one item list. getHomeResDatas parses the v2 reply into HomeResResponseData entries or
 * fails the stream. checkVersion cuts the v2 version reply down to its data object. getApi exposes
 * the proxy to callers that need the Call-based endpoints.
 */
package com.telmetia.boomoji.home.homeunity.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.home.homeunity.model.HomeResItemModel;
import com.telmetia.boomoji.home.homeunity.model.newmodel.HomeResResponseData;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeDesignService extends BooRepository {

    private static final String APP_TYPE = "boomoji";
    private static final String PLATFORM = "android";

    private HomeDesignApi mApi;

    public HomeDesignService() {
        mApi = baseRetrofit().create(HomeDesignApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    public HomeDesignApi getApi() {
        return mApi;
    }

    /**
     * Every item carries the type string of its group; a non-200 or empty reply yields an empty
     * list, not an error. Of the three Observable methods here, only this one subscribes on the IO
     * scheduler.
     */
    public Observable<List<HomeResItemModel>> getHomeResByType(String type) {
        return mApi.getHomeResByTypes(PLATFORM,APP_TYPE, type)
                .map(new Function<JSONObject, List<HomeResItemModel>>() {
                    @Override
                    public List<HomeResItemModel> apply(JSONObject jsonObject) throws Exception {
                        return extractStickers(jsonObject);
                    }
                })
                .subscribeOn(Schedulers.io());
    }


    public Observable<List<HomeResResponseData>> getHomeResDatas() {
        // Sends the stored app version name, the platform constant as channel, and gender 0.
        return mApi.getHomeResInfo(PreferenceManager.getInstance().getAppVersionName(),PLATFORM,0,APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<List<HomeResResponseData>>>() {
                    @Override
                    public ObservableSource<List<HomeResResponseData>> apply(JSONObject jsonObject) throws Exception {
                        // Only code 200 with a data array succeeds; any other code, or a missing
                        // data array, ends the stream with an Exception whose message is errmsg,
                        // null when that key is absent.
                        if(jsonObject.getIntValue("code") == 200){
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if(null != jsonArray){
                                List<HomeResResponseData> datalist = new ArrayList<>();
                                // An empty data array still succeeds and emits an empty list.
                                datalist = JSON.parseArray(jsonArray.toJSONString(), HomeResResponseData.class);
                                return Observable.just(datalist);
                            }
                        }
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }


    public Observable<JSONObject> checkVersion(int resVersion) {
        // On code 200 this emits the data object; on any other code it emits an empty JSONObject,
        // so a failed check does not error the stream.
        return mApi.checkHomeResVersion(resVersion,PLATFORM,APP_TYPE).map(new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject jsonObject) throws Exception {
                if(jsonObject.getIntValue("code") == 200){
                    return jsonObject.getJSONObject("data");
                }
                return new JSONObject();
            }
        });
    }

    /**
     * Walks the data array group by group; each group has a type and an info array, whose items
     * are parsed and stamped with that type. Example: data [{type:"a", info:[x,y]}, {type:"b",
     * info:[]}] yields [x, y], both with type "a", and the second group is skipped.
     */
    private List<HomeResItemModel> extractStickers(JSONObject jsonObject) {
        List<HomeResItemModel> stickerModels = new ArrayList<>();
        // A reply without a code key counts as a failure and gives an empty list.
        if (!jsonObject.containsKey("code")) return stickerModels;
        if (jsonObject.getIntValue("code") != 200) return stickerModels;
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        // A null or empty data array also gives an empty list.
        if (jsonArray == null || jsonArray.isEmpty()) return stickerModels;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            // When a group has no type key this is null, and its items get a null type.
            String type = object.getString("type");
            JSONArray infos = object.getJSONArray("info");
            // Groups with no items add nothing and do not stop the loop.
            if(infos == null || infos.isEmpty()) continue;
            List<HomeResItemModel> innerStickers = JSON.parseArray(infos.toJSONString(), HomeResItemModel.class);
            for (HomeResItemModel sm : innerStickers) {
                sm.setType(type);
                stickerModels.add(sm);
            }
        }
        return stickerModels;
    }

}
