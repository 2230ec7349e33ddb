/*
 * Calls GameTabApi with a fixed platform and app type and the app version from PreferenceManager,
 * and turns the server's JSON envelope into model objects. Both methods treat a code of 200 with a
 * data array as success and parse that array into TabGameModel objects with fastjson. Any other
 * response becomes an error whose message is the envelope's errmsg. getTabGameList emits the whole
 * list, while getGameData emits a single game.
 */
package com.telmetia.boomoji.discover.game.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GameTabService extends BooRepository {
    private GameTabApi mApi;
    private final static String PLATFORM = "android";
    private final static String APP_TYPE = "boomoji";

    public GameTabService() {
        // The API proxy is built once for each service instance and reused by both methods.
        mApi = baseRetrofit().create(GameTabApi.class);
    }

    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    public Observable<List<TabGameModel>> getTabGameList() {

        int game_type = 1;

        return mApi.getGameDataList(PLATFORM, APP_TYPE, game_type, PreferenceManager.getInstance().getAppVersionName())
                .flatMap(new Function<JSONObject, ObservableSource<List<TabGameModel>>>() {
                    @Override
                    public ObservableSource<List<TabGameModel>> apply(JSONObject jsonObject) throws Exception {

                        // getIntValue yields 0 when code is absent, so such a response falls
                        // through to the error branch.
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            JSONArray jsons = jsonObject.getJSONArray("data");
                            if (jsons != null) {
                                List<TabGameModel> tabGameModels = new ArrayList<>();
                                // The array is serialised back to a string and parsed as a typed
                                // list. An empty data array gives an empty list, which
                                // GameTabDataDelegate treats as "clear everything".
                                tabGameModels.addAll(JSON.parseArray(jsons.toJSONString(), TabGameModel.class));
                                return Observable.just(tabGameModels);
                            }
                        }
                        // Also reached when code is 200 but data is missing; errmsg may then be
                        // null.
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });

    }

    public Observable<TabGameModel> getGameData(String gameId) {

        return mApi
                .getGameData(PLATFORM, APP_TYPE, gameId, PreferenceManager.getInstance().getAppVersionName())
                .flatMap(new Function<JSONObject, ObservableSource<TabGameModel>>() {
                    @Override
                    public ObservableSource<TabGameModel> apply(JSONObject jsonObject) throws Exception {
                        int code = jsonObject.getIntValue("code");
                        if (code == 200) {
                            JSONArray jsons = jsonObject.getJSONArray("data");
                            if (jsons != null) {
                                List<TabGameModel> tabGameModels = new ArrayList<>();
                                List<TabGameModel> datas = JSON.parseArray(jsons.toJSONString(), TabGameModel.class);
                                tabGameModels.addAll(datas);
                                // Only the first parsed game is emitted. An empty array yields a
                                // blank TabGameModel rather than an error, so callers must check
                                // its fields.
                                if (datas.size() != 0)
                                    return Observable.just(tabGameModels.get(0));
                                else
                                    return Observable.just(new TabGameModel());

                            }
                        }
                        return Observable.error(new Exception(jsonObject.getString("errmsg")));
                    }
                });
    }
}
