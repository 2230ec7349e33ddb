/*
 * Loads the greetings for the home screen and the pop-up messages for the view. getGreetings first
 * reads stored greetings that have a voice URL from the ObjectBox box on the io thread, downloads
 * any missing voice or zip files, saves the entities back, sorts them and shows them on the main
 * thread. It then refreshes them from the server in the background. When nothing usable is stored,
 * getGreetingFromNetwork matches server records to stored entities by resName and shows those
 * instead. All subscriptions share one CompositeDisposable, which onStop clears.
 */
package com.telmetia.boomoji.home.homegreeting;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.home.popinfo.service.PopInfoService;
import com.telmetia.boomoji.user.utils.BooException;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 主页面greeting presenter
 */
public class HomeGreetingPresenter extends HomeGreetingContract.Presenter {

    /**
     * Every path reads and writes the same box, so entities refreshed from the server are the ones
     * shown on the next local load.
     */
    private final Box<GreetingInfo> mGreetingInfoBox;
    private final HomeGreetingContract.View mView;
    private final CompositeDisposable mCompositeDisposable;
    private final GreetingService mGreetingService;
    private final PopInfoService mPopInfoService;
    /**
     * Directory for downloaded greeting audio, handed to every downloadVoice call.
     */
    private String PATH;
    /**
     * Destination directory for unzipped greeting resources.
     */
    private String UNZIP_PATH;


    public HomeGreetingPresenter(HomeGreetingContract.View view) {
        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        UNZIP_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        mView = view;
        mCompositeDisposable = new CompositeDisposable();
        mGreetingService = new GreetingService();
        mPopInfoService = new PopInfoService();
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath();
    }


    /**
     * Everything inside create runs on the io thread, including downloads and unzipping, so slow
     * network work never blocks the UI. Any exception, such as a stored SEX that Integer.parseInt
     * cannot read, reaches the error callback and the view shows its empty state.
     */
    @Override
    public void getGreetings() {


        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<List<GreetingInfo>>) emitter -> {

            // Only entities with a non-null voiceUrl take part. Stored greetings without one are
            // never shown by this path.
            List<GreetingInfo> greetingInfos = mGreetingInfoBox.query().notNull(GreetingInfo_.voiceUrl).build().find();
            if (greetingInfos.size() > 0) {
                List<GreetingInfo> finalInfos = new ArrayList<>();

                // 先从本地有没有回复资源以及资源路径。
                for (GreetingInfo greetingInfo : greetingInfos) {

                    if (greetingInfo.getVoiceUrl() != null) {

                        // The voice is downloaded again when there is no local path or the file at
                        // that path is gone. Whatever downloadVoice returns, even null, is stored
                        // as the new path.
                        if (greetingInfo.getLocalVoicePath() == null) {
                            greetingInfo.setLocalVoicePath(GreetingInfoUtil.downloadVoice(greetingInfo,PATH));
                        } else {
                            File file = new File(greetingInfo.getLocalVoicePath());
                            if (!file.exists()) {
                                greetingInfo.setLocalVoicePath(GreetingInfoUtil.downloadVoice(greetingInfo,PATH));
                            }
                        }
                        // A missing zip path triggers a download without checking getUrl, while a
                        // stale path is re-downloaded only when getUrl is non-null and a sex is
                        // stored.
                        if (greetingInfo.getLocalZipPath() == null) {
                            String zipPath = GreetingInfoUtil.downloadResource(greetingInfo);
                            if (zipPath != null) {


                                greetingInfo.setLocalPath(zipPath);
                                // The raw zip location goes into localPath and the unzipped result
                                // into localZipPath. The unzip uses the stored sex as an int, so
                                // the resources follow the chosen gender. With no stored sex the
                                // zip is left unzipped until a later pass.
                                String currentSex = BooMojiApplication.getLocalData().getString(Constant.SEX);
                                if (currentSex != null && !"".equals(currentSex)) {
                                    String localPath =GreetingInfoUtil.unzipFile(zipPath, UNZIP_PATH,
                                            Integer.parseInt(currentSex));
                                    if (localPath != null) {
                                        greetingInfo.setLocalZipPath(localPath);
                                    }
                                }
                            }
                        } else {
                            File file = new File(greetingInfo.getLocalZipPath());
                            String currentSex = BooMojiApplication.getLocalData().getString(Constant.SEX);
                            if (!file.exists() && greetingInfo.getUrl() != null
                                    && currentSex != null && !"".equals(currentSex)) {
                                String zipPath = GreetingInfoUtil.downloadResource(greetingInfo);
                                if (zipPath != null) {


                                    greetingInfo.setLocalPath(zipPath);
                                    String localPath =GreetingInfoUtil.unzipFile(zipPath, UNZIP_PATH,
                                            Integer.parseInt(currentSex));
                                    if (localPath != null) {
                                        greetingInfo.setLocalZipPath(localPath);
                                    }
                                }
                            }
                        }
                        // The entity is kept even if every download failed, so finalInfos is empty
                        // only when no entity had a voice URL.
                        finalInfos.add(greetingInfo);
                    }
                }

                // In this branch the local stream emits nothing, and the network call alone
                // decides what the view shows.
                if (finalInfos.size() == 0) {
                    getGreetingFromNetwork();
                } else {

                    // Saving before sorting keeps any freshly downloaded paths for the next
                    // launch.
                    mGreetingInfoBox.put(finalInfos);
                    // Sorts by sort in descending order with nulls last. For example, sort values
                    // 3, 7 and 5 come out as 7, 5, 3.
                    Collections.sort(finalInfos, (o1, o2) -> {
                        if (o1 == null) {
                            return 1;
                        }
                        if (o2 == null) {
                            return -1;
                        }
                        return o2.getSort() - o1.getSort();
                    });

                    emitter.onNext(finalInfos);
                    emitter.onComplete();
                }
            } else {
                // The stream completes with no items, so showGreetings is not called from here and
                // the network result fills the view.
                emitter.onComplete();
                getGreetingFromNetwork();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingInfos -> {
                    // The background refresh starts only after stored greetings have been shown,
                    // so it never runs when the local list was empty.
                    mView.showGreetings(greetingInfos);
                    updateLocalGreetings();
                }, e -> {
                    // Only errors from the local read reach this branch. Network errors from the
                    // paths it starts are handled in those paths.
                    Logger.e(e, "==greetibng== 从本地获取我的greeting 出错");
                    mView.showGreetingsEmpty();
                }));
    }

    /**
     * 从后台获取greeting
     */
    private void getGreetingFromNetwork() {

        // Only a response with code 200 is processed. Server records are applied only to entities
        // already in the box with the same resName, and unknown names are skipped. Any other code
        // returns an empty list, so the view shows its empty state.
        mCompositeDisposable.add(mGreetingService.getGreetingApi().getGreeting()
                .subscribeOn(Schedulers.io())
                .map(greetings -> {

                    Logger.d("==greeting== 获取到我的greeting 结果 " + JSON.toJSONString(greetings));

                    List<GreetingInfo> greetingInfos = new ArrayList<>();

                    if (greetings.getCode() == 200) {
                        for (GreetingInfoRequest greetingInfoRequest : greetings.getData()) {
                            GreetingInfo greetingEntity = mGreetingInfoBox.query().equal(GreetingInfo_.resName, greetingInfoRequest.getResName()).build().findFirst();
                            if (greetingEntity != null) {
                                greetingEntity.setGreetingId(greetingInfoRequest.getId());
                                // In this path every matched greeting is forced visible and its
                                // sort order is taken from the server. The list is shown in
                                // response order, not re-sorted.
                                greetingEntity.setVisible(true);
                                greetingEntity.setSort(greetingInfoRequest.getSort());
                                greetingEntity.setGv(greetingInfoRequest.getGv());
                                // When the server sends a voice URL, the voice is downloaded again
                                // each time, even if a local file already exists.
                                if (greetingInfoRequest.getVoiceUrl() != null) {
                                    greetingEntity.setVoiceUrl(greetingInfoRequest.getVoiceUrl());
                                    greetingEntity.setLocalVoicePath(GreetingInfoUtil.downloadVoice(greetingEntity, PATH));
                                }
                                // Resources are fetched only when no unzipped path is recorded. A
                                // stale path that no longer exists on disk is not re-downloaded
                                // here.
                                if (greetingEntity.getLocalZipPath() == null) {
                                    String zipPath = GreetingInfoUtil.downloadResource(greetingEntity);
                                    if (zipPath != null) {


                                        greetingEntity.setLocalPath(zipPath);
                                        String currentSex = BooMojiApplication.getInstance().getLocalData().getString(Constant.SEX);
                                        // With no stored sex the zip is still recorded in
                                        // localPath but left unzipped, so localZipPath stays null
                                        // until a later pass.
                                        if (currentSex != null && !"".equals(currentSex)) {
                                            String localPath = GreetingInfoUtil.unzipFile(zipPath, UNZIP_PATH,
                                                    Integer.parseInt(currentSex));
                                            if (localPath != null) {
                                                greetingEntity.setLocalZipPath(localPath);
                                            }
                                        }
                                    }
                                }
                                greetingInfos.add(greetingEntity);
                            }
                        }

                        // Only a non-empty batch is written back to the box.
                        if (greetingInfos.size() > 0) {
                            mGreetingInfoBox.put(greetingInfos);
                        }
                    }

                    return greetingInfos;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingInfos -> {
                    if (greetingInfos.size() > 0) {
                        mView.showGreetings(greetingInfos);
                    } else {
                        mView.showGreetingsEmpty();
                    }
                }, e -> {
                    // A network failure is only logged, so the view keeps whatever it showed
                    // before.
                    e.printStackTrace();
                    Logger.d("==greeting== 拉取数据出错");
                }));
    }


    /**
     * Applies the server's greeting list to stored entities after the local list has been shown.
     * Unlike getGreetingFromNetwork, it takes visibility from the server and leaves sort
     * unchanged. There is no observeOn, so the success callback runs off the main thread and
     * touches no view.
     */
    private void updateLocalGreetings() {

        mCompositeDisposable.add(mGreetingService.getGreetingApi().getGreeting()
                .subscribeOn(Schedulers.io())
                .map(greetings -> {

                    Logger.d("==greeting== 获取到我的greeting 结果 " + JSON.toJSONString(greetings));

                    List<GreetingInfo> greetingInfos = new ArrayList<>();

                    if (greetings.getCode() == 200) {
                        List<GreetingInfoRequest> greetingInfoRequestList = greetings.getData();
                        List<String> resNameList = new ArrayList<>();
                        for (GreetingInfoRequest greetingInfoRequest : greetingInfoRequestList) {
                            GreetingInfo greetingEntity = mGreetingInfoBox.query().equal(GreetingInfo_.resName, greetingInfoRequest.getResName()).build().findFirst();
                            if (greetingEntity != null) {
                                greetingEntity.setGreetingId(greetingInfoRequest.getId());
                                // The visibility flag comes from the server here, so it can hide a
                                // greeting that getGreetingFromNetwork had made visible.
                                greetingEntity.setVisible(greetingInfoRequest.isVisible());
                                greetingEntity.setGv(greetingInfoRequest.getGv());
                                if (greetingInfoRequest.getVoiceUrl() != null) {
                                    greetingEntity.setVoiceUrl(greetingInfoRequest.getVoiceUrl());
                                    greetingEntity.setLocalVoicePath(GreetingInfoUtil.downloadVoice(greetingEntity, PATH));
                                }
                                if (greetingEntity.getLocalZipPath() == null) {
                                    String zipPath = GreetingInfoUtil.downloadResource(greetingEntity);
                                    if (zipPath != null) {


                                        greetingEntity.setLocalPath(zipPath);
                                        String currentSex = BooMojiApplication.getInstance().getLocalData().getString(Constant.SEX);
                                        if (currentSex != null && !"".equals(currentSex)) {
                                            String localPath = GreetingInfoUtil.unzipFile(zipPath, UNZIP_PATH,
                                                    Integer.parseInt(currentSex));
                                            if (localPath != null) {
                                                greetingEntity.setLocalZipPath(localPath);
                                            }
                                        }
                                    }
                                }
                                greetingInfos.add(greetingEntity);
                            } else {
                                resNameList.add(greetingInfoRequest.getResName());
                            }
                        }

                        // The updated entities are saved so the next getGreetings call reads them,
                        // but the current screen is not refreshed.
                        if (greetingInfos.size() > 0) {
                            mGreetingInfoBox.put(greetingInfos);
                        }
                    }

                    return greetingInfos;
                })
                .subscribe(greetingInfos -> {
                    // This runs for any processed response, including a non-200 code that updated
                    // nothing.
                    Logger.d("==greeting== 资源更新成功");
                }, e -> {
                    e.printStackTrace();
                    Logger.d("==greeting== 拉取数据出错");
                }));
    }


    /**
     * clear disposes every pending load and refresh but leaves the container usable, so greetings
     * or pop-ups can be requested again after a restart.
     */
    public void onStop() {
        mCompositeDisposable.clear();
    }

    /**
     * Requests pop-ups with the fixed app name "boomoji" and platform "android" for the given
     * app version, then sorts the list in place on the main thread before handing the same list to the
     * view.
     */
    @Override
    public void getPopInfo(String appVersion) {

        mCompositeDisposable.add(mPopInfoService.getPopInfoApi()
                .getPopInfo("boomoji", appVersion, "android")  //获取Pop——up消息
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PopInfoBean>() {
                    @Override
                    public void accept(PopInfoBean popInfoBean) throws Exception {
                        LOGUtils.LOGE("  /显示参数   " + popInfoBean);

                        final List<PopInfoBean.DataBean> data = popInfoBean.getData();

                        comparePopInfo(data);  //对结果进行排列

                        mView.showPopUpInfo(data); //显示Pop-Up消息，
                    }
                }, new BooException() {
                    // Failures reach a BooException whose handleException is empty, so the view is
                    // not told and keeps its current state.
                    @Override
                    protected void handleException(Throwable throwable) {
                    }
                }));


    }

    /**
     * Sorts in place so that a larger getOrder comes first. For example, orders 1, 4 and 2 end up
     * as 4, 2, 1. Any pair that contains a null compares as 0.
     */
    private void comparePopInfo(List<PopInfoBean.DataBean> popInfos) {
        Collections.sort(popInfos, new Comparator<PopInfoBean.DataBean>() {
            @Override
            public int compare(PopInfoBean.DataBean dataBean, PopInfoBean.DataBean t1) {
                if (dataBean != null && t1 != null) {
                    if (dataBean.getOrder() > t1.getOrder()) {
                        return -1;
                    } else if (dataBean.getOrder() < t1.getOrder()) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        });
    }
}
