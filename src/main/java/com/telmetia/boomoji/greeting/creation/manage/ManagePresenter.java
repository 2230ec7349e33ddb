/*
 * Loads the user's greetings from the ObjectBox store and saves a reordered list both to the
 * server and back to the store, reporting the outcome to the View. Both operations run on the io
 * scheduler and deliver their results on the main thread, and each subscription is kept in
 * mCompositeDisposable, which the screen's onDestroy disposes.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.greeting.api.GreetingService;
import com.telmetia.boomoji.greeting.api.ResponseData;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfoRequest;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManagePresenter extends ManageContract.Presenter {
    private final ManageContract.View mView;
    private final GreetingService mGreetingService;
    private final Box<GreetingInfo> mGreetingInfoBox;

    /**
     * Collects the subscriptions of both operations.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ManagePresenter(ManageContract.View view) {
        mGreetingInfoBox = BooMojiApplication.getInstance().getBoxStore().boxFor(GreetingInfo.class);
        mView = view;
        mGreetingService = new GreetingService();
    }

    @Override
    protected void getGreetings() {
        // Reads every stored greeting off the main thread, keeps those with a non-null voice URL
        // and sorts them by sort value, highest first.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<List<GreetingInfo>>) emitter -> {
            List<GreetingInfo> greetingInfos = mGreetingInfoBox.query().build().find();
            // When the store is empty nothing is emitted, so showGreetingInfo is not called and
            // the screen's list keeps only its header.
            if (greetingInfos.size() > 0) {
                //有序队列
                List<GreetingInfo> newGreetingInfos = new ArrayList<>();
                for (GreetingInfo mGreetingInfo : greetingInfos) {
                    if (mGreetingInfo.getVoiceUrl() != null) {
                        newGreetingInfos.add(mGreetingInfo);
                    }
                }
                Collections.sort(newGreetingInfos, (o1, o2) -> {
                    if (o1 == null) {
                        return 1;
                    }
                    if (o2 == null) {
                        return -1;
                    }
                    // Descending order: sorts 1, 3, 2 come out as 3, 2, 1. Null entries are placed
                    // last.
                    return o2.getSort() - o1.getSort();
                });
                emitter.onNext(newGreetingInfos);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingInfoList -> {
                            mView.showGreetingInfo(greetingInfoList);
                        }, error -> {
                            Logger.d("==" + "greetibng" + "== 从本地获取我的greeting 出错");
                        }
                ));
    }

    @Override
    protected void updateGreetings(List<GreetingInfo> greetingInfos) {
        // Each greeting's id, voice URL, sort, names and gv are copied into a request that is
        // always marked visible, and the list is sent wrapped in a ResponseData as the request
        // body.
        List<GreetingInfoRequest> greetingInfoRequests = new ArrayList<>();
        for (GreetingInfo greetingInfo : greetingInfos) {
            GreetingInfoRequest greetingInfoRequest = new GreetingInfoRequest();
            greetingInfoRequest.setId(greetingInfo.getGreetingId());
            greetingInfoRequest.setVoiceUrl(greetingInfo.getVoiceUrl());
            greetingInfoRequest.setSort(greetingInfo.getSort());
            greetingInfoRequest.setResName(greetingInfo.getResName());
            greetingInfoRequest.setShowName(greetingInfo.getShowName());
            greetingInfoRequest.setVisible(true);
            greetingInfoRequest.setGv(greetingInfo.getGv());
            greetingInfoRequests.add(greetingInfoRequest);
        }
        ResponseData<List<GreetingInfoRequest>> responseData = new ResponseData();
        responseData.setData(greetingInfoRequests);
        Logger.d("==greeting== " + "更新greeting 请求参数 " + JSON.toJSONString(responseData));

        mCompositeDisposable.add(mGreetingService.getGreetingApi()
                .updateGreeting(responseData)
                .subscribeOn(Schedulers.io())
                .map(greetingList -> {
                    // On code 200 the greetings, carrying their new sort values, are written back
                    // to the store on the io thread before the view hears of success, so the next
                    // getGreetings returns the saved order.
                    if (greetingList.getCode() == 200) {
                        mGreetingInfoBox.put(greetingInfos);
                    }
                    return greetingList;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(greetingList2 -> {
                    // Any other code, or a failed call, reports failure; the store is written only
                    // on code 200.
                    if (greetingList2.getCode() == 200) {
                        Logger.d("==greeting== " + "更新成功");
                        mView.showUpdateGreetings();
                    } else {
                        Logger.d("==greeting== " + "更新失败");
                        mView.showUpdateGeetingsFailure();

                    }
                }, error -> {
                    Logger.d("==greeting== " + "更新失败");
                    mView.showUpdateGeetingsFailure();
                }));

    }

    @Override
    protected void onDestroy() {
        // dispose() also drops a load that the screen's delayed start begins after this, so no
        // result reaches the destroyed screen.
        mCompositeDisposable.dispose();
    }
}
