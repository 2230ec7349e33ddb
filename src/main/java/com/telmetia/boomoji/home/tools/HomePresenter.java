/*
 * Loads the sticker list behind the home screen for one gender and starts a download task for it.
 * initUiResStickerData reads stored StickerModel rows on an io thread and, when none are stored or
 * none is shown as "icon", refetches them through fetchUiResDatas. It then adds the user's selfie
 * built by addUserSelfie and hands the list to a new HomeTask on the main thread. When that task
 * finishes, initStickersData starts the discover fetches and posts UiGifDoneBus; a failed load
 * goes to HomeView.showDataError. stop() cancels the pending load and every task in the shared
 * BoomojiTaskManager.
 */
package com.telmetia.boomoji.home.tools;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.telmetia.boomoji.Profile.ProfilePhoto.StoreProfilePhoteDelegate;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfileModel_;
import com.telmetia.boomoji.Profile.ProfilePhoto.service.ProfilePhoteService;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.arcamera.arlens.server.StoreLensDelegate;
import com.telmetia.boomoji.discover.photobooth.service.PhototBoothDelegate;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.model.StickerModel_;
import com.telmetia.boomoji.discover.sticker.service.StickerService;
import com.telmetia.boomoji.discover.sticker.tools.StoreStickerDelegate;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.home.homeunity.service.HomeInfo;
import com.telmetia.boomoji.home.homeunity.service.HomeResDelegate;
import com.telmetia.boomoji.home.homeunity.service.HomeResponse;
import com.telmetia.boomoji.home.task.HomeTask;
import com.telmetia.boomoji.home.task.UiGifDoneBus;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter {

    /**
     * Told only of failures; success is reported through EventBus, not through this view.
     */
    private final HomeView homeView;
    /**
     * Replaced each time a load emits, after all earlier tasks were cleared from the manager.
     */
    HomeTask mHomeTask;
    private final CompositeDisposable compositeDisposable;
    /**
     * Box used by the load on the io thread; updateOrInsertUiResItem opens its own box inside the
     * transaction instead.
     */
    private final Box<StickerModel> stickerModelBox = BooMojiApplication.getInstance().getBoxStore()
            .boxFor(StickerModel.class);

    /**
     * Static, so it is shared by every presenter and is read by the profile callback in
     * addUserSelfie.
     */
    private static final Box<ProfileModel> boomojiProfileBox = BooMojiApplication
            .getInstance()
            .getBoxStore()
            .boxFor(ProfileModel.class);
    /**
     * Recreated on every fetchUiResDatas call.
     */
    private StickerService stickerService ;
    private ProfilePhoteService profilePhoteService ;
    private boolean isFirst = true ;
    /**
     * Used for the write transaction that replaces every stored sticker row.
     */
    private final BoxStore mBoxStore = BooMojiApplication
            .getInstance()
            .getBoxStore();
    public HomePresenter(HomeView homeView) {
        this.homeView = homeView;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Clears every task in the singleton manager, not only this presenter's HomeTask; clear()
     * rather than dispose() keeps the container usable, so a later initUiResStickerData call still
     * works.
     */
    public void stop() {
        BoomojiTaskManager.getInstance().clearAllTask();
        compositeDisposable.clear();
    }

    /**
     * The subscription is added to compositeDisposable, so stop() cancels a load already in
     * flight.
     */
    @SuppressLint("CheckResult")
    public void initUiResStickerData(final String gender) {
        Logger.d("==home task == sticker  initStickerTypeData gender:"+gender);
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<List<StickerModel>>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(final ObservableEmitter<List<StickerModel>> emitter) throws Exception {
                // Integer.parseInt throws on an empty or non-numeric gender; inside create() that
                // becomes onError and ends in showDataError. Rows come back highest order first.
                Query<StickerModel> builder = stickerModelBox.query()
                        .equal(StickerModel_.sex, Integer.parseInt(gender))
                        .orderDesc(StickerModel_.order)
                        .build();
                List<StickerModel> stickerModels = builder.find();
                builder.close();
                // A row whose show name is null would throw here and also end in onError.
                boolean hasIcon = false ;
                for (StickerModel temStickerModel: stickerModels) {
                    if (temStickerModel.getShowName().equalsIgnoreCase("icon")) {
                        hasIcon = true ;
                    }
                }
                // The size check alone is covered by the icon check, since an empty list never
                // sets hasIcon.
                if (stickerModels.size() <= 0 || !hasIcon){
                    Logger.d("==home task == sticker  initStickerTypeData stickermodlesize:we  重新拉取"+stickerModels.size());
                    // Blocking network call, allowed only because this runs on Schedulers.io(); on
                    // success it also replaces every stored sticker row.
                    List<StickerModel> stickerModels1 = fetchUiResDatas(gender);
                    boolean haveIcon = false ;
                    for (StickerModel temStickerModel: stickerModels1) {
                        if (temStickerModel.getShowName().equalsIgnoreCase("icon")) {
                            haveIcon = true ;
                        }
                    }
                    if (stickerModels1.size() <= 0 || !haveIcon){
                        Logger.d("==home task == sticker  initStickerTypeData stickermodlesize:weo 0 拉取数据失败");
                        emitter.onError(new Throwable("拉取数据失败"));
                    }else {
                        // The fetched list holds every sex, so it is filtered here; unlike the
                        // stored branch it keeps the server's order instead of order descending.
                        List<StickerModel> temStickerModelLists = new ArrayList<>();
                        for (int i = 0; i < stickerModels1.size(); i++) {
                            if (stickerModels1.get(i).getSex() == Integer.parseInt(gender)) {
                                temStickerModelLists.add(stickerModels1.get(i));
                            }
                        }
                        // A null resName means no selfie was resolved by the time of this check,
                        // so nothing is added.
                        StickerModel stickerModel = addUserSelfie();
                        if (stickerModel.getResName() != null) {
                            // The refetch wiped the box, so the selfie row has to be written
                            // again.
                            stickerModelBox.put(stickerModel);
                            temStickerModelLists.add(stickerModel);
                        }
                        emitter.onNext(temStickerModelLists);
                        emitter.onComplete();
                    }
                }else {
                    Logger.d("==home task == sticker  initStickerTypeData stickermodlesize:"+stickerModels.size());
                    StickerModel stickerModel = addUserSelfie();
                    if (stickerModel.getResName() != null) {
                        // A stored row for the same selfie is kept, with its progress; rows of
                        // other selfies are dropped.
                        boolean stored = false;
                        // The iterator is used so rows can be removed while looping. With two
                        // stored rows that have the selfie's URL, the first is kept and the second
                        // is removed, because stored is already true.
                        for (Iterator<StickerModel> it = stickerModels.iterator(); it.hasNext(); ) {
                            StickerModel oldSelfie = it.next();
                            if ("selfie".equals(oldSelfie.getExtraInfo())) {
                                if (!stored && stickerModel.getDownloadUrl().equals(oldSelfie.getDownloadUrl())) {
                                    stored = true;
                                } else {
                                    stickerModelBox.remove(oldSelfie);
                                    it.remove();
                                }
                            }
                        }
                        // With no matching row, the new selfie is stored and appended after the
                        // others.
                        if (!stored) {
                            stickerModelBox.put(stickerModel);
                            stickerModels.add(stickerModel);
                        }
                    }

                    emitter.onNext(stickerModels);
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<StickerModel>>() {
                    @Override
                    public void accept(List<StickerModel> stickerModels) throws Exception {
                        Logger.d("==home task == sticker  initStickerTypeData stickermodlesize: 开始task"+stickerModels.size());
                        // Clearing first leaves one HomeTask in the manager even when loads
                        // repeat.
                        BoomojiTaskManager.getInstance().clearAllTask();
                        mHomeTask = new HomeTask(stickerModels);
                        BoomojiTaskManager.getInstance().addTask(mHomeTask);
                        // gender is captured here so the finish listener can pass it on to
                        // initStickersData.
                        mHomeTask.addTaskFinishListener(
                                () -> initStickersData(gender)
                        );
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No retry is made; the view decides what to do.
                        homeView.showDataError();
                    }
                }));

    }

    /**
     * Runs the request synchronously, so it must not be called on the main thread. A failed
     * response or an IOException returns an empty list and leaves the store untouched.
     */
    public List<StickerModel> fetchUiResDatas(String gender){
        stickerService = new StickerService();
        List<StickerModel> stickerModels = new ArrayList<>() ;
        int sexValue = -1;
        if (!gender.equalsIgnoreCase("")&&!gender.equalsIgnoreCase("0")) {
            sexValue = Integer.parseInt(gender);
        }
        retrofit2.Call<HomeResponse<List<HomeInfo<StickerModel>>>> stickerGif = stickerService.getApi().getUiResourceStickers(3,"android","boomoji","uires") ;
        try {
            retrofit2.Response<HomeResponse<List<HomeInfo<StickerModel>>>> response = stickerGif.execute() ;
            if (response.isSuccessful()) {
                // Flattens the groups: each sticker takes its group's type, and stickers without a
                // download URL are dropped. For example, groups of 3 and 2 items with one URL
                // missing give 4 stickers.
                for (int i =0;i<response.body().getData().size();i++) {
                    List<StickerModel> stickerModel = new ArrayList<>();
                    String type = response.body().getData().get(i).getType() ;
                    for (StickerModel stickerModel1:response.body().getData().get(i).getInfo()) {
                        if (stickerModel1.getDownloadUrl()!=null){
                            stickerModel1.setType(type);
                            stickerModel.add(stickerModel1);
                        }
                    }

                    stickerModels.addAll(stickerModel);
                }
                // A successful response with no usable items still runs this and empties the box.
                updateOrInsertUiResItem(stickerModels);
                return stickerModels ;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stickerModels ;
    }

    /**
     * Within one transaction it copies stored rows onto matching incoming ones, then removes all
     * rows and puts the list, so the box ends up holding exactly the incoming list.
     */
    private void updateOrInsertUiResItem(List<StickerModel> list) {
        Logger.d("==home task == sticker  initStickerTypeData 同步拉取插入数据库"+list.size());
        mBoxStore.runInTx(new Runnable() {
            @Override
            public void run() {
                Box<StickerModel> stickerModelBox = mBoxStore.boxFor(StickerModel.class);
                List<StickerModel> curStickerModels = stickerModelBox.getAll();
                for (StickerModel stickerModel : list) {
                    for (StickerModel curSticker : curStickerModels) {
                        // A pair is matched only when both stickerIds are non-empty and the entity
                        // ids are equal.
                        if (curSticker != null && stickerModel != null && !TextUtils.isEmpty(curSticker.getStickerId()) && !TextUtils.isEmpty(stickerModel.getStickerId()) && curSticker.getId() == stickerModel.getId()) {
                            curSticker.copy(stickerModel);
                        }
                    }
                }
                stickerModelBox.removeAll();
                stickerModelBox.put(list);
            }
        });
    }

    /**
     * 添加用户头像 类型为selfie gif
     */
    private StickerModel addUserSelfie() {
        String selfieStr = BooMojiApplication.getLocalData().getString(Constant.USER_SELFIE);
        StickerModel stickerModel = new StickerModel();
        Logger.d("==home task == sticker  user selfie:"+selfieStr);
        // Only a non-empty value that is not an http URL is looked up; otherwise an empty model
        // with a null resName is returned.
        if (!"".equalsIgnoreCase(selfieStr) &&!selfieStr.startsWith("http")) {
            // The stored sex must parse as an int, or this throws to the caller.
            int sexTemp = Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX));
            Query<ProfileModel> builder = boomojiProfileBox.query().equal(ProfileModel_.sex,sexTemp).equal(ProfileModel_.resName,selfieStr).build();
            ProfileModel profileModel =
                    builder.findFirst();
            builder.close();
            // With no stored profile, a callback is registered and a profile fetch is started.
            // Fields set in complete() land on the object already returned, so the caller sees
            // them only if complete() ran before it read getResName().
            if (profileModel==null) {
                StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).addCallback(new StoreStickerDelegate.Callback() {
                    @Override
                    public void complete() {
                        Logger.d("==home task == sticker  user selfie:Profile is  comple  ");
                        Query<ProfileModel> builder = boomojiProfileBox.query().equal(ProfileModel_.sex,sexTemp).equal(ProfileModel_.resName,selfieStr).build();
                        ProfileModel profileModel =
                                builder.findFirst();
                        builder.close();
                        if (profileModel != null) {
                            Logger.d("==home task == sticker  user selfie:Profile is  comple  1111");
                            if (profileModel.getDownloadUrl()!=null) {
                                Logger.d("==home task == sticker  user selfie:Profile is  comple  122222");
                                stickerModel.setDownloadUrl(profileModel.getDownloadUrl());
                                stickerModel.setShowName(selfieStr);
                                stickerModel.setResName(selfieStr);
                                stickerModel.setStickerId(profileModel.getId());
                                stickerModel.setSex(sexTemp);
                                stickerModel.setType("uires");
                                stickerModel.setStatus(0);
                                // initUiResStickerData finds old selfie rows by this "selfie"
                                // marker.
                                stickerModel.setExtraInfo("selfie");
                                BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE,selfieStr);
                            }else {
                                // Clearing the stored value makes later calls skip the lookup,
                                // since an empty value fails the check above.
                                BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE,"");
                            }
                        }else {
                            BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE,"");
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
                StoreProfilePhoteDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
            }else {
                // A stored profile without a download URL gives no selfie and clears the stored
                // value.
                if (profileModel.getDownloadUrl()!=null) {
                    Logger.d("==home task == sticker  user selfie:selfie download url"+profileModel.getDownloadUrl()+"---"+profileModel.getType());
                    stickerModel.setDownloadUrl(profileModel.getDownloadUrl());
                    stickerModel.setShowName(selfieStr);
                    stickerModel.setResName(selfieStr);
                    stickerModel.setStickerId(profileModel.getId());
                    stickerModel.setSex(sexTemp);
                    stickerModel.setType("uires");
                    stickerModel.setStatus(0);
                    stickerModel.setExtraInfo("selfie");
                    BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE,selfieStr);
                }else {
                    BooMojiApplication.getLocalData().setString(Constant.USER_SELFIE,"");
                }
            }
        }
        Logger.d("==home task == sticker  user selfie:Profile is  selfmodel"+stickerModel.getExtraInfo()+"----"+stickerModel.getDownloadUrl());
        return stickerModel;
    }

    /**
     * Runs once the HomeTask finishes; the gender argument is not used.
     */
    final void initStickersData(String gender) {
        getDiscoverDatas();
        Logger.d("==home task == sticker  initStickersData");

        // Set after the discover fetches are started, not after they complete.
        BooMojiApplication.getLocalData().setBoolean(Constant.IS_PROFILE_UPLOAD_SUCCESS, true);
        //下载完成通知首页ui刷新数据
        EventBus.getDefault().post(new UiGifDoneBus());

    }

    public void initStickerTypeData(final String gender) {

    }




    /**
     * Starts six fetches, passing null where a callback is taken, so no results come back to this
     * presenter.
     */
    private void getDiscoverDatas() {
        HomeResDelegate.instance(BooMojiApplication.getAppContext())
                .fetchHomeResDatas();
        Logger.d("￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥￥boomoji 开始拉取数据");
        StoreStickerDelegate.instance().fetchDatas(BooMojiApplication.getAppContext());
        StoreLensDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(3, null);
        VrFilmDataDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
        PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchDatas(null);
        PhototBoothDelegate.instance(BooMojiApplication.getAppContext()).fetchEditBundleDatas(null);
    }
}
