/*
 * Keeps the local ObjectBox copy of the theater catalogue in step with the server and reports the
 * outcome to one callback. fetchDatas reads the last saved resource version and asks the server
 * whether it changed. Only when it changed does it download the full list, flattening each
 * category and its nested entries into two tables. The state field records whether a fetch is
 * running, failed or finished, and isFetching and isFetchFaild read it. The new version is saved
 * only when the chain completes, so a failed run leaves the old version in place and the next call
 * checks again.
 */
package com.telmetia.boomoji.discover.vrfilm.server;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.vrfilm.model.ThreaterInfoData;
import com.telmetia.boomoji.discover.vrfilm.model.ThreaterResponseData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreatTypeLocalData;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责VR影院对应的所有数据同步，成功失败都需要进
 * 行回调
 */

public class VrFilmDataDelegate {

    private static final String TAG = "VrFilmDataDelegate";

    /**
     * Only STATE_FETCHING and STATE_FAILED are ever tested; START and SUCCESS both read as neither
     * fetching nor failed.
     */
    private static final int STATE_START = 1;
    private static final int STATE_FETCHING = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_SUCCESS = 4;

    private VrFilmDataDelegate(Context context) {
        this.mContext = context;
    }

    private static VrFilmDataDelegate sHolder;

    private Context mContext;

    final Box<ThreatTypeLocalData> mThreatTypeLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreatTypeLocalData.class);

    final Box<ThreaterInfoLocalData> mThreaterInfoLocalDataBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);

    private VrfilmService mVrfilmService = new VrfilmService();

    private int state = STATE_START;

    /**
     * Lazily creates the single instance under the class lock; only the first caller's context is
     * kept and later arguments are ignored.
     */
    public synchronized static VrFilmDataDelegate instance(Context context) {
        if (null == sHolder) {
            sHolder = new VrFilmDataDelegate(context);
        }
        return sHolder;
    }

    /**
     * Starts one asynchronous sync and returns at once; action, if not null, runs on success just
     * before the registered callback.
     */
    public void fetchDatas(Action action) {
        state = STATE_FETCHING;
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.VR_FILM_RES_VERSION);
        // A negative stored value is sent as 0, so the server always receives a non-negative
        // version.
        if (mResVersion < 0) {
            mResVersion = 0;
        }
        mVrfilmService.checkThreaterVersion(mResVersion).flatMap(new Function<JSONObject, ObservableSource<List<ThreaterResponseData>>>() {
            @Override
            public ObservableSource<List<ThreaterResponseData>> apply(JSONObject jsonObject) throws Exception {
                // A check that did not return code 200 arrives as an error instead, so it reaches
                // the error callback and neither refetches nor saves a version.
                newResVersion = jsonObject.getIntValue("res_version");
                // Example: stored 0 and server reports 3, so the list is downloaded; if both are 3
                // the chain completes without items and the tables are left untouched.
                if (newResVersion != mResVersion) {
                    LogUtil.e("==threater== ", "==threater==  is change");
                    return mVrfilmService.getThreaterList();
                }
                return Observable.empty();
            }

        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Runs only after a complete chain, whether the list was downloaded or skipped,
                // and Rx delivers any item first, so the tables are already written here.
                state = STATE_SUCCESS;
                if (action != null) {
                    action.run();
                }
                if (mCallback != null) {
                    mCallback.complete();
                }
                // The version is stored last, after action and callback have run; an error
                // anywhere skips this, keeping the older version for the next check.
                BooMojiApplication.getLocalData().setInt(LocalData.VR_FILM_RES_VERSION,newResVersion);
            }
        }).subscribe(new Consumer<List<ThreaterResponseData>>() {
            @Override
            public void accept(final List<ThreaterResponseData> list) throws Exception {
                // 数据更新了
                if (list != null && list.size() > 0) {
                    final List<ThreatTypeLocalData> mTemThreadTypes = new ArrayList<>();
                    final List<ThreaterInfoLocalData> mTemInfoDatas = new ArrayList<>();
                    LogUtil.e("VrFilmModel model" + list.toString());
                    for (ThreaterResponseData data : list) {
                        ThreatTypeLocalData modelData = new ThreatTypeLocalData();
                        modelData.setExtraInfo(data.getExtraInfo());
                        modelData.setGender(data.getGender());
                        modelData.setName(data.getName());
                        modelData.setNormalIcon(data.getNormalUrl());
                        modelData.setVisible(data.getVisible());
                        modelData.setUid(data.getUid());
                        modelData.setU3dType(data.getU3dType());
                        modelData.setOrder(data.getOrder());
                        modelData.setCategoryType(data.getCategoryType());
                        mTemThreadTypes.add(modelData);
                        // Each nested entry is linked to its category by copying the category uid
                        // into ThreaterInfoTypeUid.
                        for (ThreaterInfoData threaterInfoData: data.getThreaterInfoData()) {
                            ThreaterInfoLocalData threaterInfoLocalData = new ThreaterInfoLocalData();
                            threaterInfoLocalData.setExtraInfo(threaterInfoData.getExtraInfo());
                            threaterInfoLocalData.setGender(threaterInfoData.getGender());
                            threaterInfoLocalData.setIconUrl(threaterInfoData.getIconUrl());
                            threaterInfoLocalData.setIsDefault(threaterInfoData.getIsDefault());
                            threaterInfoLocalData.setLastAppVersion(threaterInfoData.getLastSupAppVersion());
                            threaterInfoLocalData.setLockStatus(threaterInfoData.getLockStatus());
                            threaterInfoLocalData.setLockType(threaterInfoData.getLockType());
                            threaterInfoLocalData.setOrder(threaterInfoData.getOrder());
                            threaterInfoLocalData.setResName(threaterInfoData.getResName());
                            threaterInfoLocalData.setShowName(threaterInfoData.getShowName());
                            threaterInfoLocalData.setSize(threaterInfoData.getSize());
                            threaterInfoLocalData.setUserCount(threaterInfoData.getUserCount());
                            threaterInfoLocalData.setVisible(threaterInfoData.getVisible());
                            threaterInfoLocalData.setUid(threaterInfoData.getUid());
                            threaterInfoLocalData.setResVersion(threaterInfoData.getResVersion());
                            threaterInfoLocalData.setResId(threaterInfoData.getResId());
                            threaterInfoLocalData.setThreaterInfoTypeUid(modelData.getUid());
                            mTemInfoDatas.add(threaterInfoLocalData);
                        }
                    }
                    // 存到表中
                    BooMojiApplication.getInstance().getBoxStore().runInTx(() -> {
                        mThreatTypeLocalDataBox.removeAll();
                        mThreaterInfoLocalDataBox.removeAll();
                        mThreatTypeLocalDataBox.put(mTemThreadTypes);
                        mThreaterInfoLocalDataBox.put(mTemInfoDatas);
                    });

                } else {
                    mBoxStore.boxFor(ThreatTypeLocalData.class).removeAll();
                    mBoxStore.boxFor(ThreaterInfoLocalData.class).removeAll();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The message may be null, for example when the server response had no errmsg; the
                // stored version is not updated on this path.
                state = STATE_FAILED;
                if (mCallback != null) {
                    mCallback.error(throwable.getMessage());
                }
            }
        });

    }

    /**
     * Single callback slot; addCallback replaces any earlier one, and passing null silences
     * reports.
     */
    private Callback mCallback;

    BoxStore mBoxStore = BooMojiApplication.getInstance().getBoxStore();

    /**
     * Version sent in the current check; newResVersion holds the server's reply and is what gets
     * saved.
     */
    private int mResVersion;

    /**
     * Set from the reply's res_version; fastjson reads a missing key as 0, which then counts as a
     * change unless the stored version is also 0.
     */
    private int newResVersion;

    public boolean isFetchFaild() {
        return state == STATE_FAILED;
    }

    public boolean isFetching() {
        return state == STATE_FETCHING;
    }

    public void addCallback(Callback back) {
        this.mCallback = back;
    }

    public interface Callback {
        /**
         * 更新结束的时候调用
         */
        void complete();

        /**
         * 执行异常时候回调
         */
        void error(String erroeMessage);
    }

}
