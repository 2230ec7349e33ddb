/*
 * Keeps the locally stored list of profile photo models in step with the server, through one
 * process-wide instance. fetchDatas compares the stored resource version with the server's. Only
 * when they differ is the full list fetched and written to ObjectBox in one transaction, and the
 * new version number is saved. A state field records whether the last fetch is running, failed or
 * finished, and a single callback plus an optional action are told when it completes or fails.
 */
package com.telmetia.boomoji.Profile.ProfilePhoto;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfilePhoteService;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class StoreProfilePhoteDelegate {

    private static final String TAG = "StoreProfilePhoteDelega";
    /**
     * Moves from STATE_START to STATE_FETCHING when fetchDatas starts, then to STATE_SUCCESS or
     * STATE_FAILED as the stream ends.
     */
    private int state;
    private static final int STATE_START = 1;
    private static final int STATE_FETCHING = 2;
    private static final int STATE_FAILED = 3;
    private static final int STATE_SUCCESS = 4;
    private ProfilePhoteService mProfilePhoteService;
    private BoxStore mBoxStore;
    private StoreStickerDelegate.Callback mCallback;
    private int mResVersion;
    /**
     * Server version read in the flatMap and saved by updateOrInsert once the new list is stored.
     */
    private int newResVersion;
    private static StoreProfilePhoteDelegate sHolder;
    private static final Box<ProfileModel> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ProfileModel.class);

    private StoreProfilePhoteDelegate(Context context) {
        this.state = STATE_START;
        this.mProfilePhoteService = new ProfilePhoteService();
        this.mBoxStore=BooMojiApplication.getInstance().getBoxStore();
        this.context = context;

    }

    private Context context;

    /**
     * Synchronized lazy singleton; the context of the first call is kept and later arguments are
     * ignored.
     */
    public static synchronized StoreProfilePhoteDelegate instance(Context context) {
        if (sHolder == null) {
            sHolder = new StoreProfilePhoteDelegate(context);
        }
        return sHolder;
    }

    public void fetchDatas(Action action) {
        this.state = STATE_FETCHING;
        // A negative stored version is raised to 0, so a stored -1 is sent as 0; a server answer
        // of 5 then differs and triggers the full fetch.
        mResVersion = BooMojiApplication.getLocalData().getInt(LocalData.PROFILE_PHOTE_RES_VERSION);

        if (mResVersion < 0){
            mResVersion=0;
        }
        mProfilePhoteService.checkVersion(mResVersion)
                .flatMap(new Function<JSONObject, ObservableSource<List<ProfileModel>>>() {
                    @Override
                    public ObservableSource<List<ProfileModel>> apply(JSONObject jsonObject) throws Exception {
                        newResVersion = jsonObject.getIntValue("res_version");
                        Logger.d("==home task == sticker  profileProfile get ResVersion:" + mResVersion+"nv:"+newResVersion);
                        if (newResVersion != mResVersion) {
                            Logger.d("==home task == sticker  profileProfile is change newResVersion:" + newResVersion);
                            return mProfilePhoteService.getAllProfilePhote(1);
                        }
                        // On the same version the empty stream completes without emitting, so
                        // neither updateOrInsert nor removeAll runs, but the completion steps
                        // still do.
                        return Observable.empty();

                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        state = STATE_SUCCESS;
                        if (action != null) {
                            action.run();
                        }

                        if (mCallback != null) {
                            mCallback.complete();      //回调
                            LogUtil.e("ProfileDelegate:","Profile is done");
                        }
                    }
                })
                .subscribe(new Consumer<List<ProfileModel>>() {
                    @Override
                    public void accept(List<ProfileModel> profilePhotes) throws Exception {
                        if (profilePhotes != null && profilePhotes.size() > 0) {
                            Logger.d("==home task == sticker  profileProfile is updata");
                            for (ProfileModel s:profilePhotes){
                                Logger.d("==home task == sticker  profile"+s.getResName()+"order"+s.getOrder() +"sex:"+s.getSex());
                            }
                            updateOrInsert(profilePhotes);

                        }else {
                            // An empty fetched list clears every stored profile model without
                            // changing the saved version.
                            mBoxStore.boxFor(ProfileModel.class).removeAll();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        state = STATE_FAILED;
                        if (mCallback != null) {
                            mCallback.error(throwable.getMessage());
                        }
                    }
                });
    }

    private void updateOrInsert(final List<ProfileModel> profileStickers) {
        // Run in one ObjectBox transaction so the clear and the insert below are applied together.
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                final Box<ProfileModel> box = mBoxStore.boxFor(ProfileModel.class);
                List<ProfileModel> all = box.getAll();
                //从新数据中取出已下载好的数据
                for (ProfileModel profileSticker : profileStickers) {
                    // Each fetched item is matched with stored items by equal non-empty id, and
                    // copy is called on the stored item with the fetched one; items with null or
                    // empty ids are never matched.
                    for (ProfileModel cloudSticker : all) {
                        if (cloudSticker!=null && profileSticker!=null){
                            if (!TextUtils.isEmpty(cloudSticker.getId()) && !TextUtils.isEmpty(profileSticker.getId())){
                                if (cloudSticker.getId().equals(profileSticker.getId())){
                                    cloudSticker.copy(profileSticker);
                                }
                            }
                        }
                    }
                }
                // The stored rows are then replaced wholesale by the fetched list. Saving the new
                // version means the next fetchDatas refetches only when the server version changes
                // again.
                box.removeAll();
                box.put(profileStickers);
                BooMojiApplication.getLocalData().setInt(LocalData.PROFILE_PHOTE_RES_VERSION,newResVersion);
                Logger.d("==home task == sticker  profileProfile is updata done newResVersion"+newResVersion);
            }
        });

    }


    public boolean isFetchFaild() {
        return state == STATE_FAILED;
    }

    public boolean isFetching() {
        return state == STATE_FETCHING;
    }

    /**
     * Only one callback is held; a new call replaces the previous one, and null turns callbacks
     * off.
     */
    public void addCallback(StoreStickerDelegate.Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        void complete();

        void error(String message);
    }
}
