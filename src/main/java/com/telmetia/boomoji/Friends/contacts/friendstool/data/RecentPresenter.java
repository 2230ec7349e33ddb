/*
 * Loads the recent-contacts list off the main thread and delivers it to the view on the main
 * thread. A failed load is retried by calling getAllRecentsList again from the error handler,
 * until a failure counter reaches three. The counter is a presenter field shared by every call.
 * onStop clears the container that holds each subscription.
 */
package com.telmetia.boomoji.Friends.contacts.friendstool.data;

import android.annotation.SuppressLint;

import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.user.utils.BooException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RecentPresenter extends RecentContract.Presenter {
    private final RecentContract.View view;
    private static final String MD5_DATA = "md5_data";

    private CompositeDisposable mCompositeDisposable;

    public RecentPresenter(RecentContract.View view) {
        this.view = view;
        this.mCompositeDisposable = new CompositeDisposable();
    }


    @Override
    public void onStop() {
        mCompositeDisposable.clear();
    }

    /**
     * 失败重试次数，达到 3 次后上报错误
     */
    private int recentsCount = 0;

    @SuppressLint("CheckResult")
    @Override
    public void getAllRecentsList() {
        // The subscription is added to mCompositeDisposable, so onStop cancels it.
        mCompositeDisposable.add(Observable.fromCallable(new Callable<List<EaseUser>>() {
            @Override
            public List<EaseUser> call() throws Exception {
                // Always produces a new empty list, so a successful load hands the view an empty
                // list.
                return new ArrayList<>();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<EaseUser>>() {
                    @Override
                    public void accept(List<EaseUser> result) throws Exception {
                        view.showAllRecentsResult(result);
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        // Starting from zero, the first failure makes 1 and retries, the second
                        // makes 2 and retries, and the third makes 3 and reports the error.
                        // Nothing resets the counter, so once it has reached 3, any later failure
                        // goes straight to showRecentsError.
                        recentsCount++;
                        if (recentsCount < 3) {
                            // Errors arrive on the main thread because of observeOn, so the retry
                            // starts from there. Each retry adds a new subscription to the same
                            // container, so onStop also cancels a pending retry.
                            getAllRecentsList();
                        } else {
                            view.showRecentsError(e);
                        }
                    }
                }));
    }
}
