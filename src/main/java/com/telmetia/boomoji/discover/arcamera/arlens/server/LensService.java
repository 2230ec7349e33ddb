/*
 * Creates LensApi from baseRetrofit and fixes channel to "android" and app_type to "boomoji" for
 * every call. Each method accepts a reply only when its code is 200, and then unwraps the data
 * field. checkVersion maps other codes to an empty object, while the list methods turn them into
 * an Observable error carrying errmsg.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.model.LensModel;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.user.net.BooRepository;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LensService extends BooRepository{
    private static final String PLATFORM="android";
    private static  final String APP_TYPE="boomoji";

    private LensApi mApi;

    public  LensService(){
        mApi=baseRetrofit().create(LensApi.class);
    }
    @Override
    protected String getBaseUrl() {
        return Constant.UnityBaseURL;
    }

    /**
     * Callers cannot tell a non-200 reply from an empty data object, since both arrive as an empty
     * JSONObject. A 200 reply without data makes apply return null, which RxJava 2 turns into an
     * error.
     */
    public Observable<JSONObject> checkVersion(int resVersion){
        return mApi.checkVersion(resVersion,PLATFORM,APP_TYPE).map(new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject jsonObject) throws Exception {
                if(jsonObject.getIntValue("code")==200){
                    return jsonObject.getJSONObject("data");
                }
                else {
                    return new JSONObject();
                }
            }
        });
    }

    /**
     * Expects data to be an array of objects, each holding an info array. All info entries are
     * parsed as LensModel and joined in order; for example, infos of 3 and 2 items give one list
     * of 5. Entries without info are skipped, so the list can be empty. A missing or empty data
     * array becomes an error.
     */
    public Observable<List<LensModel>> getLensByTypes(int sex, String type){
        return mApi.getLensByTypes(sex,PLATFORM,APP_TYPE,  type).flatMap(new Function<JSONObject, ObservableSource<List<LensModel>>>() {
            @Override
            public ObservableSource<List<LensModel>> apply(JSONObject jsonObject) throws Exception {
                if(jsonObject.getIntValue("code")==200){
                    JSONArray dataArray=jsonObject.getJSONArray("data");
                    if(dataArray!=null&&dataArray.size()>0){
                        List<LensModel> models=new ArrayList<>();
                        for (int i=0;i<dataArray.size();i++){
                            JSONArray infoArray=dataArray.getJSONObject(i).getJSONArray("info");
                            if(infoArray!=null&&infoArray.size()>0){
                                models.addAll(JSON.parseArray(infoArray.toJSONString(),LensModel.class));
                            }
                        }
                        return Observable.just(models);
                    }
                    else {
                        return  Observable.error(new Exception("http response info no data"));
                    }
                }
                else {
                    return Observable.error(new Exception(jsonObject.getString("errmsg")));
                }
            }
        });
    }

    public Observable<List<TypeModel>> getLensTypes(int sex){
        return mApi.getLensTypes(sex,PLATFORM,APP_TYPE).flatMap(new Function<JSONObject, ObservableSource<List<TypeModel>>>() {
            @Override
            public ObservableSource<List<TypeModel>> apply(JSONObject jsonObject) throws Exception {
                if(jsonObject.getIntValue("code")==200){
                    // A 200 reply without a data object makes this line throw, and RxJava passes
                    // the exception to the subscriber as an error.
                    JSONArray dataArray=jsonObject.getJSONObject("data").getJSONArray("info");
                    if(dataArray!=null&&dataArray.size()>0){
                        List<TypeModel> models= JSON.parseArray(dataArray.toJSONString(),TypeModel.class);
                        // The parsed list is cast to ArrayList for DevUtil.removeDuplicteData,
                        // whose result is emitted as the single value.
                        return  Observable.just( DevUtil.removeDuplicteData((ArrayList<TypeModel>) models));
                    }
                    else {
                        return Observable.error(new Exception("http response info no data"));
                    }
                }
                else {
                    return Observable.error(new Exception(jsonObject.getString("errmsg")));
                }
            }
        });
    }
}
