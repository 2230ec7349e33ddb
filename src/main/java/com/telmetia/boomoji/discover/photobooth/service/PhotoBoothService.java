/*
 * Loads the photo booth version, the type list and the items for one type from
 * Constant.UnityBaseURL through a PhotoBoothApi proxy made once in the constructor, always sending
 * fixed platform and app type values. Each reply carries a top-level code, and 200 means success.
 * checkVersion and getPhotoBoothTypes map or fail on that code. getPhotoBoothByType hands the
 * reply to extractStickers, which turns a bad code into an empty list instead of an error.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothItemModel;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothTypeModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PhotoBoothService extends BooRepository {
    private final static String PLATFORM = "android";
    private final static String APP_TYPE = "boomoji";
    private PhotoBoothApi mApi;

    public PhotoBoothService() {
        mApi = baseRetrofit().create(PhotoBoothApi.class);
    }

    /**
     * A non-200 code emits an empty JSONObject instead of an error. A 200 reply without data makes
     * map return null, which RxJava reports as an error.
     */
    public Observable<JSONObject> checkVersion(int resVersion) {
        return mApi.checkVersion(resVersion, PLATFORM, APP_TYPE)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        if (jsonObject.getIntValue("code") == 200) {
                            return jsonObject.getJSONObject("data");
                        } else
                            return new JSONObject();
                    }
                });
    }

    /**
     * Here the info array is nested under a data object. A 200 reply without data throws on
     * getJSONArray and the stream errors, and a missing or empty info array errors with a fixed
     * message. Otherwise the whole array is parsed into PhotoBoothTypeModel objects in one step.
     */
    public Observable<List<PhotoBoothTypeModel>> getPhotoBoothTypes(int sex) {
        return mApi.getPhotoBoothTypes(sex, PLATFORM, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothTypeModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothTypeModel>> apply(JSONObject jsonObject) throws Exception {
                        Observable<List<PhotoBoothTypeModel>> result;
                        if (jsonObject.getIntValue("code") == 200) {
                            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("info");
                            if (jsonArray == null || jsonArray.size() <= 0)
                                result = Observable.error(new Exception("http response info no data"));
                            else {
                                result = Observable.just(JSON.parseArray(jsonArray.toJSONString(), PhotoBoothTypeModel.class));
                            }
                        } else {
                            result = Observable.error(new Exception(jsonObject.getString("errmsg")));
                        }
                        return result;
                    }
                });
    }

    public Observable<List<PhotoBoothItemModel>> getPhotoBoothByType(int sex, String type) {
        return mApi.getPhotoBoothByTypes(sex, PLATFORM, APP_TYPE, type)
                .map(new Function<JSONObject, List<PhotoBoothItemModel>>() {
                    @Override
                    public List<PhotoBoothItemModel> apply(JSONObject jsonObject) throws Exception {
                        return extractStickers(jsonObject);
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * Walks groups like the system catalogue, but reads each group's type as a string, so a
     * missing type gives null rather than an exception. Example: code 200 with data
     * [{"type":"a","info":[x]}] returns [x] with type "a". A non-200 or missing code, or an empty
     * data array, returns an empty list.
     */
    private List<PhotoBoothItemModel> extractStickers(JSONObject jsonObject) {
        List<PhotoBoothItemModel> list = new ArrayList<>();
        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == 200) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray == null || jsonArray.isEmpty())
                return list;
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject temp = jsonArray.getJSONObject(i);
                String returnType = temp.getString("type");
                JSONArray jsonArrayTemp = temp.getJSONArray("info");
                // Groups with null or empty info are skipped without affecting the others.
                if (jsonArrayTemp != null && !jsonArrayTemp.isEmpty()) {
                    for (PhotoBoothItemModel booModel : JSON.parseArray(jsonArrayTemp.toJSONString(), PhotoBoothItemModel.class)) {
                        booModel.setType(returnType);
                        list.add(booModel);
                    }
                }

            }
        }
        return list;
    }
}
