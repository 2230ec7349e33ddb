/*
 * Checks whether the server's lens resource version differs from the one saved locally and, if it
 * does, asks LensNetWork to load lens data for the new version. One shared instance is reached
 * through instance(). fetchDatas reads the saved version, sends it through
 * LensService.checkVersion and compares the reply's res_version; on completion it runs the
 * caller's action and then the registered OnComplete. A state field records the progress of the
 * latest call, and isFetching and isFetchFaild read it.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class StoreLensDelegate {
    private static StoreLensDelegate sHolder;

    private static final int STATE_START = 1;

    private static final int STATE_FETCHING = 2;

    private static final int STATE_FAILED = 3;

    private static final int STATE_SUCCESS = 4;

    private Context mContext;

    private int mResVersion;

    private int newResVersion;

    /**
     * Starts at STATE_START, so isFetching and isFetchFaild both return false until fetchDatas has
     * run.
     */
    private int state = STATE_START;

    private LensService mLensService;

    private OnComplete mOnComplete;


    private StoreLensDelegate(Context context) {
        mContext = context;
        mLensService = new LensService();
    }


    /**
     * Only the first call's context is kept, because the instance is built once and later contexts
     * are ignored.
     */
    public static synchronized StoreLensDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new StoreLensDelegate(context);
        }

        return sHolder;
    }

    public void fetchDatas(int position, Action action) {
        state = STATE_FETCHING;
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.LENS_RES_VERSION);
        // A negative saved value is sent as 0, for example -1 becomes 0.
        if (mResVersion < 0)
            mResVersion = 0;
        LogUtil.e("lenDelegate:", "request lens data");
        mLensService.checkVersion(mResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<TypeModel>>>() {
                    @Override
                    public ObservableSource<List<TypeModel>> apply(JSONObject netLensTypeList) throws Exception {
                        // fastjson's getIntValue returns 0 when the key is missing, so a reply
                        // without res_version compares as version 0.
                        newResVersion = netLensTypeList.getIntValue("res_version");
                        LogUtil.e("lenDelegate:", "res_version");
                        if (newResVersion != mResVersion) {
                            LogUtil.e("lenDelegate:", "lens is change");
                            LensNetWork.getDBInstence(mContext).getLenData(newResVersion);
                        }
                        // Each reply maps to an empty source, so no list is passed on, and the
                        // chain completes when checkVersion completes.
                        return Observable.empty();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The state is set before the callbacks run, so a listener that calls
                        // isFetching already sees false.
                        state = STATE_SUCCESS;

                        if (action != null) {
                            action.run();
                        }

                        if (mOnComplete != null) {
                            mOnComplete.complete();
                        }

                    }
                })
                .subscribe(new Consumer<List<TypeModel>>() {
                               @Override
                               public void accept(List<TypeModel> netLensTypeList) throws Exception {
                                   if (netLensTypeList != null && netLensTypeList.size() > 0) {
                                       LogUtil.e("lenTypeData:", "" + netLensTypeList.size());
                                   } else {
                                       LogUtil.e("lenTypeData:", "null");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error doOnComplete is skipped, so neither the action nor the
                                // OnComplete listener is called.
                                state = STATE_FAILED;
                                Log.e("BoomojiLens", String.valueOf(throwable.getMessage()));
                            }
                        }
                );
    }


    public boolean isFetchFaild() {
        return state == STATE_FAILED;
    }


    public boolean isFetching() {
        return state == STATE_FETCHING;
    }


    /**
     * Only one listener is held, so a new call replaces the previous one.
     */
    public void addOnComplete(OnComplete onComplete) {
        mOnComplete = onComplete;
    }


    public interface OnComplete {
        void complete();
    }
}
