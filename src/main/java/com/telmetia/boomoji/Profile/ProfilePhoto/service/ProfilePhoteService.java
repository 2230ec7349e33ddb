/*
 * Wraps the profile photo API and turns its JSON envelopes into model lists. A reply is used only
 * when its code is 200, and then data or data.info is parsed with fastjson. Failures surface as
 * Observable errors carrying errmsg or a fixed message. The combined getAllProfilePhote chain
 * first fetches the type list, joins the type names and then requests all those types in one call.
 * The constructor builds the API proxy once, and every method shares it.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto.service;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.model.LensModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.user.net.BooRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProfilePhoteService extends BooRepository {
    /**
     * Sent as channel and app_type on every request made here.
     */
    private static final String PLATFORM = "android";
    private static final String APP_TYPE = "boomoji";
    private ProfilePhoteApi mApi;

    /**
     * Creates the Retrofit proxy from the base class's baseRetrofit(); all request methods use
     * this one instance.
     */
    public ProfilePhoteService() {
        mApi = baseRetrofit().create(ProfilePhoteApi.class);
    }

    public ProfilePhoteApi getApi() {
        return mApi;
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }
    /**
     * Unwraps the envelope: code 200 yields the data object, and any other code yields an empty
     * JSONObject rather than an error. A 200 reply with no data maps to null, which RxJava 2 turns
     * into an error.
     */
    public Observable<JSONObject> checkVersion(int res_version) {
        return mApi.checkVersion(res_version, PLATFORM, APP_TYPE)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        return jsonObject.getIntValue("code") == 200
                                ? jsonObject.getJSONObject("data")
                                : new JSONObject();
                    }
                });
    }

    /**
     * Here data is an array of groups, each with its own info array, and all groups are flattened
     * into one list: data [{info:[a,b]}, {info:[]}, {info:[c]}] emits [a, b, c]. An empty or
     * missing data array is an error. Empty groups are only skipped, so if every group is empty
     * the result is an empty list.
     */
    public Observable<List<LensModel>> getProfileByTypes(int sex, String types) {
        return mApi.getProfilePhoteByTypes(sex, PLATFORM, APP_TYPE, types)
                .flatMap(new Function<JSONObject, ObservableSource<List<LensModel>>>() {
                    @Override
                    public ObservableSource<List<LensModel>> apply(JSONObject jsonObject) throws
                            Exception {
                        if (jsonObject.getIntValue("code") == 200) {
                            JSONArray infoArray = jsonObject.getJSONArray("data");
                            if (infoArray != null && infoArray.size() > 0) {
                                List<LensModel> stickerModels = new ArrayList<>();
                                for (int i = 0; i < infoArray.size(); i++) {
                                    JSONObject itemObj = infoArray.getJSONObject(i);
                                    JSONArray jsonArray = itemObj.getJSONArray("info");
                                    if (jsonArray != null && jsonArray.size() > 0) {
                                        stickerModels.addAll(JSON.parseArray(jsonArray.toJSONString(), LensModel.class));
                                    }
                                }
                                return Observable.just(stickerModels);
                            } else {
                                return Observable.error(new Exception("http response info no data"));
                            }
                        }
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }

    /**
     * Unlike getProfileByTypes, data is an object here and the list comes from data.info; an empty
     * info array is an error, not an empty list.
     */
    public Observable<List<TypeModel>> getProfilePhoteTypes(int sex) {
        return mApi.getProfilePhoteTypes(sex, PLATFORM, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<List<TypeModel>>>() {
                    @Override
                    public ObservableSource<List<TypeModel>> apply(JSONObject jsonObject) throws Exception {
                        if (jsonObject.getIntValue("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("info");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                List<TypeModel> stickerModels = JSON.parseArray(jsonArray.toJSONString(), TypeModel.class);
                                return Observable.just(stickerModels);
                            } else {
                                return Observable.error(new Exception("http response info no data"));
                            }
                        }

                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }

    /**
     * Makes two requests in sequence. The type list for the given sex is joined into one comma
     * string, and that string goes to the photo request with sex fixed at 3. If no types come
     * back, the chain errors with "no data". subscribeOn(Schedulers.io()) moves both requests and
     * the parsing off the subscribing thread.
     */
    public Observable<List<ProfileModel>> getAllProfilePhote(int sex) {
        return mApi.getProfilePhoteTypes(sex, PLATFORM, APP_TYPE)
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                        String type = extractTypes(jsonObject);
                        if (TextUtils.isEmpty(type)) {
                            return Observable.error(new Exception("no data"));
                        }
                        return mApi.getProfilePhoteByTypes(3,
                                PLATFORM, APP_TYPE, type);
                    }
                }).map(new Function<JSONObject, List<ProfileModel>>() {
                    @Override
                    public List<ProfileModel> apply(JSONObject jsonObject) throws Exception {
                        return extractStickers(jsonObject);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Joins the type field of each info entry with commas and drops the last comma, so info
     * [{type:a},{type:b}] builds "a,b," and returns "a,b". Returns null for a non-200 code or an
     * empty info array, which the caller treats as no data.
     */
    private String extractTypes(JSONObject jsonObject) {
        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("info");
            if (jsonArray != null && jsonArray.size() > 0) {
                List<ArrayMap> maps = JSON.parseArray(jsonArray.toJSONString(), ArrayMap.class);
                StringBuilder builder = new StringBuilder();
                for (ArrayMap map : maps) {
                    builder.append(map.get("type")).append(",");
                }
                return builder.deleteCharAt(builder.lastIndexOf(",")).toString().trim();
            }
        }
        return null;
    }

    /**
     * Never fails on a bad envelope: a non-200 code or an empty data array gives an empty list.
     * Each group's type is copied onto every ProfileModel parsed from its info, so models keep
     * their group after the groups are merged.
     */
    private List<ProfileModel> extractStickers(JSONObject jsonObject) {
        List<ProfileModel> stickers = new ArrayList<>();
        if (jsonObject.containsKey("code") && jsonObject.getIntValue("code") == 200) {
            JSONArray data = jsonObject.getJSONArray("data");
            if (data == null || data.isEmpty()) {
                return stickers;
            }
            for (int i = 0; i < data.size(); i++) {
                JSONObject dataObject = data.getJSONObject(i);
                String type = dataObject.getString("type");
                JSONArray info = dataObject.getJSONArray("info");
                if (info == null || info.isEmpty()) {
                    continue;
                }
                List<ProfileModel> stickers1 = JSON.parseArray(info.toJSONString(), ProfileModel.class);
                for (ProfileModel stickerMode : stickers1) {
                    stickerMode.setType(type);
                    stickers.add(stickerMode);
                }
            }
        }
        return stickers;
    }
}
