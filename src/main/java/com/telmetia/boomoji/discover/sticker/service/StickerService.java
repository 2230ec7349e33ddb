/*
 * Wraps the StickerApi calls for sticker version checks, sticker types and stickers, and unwraps
 * the server's code/data envelope into plain results. Every request carries the fixed channel and
 * app_type values, and a code of 200 marks success. getAllStickers chains two requests. The type
 * reply is flattened into a comma-separated string by extractTypes, and that string is sent as the
 * type filter of the sticker request. extractStickers then turns the grouped reply into one flat
 * list, with each sticker tagged by its group's type.
 */
package com.telmetia.boomoji.discover.sticker.service;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 贴纸接口调用
 */

public class StickerService extends BooRepository {
    /**
     * Sent as the channel query parameter on every request this class makes, just as APP_TYPE is
     * sent as app_type.
     */
    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";

    /**
     * Built once per instance during field initialization, from the Retrofit instance the base
     * repository returns. getApi hands out this same object to callers that need the raw
     * Call-returning methods.
     */
    private StickerApi mApi = baseRetrofit().create(StickerApi.class);

    public StickerApi getApi() {
        return mApi;
    }


    /**
     * 检查贴纸version版本更新
     *
     * @param res_version version版本号
     */
    public Observable<JSONObject> checkVersion(int res_version) {
        return mApi.checkVersion(res_version, PLATFORM, APP_TYPE)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        // Only code 200 yields the data object. Any other code maps to an empty
                        // JSONObject, so subscribers get no error and must check for missing
                        // fields themselves.
                        if (jsonObject.getIntValue("code") == 200) {
                            return jsonObject.getJSONObject("data");
                        }
                        return new JSONObject();
                    }
                });
    }


    /**
     * 获取所有的贴纸类型
     *
     * @param sex 性别
     * @return 返回贴纸类型列表
     */
    public Observable<List<TypeModel>> getStickerTypes(int sex) {
        return mApi.getStickerTypes(sex, PLATFORM, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<List<TypeModel>>>() {
                    @Override
                    public ObservableSource<List<TypeModel>> apply(JSONObject jsonObject) throws Exception {
                        if (jsonObject.getIntValue("code") == 200) {
                            JSONArray info = jsonObject.getJSONObject("data").getJSONArray("info");
                            // A 200 reply whose info array is missing or empty still fails with
                            // the fixed message, so subscribers never receive an empty type list.
                            if (info != null && info.size() > 0) {
                                List<TypeModel> typeModels = JSON.parseArray(info.toJSONString(), TypeModel.class);
                                return Observable.just(typeModels);
                            }
                            else {
                                return Observable.error(new Exception("http response info no data"));
                            }
                        }
                        // A non-200 reply fails with the server's errmsg text as the exception
                        // message.
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }


    /**
     * 根据类型获取贴纸
     *
     * @param sex     性别
     * @param pathIds 贴纸类型
     * @return 返回贴纸列表
     */
    public Observable<List<com.telmetia.boomoji.discover.sticker.model.StickerModel>> getStickersByType(int sex, String pathIds) {
        // pathIds is sent unchanged as the type query parameter, so a comma-separated list such as
        // extractTypes builds asks for several types at once.
        return mApi.getStickersByTypes(sex, PLATFORM, APP_TYPE, pathIds)
                .map(new Function<JSONObject, List<com.telmetia.boomoji.discover.sticker.model.StickerModel>>() {
                    @Override
                    public List<com.telmetia.boomoji.discover.sticker.model.StickerModel> apply(JSONObject jsonObject) throws Exception {
                        return extractStickers(jsonObject);
                    }
                }).subscribeOn(Schedulers.io());
    }


    public Observable<List<com.telmetia.boomoji.discover.sticker.model.StickerModel>> getAllStickers(final int sex) {
        // The trailing subscribeOn covers everything upstream, so both the type request and the
        // sticker request that depends on it are subscribed on the io scheduler.
        return mApi.getStickerTypes(sex, PLATFORM, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                        String types = extractTypes(jsonObject);
                        // The first reply only supplies the type list. A null or empty result ends
                        // the chain with a no data error, and the second request is never issued.
                        if (!TextUtils.isEmpty(types)) {
                            return mApi.getStickersByTypes(sex, PLATFORM, APP_TYPE, types);
                        }
                        else {
                            return Observable.error(new Exception("no data"));
                        }
                    }
                }).map(new Function<JSONObject, List<com.telmetia.boomoji.discover.sticker.model.StickerModel>>() {
                    @Override
                    public List<com.telmetia.boomoji.discover.sticker.model.StickerModel> apply(JSONObject jsonObject) throws Exception {
                        return extractStickers(jsonObject);
                    }
                }).subscribeOn(Schedulers.io());
    }


    /**
     * Overrides the base-class hook so this repository uses Constant.UnityBaseURL.
     */
    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * 提取所有的贴纸类型
     *
     * @param jsonObject unity返回数据
     */
    private String extractTypes(JSONObject jsonObject) {
        // Returns null unless the code is 200 and info holds at least one entry. Each entry's type
        // value is appended with a trailing comma, and the last comma is then removed. For
        // example, types 1 and 5 give "1,5," and then "1,5". An entry without a type appends the
        // text null.
        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == 200) {
            JSONArray info = jsonObject.getJSONObject("data").getJSONArray("info");
            if (info != null && info.size() > 0) {
                List<ArrayMap> arrayMaps = JSON.parseArray(info.toJSONString(), ArrayMap.class);
                StringBuilder types = new StringBuilder();
                for (ArrayMap arrayMap : arrayMaps) {
                    types.append(arrayMap.get("type")).append(",");
                }
                return types.deleteCharAt(types.lastIndexOf(",")).toString().trim();
            }
        }
        return null;
    }


    /**
     * 提取所有的贴纸类型
     *
     * @param jsonObject unity返回数据
     */
    private JSONArray extractTypeArr(JSONObject jsonObject) {
        // Applies the same success check as extractTypes but returns the raw info array, or null
        // for a non-200 or code-less reply.
        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == 200) {
            return jsonObject.getJSONObject("data").getJSONArray("info");
        }
        return null;
    }


    /**
     * 提取所有的贴纸
     *
     * @param jsonObject unity返回数据
     */
    private List<com.telmetia.boomoji.discover.sticker.model.StickerModel> extractStickers(JSONObject jsonObject) {
        // The result is never null: a non-200 reply, or a missing or empty data array, gives an
        // empty list.
        List<com.telmetia.boomoji.discover.sticker.model.StickerModel> stickers = new ArrayList<>();
        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == 200) {
            // In this reply, data is an array of groups, each with a type and an info array of
            // stickers; in the type reply, data is an object instead.
            JSONArray data = jsonObject.getJSONArray("data");
            if (data != null && !data.isEmpty()) {
                //具体的贴纸数据
                for (int i = 0; i < data.size(); i++) {
                    JSONObject temp = data.getJSONObject(i);
                    String type = temp.getString("type");
                    JSONArray info = temp.getJSONArray("info");
                    if (info != null && !info.isEmpty()) {
                        List<com.telmetia.boomoji.discover.sticker.model.StickerModel> stickerModels = JSON.parseArray(info.toJSONString(), com.telmetia.boomoji.discover.sticker.model.StickerModel.class);
                        for (com.telmetia.boomoji.discover.sticker.model.StickerModel stickerModel : stickerModels) {
                            // Each sticker is tagged with its group's type. For example, a group
                            // of type 2 with two stickers adds both with type 2, while a group
                            // with an empty info array adds nothing.
                            stickerModel.setType(type);
                        }
                        stickers.addAll(stickerModels);
                    }
                }
            }
        }
        return stickers;
    }
}
