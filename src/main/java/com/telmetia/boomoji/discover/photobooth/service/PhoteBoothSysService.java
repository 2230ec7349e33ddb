/*
 * Fetches the photo booth version and grouped item catalogue from Constant.UnityBaseURL through
 * one PhotoBoothApi proxy built in the constructor. Both methods send the fixed platform and app
 * type values, check a top-level code of 200 and unwrap the top-level data field. checkSysVersion
 * falls back to an empty object on a bad code. getSysPhoteBooth turns failures into observable
 * errors and flattens grouped items into one list.
 */
package com.telmetia.boomoji.discover.photobooth.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PhoteBoothSysService extends BooRepository {
    private final static String PLATFORM = "android";
    private final static String APP_TYPE = "boomoji";
    private PhotoBoothApi mApi;

    public PhoteBoothSysService() {
        mApi = baseRetrofit().create(PhotoBoothApi.class);
    }

    /**
     * Emits the data object of a code 200 reply, and an empty JSONObject for any other code, so
     * callers see no error and must handle absent fields. A 200 reply with no data makes map
     * return null, which RxJava turns into an error.
     */
    public Observable<JSONObject> checkSysVersion(int resVersion) {
        return mApi.checkSysVersion(resVersion, PLATFORM, APP_TYPE)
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
     * Emits one flat list from a reply whose data is an array of groups, each with an integer type
     * and an info array. Example: data [{"type":3,"info":[a,b]},{"type":5,"info":[]}] gives [a,b],
     * both stamped with type "3", and the empty group adds nothing.
     */
    public Observable<List<PhotoBoothModel>> getSysPhoteBooth(int type) {
        Observable<List<PhotoBoothModel>> observable = mApi.getPhotoSysByTypes(APP_TYPE, type)
                .flatMap(new Function<JSONObject, ObservableSource<List<PhotoBoothModel>>>() {
                    @Override
                    public ObservableSource<List<PhotoBoothModel>> apply(JSONObject jsonObject) throws Exception {
                        Observable<List<PhotoBoothModel>> result;
                        if (jsonObject.getIntValue("code") == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // A missing or empty data array is an error. Groups whose info arrays
                            // are all empty still produce an emitted empty list.
                            if (jsonArray == null || jsonArray.size() <= 0)
                                result = Observable.error(new Exception("http response info no data"));
                            else {
                                List<PhotoBoothModel> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.size();i++) {
                                    JSONObject jsonObjectTemp = jsonArray.getJSONObject(i);
                                    // This type is the group's own value from the reply and
                                    // shadows the method argument. getInteger returns an Integer,
                                    // so a group without a type throws on unboxing and the stream
                                    // errors.
                                    int type = jsonObjectTemp.getInteger("type");
                                    JSONArray jsonArrayTemp = jsonObjectTemp.getJSONArray("info");
                                    if (jsonArrayTemp != null && !jsonArrayTemp.isEmpty()){
                                        // Each info array is re-serialised and parsed by fastjson
                                        // into PhotoBoothModel objects before the group's type is
                                        // set on them as a string.
                                        for (PhotoBoothModel booModel : JSON.parseArray(jsonArrayTemp.toJSONString(), PhotoBoothModel.class)) {
                                            booModel.setType(type + "");
                                            list.add(booModel);
                                        }
                                    }

                                }
                                result = Observable.just(list);
                            }
                        } else {
                            // The server's errmsg becomes the exception message; fastjson returns
                            // null here when the reply has no errmsg.
                            result = Observable.error(new Exception(jsonObject.getString("errmsg")));
                        }
                        return result;
                    }
                });
        return observable;
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }
}
