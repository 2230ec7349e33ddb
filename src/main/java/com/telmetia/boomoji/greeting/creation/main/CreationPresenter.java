/*
 * Loads the user's greetings for the view, first from the local ObjectBox store and then from the
 * greeting API, making sure each has its voice file and unpacked resource on disk. getGreetings
 * works on the io scheduler: it re-downloads missing files for stored greetings, saves them, shows
 * them on the main thread, and then starts updateLocalGreetings to refresh them from the server in
 * the background. When the store holds no greetings with a voice URL, getGreetingFromNetwork loads
 * the server list instead. When the server answers with code 200, both network paths merge its
 * fields into stored entries with the same resource name and pass unmatched server entries to
 * deleteGreeting. Every subscription goes into one CompositeDisposable, which onStop clears.
 */
package com.telmetia.boomoji.greeting.creation.main;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.api.ResponseData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo_;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreationPresenter extends CreationContract.Presenter {

    private final CreationContract.View mView;
    private final GreetingService mGreetingService;
    private final CompositeDisposable mCompositeDisposable;
    /**
     * ObjectBox box for GreetingInfo taken from the application's BoxStore; all reads and writes
     * of greetings in this class go through it.
     */
    private final Box<GreetingInfo> mGreetingInfoBox;

    /**
     * Folder passed to unzipFile as the unpack target, taken from the file manager's sticker
     * bundle path.
     */
    private String UNZIP_PATH;
    /**
     * Folder passed to downloadVoice for voice files.
     */
    private String PATH;

    /**
     * Needs the application instance and its BoxStore to exist already, since both are read here
     * rather than passed in.
     */
    public CreationPresenter(CreationContract.View view) {
        this.mView = view;
        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        UNZIP_PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getstickerBundlePath();
        mCompositeDisposable = new CompositeDisposable();
        mGreetingService = new GreetingService();
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getGreetingAudoPath();
    }

    @Override
    public void getGreetings() {
        // The whole local pass, including blocking downloads and unzipping, runs inside the
        // emitter on the io scheduler; an exception thrown here, such as a failed parse of the
        // stored Constant.SEX value, reaches the error callback and shows the failure view.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<List<GreetingInfo>>) observableEmitter -> {
            // Only greetings with a voice URL are read, highest sort first; for example, stored
            // sort values 5, 2 and 9 come back in the order 9, 5, 2.
            List<GreetingInfo> localGreetings = mGreetingInfoBox.query().notNull(GreetingInfo_.voiceUrl).orderDesc(GreetingInfo_.sort).build().find();
            if (localGreetings.size() > 0) {
                List<GreetingInfo> temp = new ArrayList<>();
                for (GreetingInfo greeting : localGreetings) {
                    if (greeting.getVoiceUrl() != null) {
                        if (greeting.getLocalVoicePath() == null) {
                            // A missing voice file is fetched again; a failed download reports an
                            // error and ends the load.
                            String localVoicePath = GreetingInfoUtil.downloadVoice(greeting, PATH);
                            if (localVoicePath != null) {
                                greeting.setLocalVoicePath(localVoicePath);
                            } else {
                                observableEmitter.onError(new IllegalArgumentException("声音下载失败"));
                                return;
                            }
                        } else {
                            // A recorded voice path whose file was removed from disk is treated
                            // like a missing path and downloaded again.
                            File file = new File(greeting.getLocalVoicePath());
                            if (!file.exists()) {
                                String path = GreetingInfoUtil.downloadVoice(greeting, PATH);
                                if (path != null) {
                                    greeting.setLocalVoicePath(path);
                                } else {
                                    observableEmitter.onError(new IllegalArgumentException("声音下载失败"));
                                    return;
                                }
                            }
                        }
                        // Resource failures, unlike voice failures, do not end the load: if the
                        // download or the unzip returns null, the greeting is kept with its old
                        // zip path.
                        if (greeting.getLocalZipPath() == null) {
                            String localPath = GreetingInfoUtil.downloadResource(greeting);
                            if (localPath != null) {
                                greeting.setLocalPath(localPath);
                                // unzipFile gets the downloaded archive, the unpack folder and the
                                // integer parsed from the locally stored Constant.SEX value.
                                String unzipFile = GreetingInfoUtil.unzipFile(localPath, UNZIP_PATH, Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                                if (unzipFile != null) {
                                    greeting.setLocalZipPath(unzipFile);
                                }
                            }
                        } else {
                            // An existing zip path is checked on disk, so a deleted unpacked
                            // folder leads to a fresh download and unzip.
                            File file = new File(greeting.getLocalZipPath());
                            if (!file.exists()) {
                                String localPath = GreetingInfoUtil.downloadResource(greeting);
                                if (localPath != null) {
                                    greeting.setLocalPath(localPath);
                                    String unzipFile = GreetingInfoUtil.unzipFile(localPath, UNZIP_PATH, Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                                    if (unzipFile != null) {
                                        greeting.setLocalZipPath(unzipFile);
                                    }
                                }
                            }
                        }
                        temp.add(greeting);
                    }
                }
                // If nothing survived the voice URL check, loading falls back to the server and
                // this stream emits nothing itself.
                if (temp.size() == 0) {
                    getGreetingFromNetwork();
                } else {
                    // Saving writes the new local paths back, so the next load finds the files and
                    // skips the downloads.
                    mGreetingInfoBox.put(temp);
                    observableEmitter.onNext(temp);
                    observableEmitter.onComplete();
                }

            } else {
                // Completing before the network call means the subscriber's onNext never runs, so
                // updateLocalGreetings is not started; getGreetingFromNetwork reports to the view
                // through its own subscription.
                observableEmitter.onComplete();
                getGreetingFromNetwork();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The view first gets the stored greetings, then a background refresh updates
                    // the store; that refresh never calls the view.
                    mView.showGreetings(data);
                    updateLocalGreetings();
                }, throwable -> {
                    Logger.e(throwable, "==greetibng== 从本地获取我的greeting 出错");
                    mView.showGreetingFailure();
                }));
    }

    /**
     * Fetches the server list and keeps only entries whose resource name matches a stored
     * greeting. For each match it copies id, visibility, sort and gv, downloads the voice again
     * whenever the server sends a voice URL, and downloads the resource only if no zip path is
     * recorded. The matched greetings are saved and shown.
     */
    private void getGreetingFromNetwork() {
        mCompositeDisposable.add(mGreetingService.getGreetingApi().getGreeting().subscribeOn(Schedulers.io())
                .map(responseData -> {
                    Logger.d("==greeting== 获取到我的greeting 结果 " + JSON.toJSONString(responseData));
                    List<GreetingInfo> greetingInfos = new ArrayList<>();
                    // A code other than 200 leaves the list empty, so the view shows the empty
                    // state rather than a failure.
                    if (responseData.getCode() == 200) {
                        List<GreetingInfoRequest> data = responseData.getData();
                        List<GreetingInfoRequest> infos = new ArrayList<>();
                        // A null data list throws NullPointerException here, which the error
                        // callback turns into the failure view.
                        for (GreetingInfoRequest greetingInfoRequest : data) {
                            //查询本地是否有相同的资源
                            GreetingInfo first = mGreetingInfoBox.query().equal(GreetingInfo_.resName, greetingInfoRequest.getResName()).build().findFirst();
                            if (first != null) {
                                first.setGreetingId(greetingInfoRequest.getId());
                                first.setVisible(greetingInfoRequest.isVisible());
                                first.setSort(greetingInfoRequest.getSort());
                                first.setGv(greetingInfoRequest.getGv());
                                if (greetingInfoRequest.getVoiceUrl() != null) {
                                    first.setVoiceUrl(greetingInfoRequest.getVoiceUrl());
                                    String localVoicePath = GreetingInfoUtil.downloadVoice(first, PATH);
                                    if (localVoicePath != null) {
                                        first.setLocalVoicePath(localVoicePath);
                                    } else {
                                        // One failed voice download fails the whole load, and the
                                        // error callback shows the failure in the view.
                                        throw new IllegalArgumentException("声音下载失败");
                                    }
                                }
                                // Unlike getGreetings, an existing zip path is not checked on disk
                                // here.
                                if (first.getLocalZipPath() == null) {
                                    String localPath = GreetingInfoUtil.downloadResource(first);
                                    if (localPath != null) {
                                        first.setLocalPath(localPath);
                                        String unzipFile = GreetingInfoUtil.unzipFile(localPath, UNZIP_PATH, Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                                        if (unzipFile != null) {
                                            first.setLocalZipPath(unzipFile);
                                        }
                                    }
                                }
                                greetingInfos.add(first);
                            } else {
                                infos.add(greetingInfoRequest);
                            }
                        }
                        // Only matched entries are saved. Unmatched server entries are never shown
                        // and go to deleteGreeting.
                        if (greetingInfos.size() > 0) {
                            mGreetingInfoBox.put(greetingInfos);
                        }
                        //删除多余的数据
                        deleteGreeting(infos);
                    }
                    return greetingInfos;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // For example, if the server returns three entries and two match stored
                    // resource names, the view shows those two; with no matches it shows the empty
                    // state.
                    if (data.size() > 0) {
                        mView.showGreetings(data);
                    } else {
                        mView.showGreetingsEmpty();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.d("==greeting== 拉取数据出错");
                    mView.showGreetingFailure();
                }));
    }

    /**
     * Same merge as getGreetingFromNetwork, with three differences: sort is not copied, so the
     * order shown by getGreetings stays; a failed voice download is not an error, because the path
     * is set to whatever downloadVoice returned; and with no observeOn the result is only logged
     * and the view is never called.
     */
    private void updateLocalGreetings() {
        mCompositeDisposable.add(mGreetingService.getGreetingApi().getGreeting().subscribeOn(Schedulers.io())
                .map(responseData -> {
                    Logger.d("==greeting== 获取到我的greeting 结果 " + JSON.toJSONString(responseData));
                    List<GreetingInfo> greetingInfos = new ArrayList<>();
                    if (responseData.getCode() == 200) {
                        List<GreetingInfoRequest> data = responseData.getData();
                        List<GreetingInfoRequest> infos = new ArrayList<>();
                        for (GreetingInfoRequest greetingInfoRequest : data) {
                            //查询本地是否有相同的资源
                            GreetingInfo first = mGreetingInfoBox.query().equal(GreetingInfo_.resName, greetingInfoRequest.getResName()).build().findFirst();
                            if (first != null) {
                                first.setGreetingId(greetingInfoRequest.getId());
                                first.setVisible(greetingInfoRequest.isVisible());
                                first.setGv(greetingInfoRequest.getGv());
                                if (greetingInfoRequest.getVoiceUrl() != null) {
                                    first.setVoiceUrl(greetingInfoRequest.getVoiceUrl());
                                    first.setLocalVoicePath(GreetingInfoUtil.downloadVoice(first, PATH));
                                }
                                if (first.getLocalZipPath() == null) {
                                    String localPath = GreetingInfoUtil.downloadResource(first);
                                    if (localPath != null) {
                                        first.setLocalPath(localPath);
                                        String unzipFile = GreetingInfoUtil.unzipFile(localPath, UNZIP_PATH, Integer.parseInt(BooMojiApplication.getLocalData().getString(Constant.SEX)));
                                        if (unzipFile != null) {
                                            first.setLocalZipPath(unzipFile);
                                        }
                                    }
                                }
                                greetingInfos.add(first);
                            } else {
                                infos.add(greetingInfoRequest);
                            }
                        }
                        if (greetingInfos.size() > 0) {
                            mGreetingInfoBox.put(greetingInfos);
                        }
                        //删除多余的数据
                        deleteGreeting(infos);
                    }
                    return greetingInfos;
                })
                .subscribe(data -> {
                    Logger.d("==greeting== 资源更新成功");
                }, throwable -> {
                    throwable.printStackTrace();
                    Logger.d("==greeting== 拉取数据出错");
                }));
    }

    @Override
    protected void deleteGreeting(List<GreetingInfoRequest> deleteList) {
        if (deleteList.size() == 0) {
            return;
        }
        ResponseData<List<GreetingInfoRequest>> responseData = new ResponseData<>();
        responseData.setData(deleteList);
        Logger.d("==greeting== 删除greeting 请求参数 " + JSON.toJSONString(responseData));
        mCompositeDisposable.add(mGreetingService.getGreetingApi().deleteGreeing(responseData).subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    if (data.getCode() == 200) {
                        Logger.d("==greeting== 删除成功");
                    } else {
                        Logger.d("==greeting== 删除失败");
                    }
                }, throwable -> {
                    Logger.d("==greeting== 删除失败");
                }));
    }

    /**
     * clear disposes every pending load, download and delete but leaves the CompositeDisposable
     * usable, so getGreetings can run again after a stop.
     */
    protected void onStop() {
        mCompositeDisposable.clear();
    }
}
