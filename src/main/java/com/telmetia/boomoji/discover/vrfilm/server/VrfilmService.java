/*
 * Wraps the Retrofit endpoints with fixed channel and app-type values and turns each raw response
 * into either unwrapped data or an Rx error. The code field is checked against 200. The version
 * checks return the inner data object, while the list calls parse a JSON array into model objects
 * with fastjson. The delegate chains checkThreaterVersion into getThreaterList.
 */
package com.telmetia.boomoji.discover.vrfilm.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.vrfilm.model.ThreaterResponseData;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class VrfilmService extends BooRepository {

    private VrFilmApi mApi;

    /**
     * Sent as the channel query value on every request, with APP_TYPE as app_type.
     */
    private static final String PLATFORM = "android";

    private static final String APP_TYPE = "boomoji";

    public VrfilmService() {
        mApi = baseRetrofit().create(VrFilmApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * A non-200 code yields an empty object rather than an error, so subscribers get an item with
     * no fields in that case.
     */
    public Observable<JSONObject> checkVersion(int resVersion) {
        return mApi.checkVersion(resVersion, PLATFORM, APP_TYPE).map(new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject jsonObject) throws Exception {
                // With code 200 but no data key, the mapper returns null, which RxJava 2 turns
                // into an error.
                if (jsonObject.getIntValue("code") == 200) {
                    return jsonObject.getJSONObject("data");
                }
                return new JSONObject();
            }
        });
    }

    public Observable<List<VrFilmModel>> getVrFilmList() {
        return mApi.getVrFilmDataList(PLATFORM, APP_TYPE).flatMap(new Function<JSONObject, ObservableSource<List<VrFilmModel>>>() {
            @Override
            public ObservableSource<List<VrFilmModel>> apply(JSONObject jsonObject) throws Exception {
                int code = jsonObject.getIntValue("code");
                if (code == 200) {
                    // The list sits under data.info; a missing data object throws inside the
                    // function and reaches subscribers as an error.
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("info");
                    if (array != null) {
                        List<VrFilmModel> list = new ArrayList<>();
                        list.addAll(JSON.parseArray(array.toJSONString(), VrFilmModel.class));
                        return Observable.just(list);
                    }
                }
                // Reached for a non-200 code or a missing info array; the error message is null if
                // errmsg is absent.
                return Observable.error(new Exception(jsonObject.getString("errmsg")));
            }
        });
    }

    /**
     * Unwraps "data" like checkVersion, but a non-200 code surfaces as an error carrying "errmsg".
     */
    public Observable<JSONObject> checkThreaterVersion(int res_version) {
        return mApi.checkThreaterVersion(res_version, PLATFORM, APP_TYPE).map(new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject jsonObject) throws Exception {
                if (jsonObject.getIntValue("code") == 200) {
                    return jsonObject.getJSONObject("data");
                }
                throw new Exception(jsonObject.getString("errmsg"));
            }
        });
    }

    public Observable<List<ThreaterResponseData>> getThreaterList() {
        // Gender is always sent as 0 and the app version comes from the stored version name.
        return mApi.getThreaterDataList(PLATFORM, APP_TYPE, 0, PreferenceManager.getInstance().getAppVersionName())
                .flatMap(new Function<JSONObject, ObservableSource<List<ThreaterResponseData>>>() {
                    @Override
                    public ObservableSource<List<ThreaterResponseData>> apply(JSONObject jsonObject) throws Exception {
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            // Unlike the video list, data here is the array itself.
                            JSONArray array = jsonObject.getJSONArray("data");
                            if (array != null) {
                                List<ThreaterResponseData> list = new ArrayList<>();
                                List<ThreaterResponseData> responseDatas = JSON.parseArray(array.toJSONString(), ThreaterResponseData.class);
                                // The parsed list is emitted as is, so it can be empty, which the
                                // delegate treats as clearing its tables.
                                return Observable.just(responseDatas);
                            }
                        }
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }

}
