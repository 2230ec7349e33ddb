/*
 * Sends a registration request and reacts to the server's answer on the main thread.
 * registerDigitsSync turns the bean into JSON, encodes it with KeyAes into a RequestData and calls
 * the API on the io scheduler. The reply's data field is decoded and read as UserResponseData. If
 * the user already has an account, syncUserData stores the full raw reply on an io thread and then
 * opens the home screen. Otherwise the view shows the registration result. Every subscription is
 * kept in one CompositeDisposable shared by both requests.
 */
package com.telmetia.boomoji.user.acceptcode;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.net.UserResponseData;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.BaseRes;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class PhonePresenter extends PhoneCodeContract.Presenter {
    private final PhoneCodeContract.View view;
    private UserService userService;
    /**
     * Collects the subscriptions from registerDigitsSync and from the follow-up save in
     * syncUserData.
     */
    private CompositeDisposable compositeDisposable;

    public PhonePresenter(PhoneCodeContract.View view) {
        this.view = view;
        this.userService = new UserService();
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void registerDigitsSync(UserRegisterData bean) {
        RequestData requestData = new RequestData();
        // The request body is the bean's JSON encoded with KeyAes under the same key string that
        // accept uses to decode the reply.
        requestData.setData(KeyAes.encode("YOUR_AES_KEY", JSON.toJSONString(bean)));
        compositeDisposable.add(userService.getUserApi().registerDigitsSync(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate sits after observeOn, so this runs on the main thread and
                        // hides the loading state on both success and error.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The reply is JSON whose data field holds the encoded payload. It is
                        // parsed first, then decoded, then parsed again as UserResponseData.
                        BaseRes baseRes = JSONUtils.fromJson(s, BaseRes.class);
                        UserResponseData userResponseData = JSON.parseObject(KeyAes.decode("YOUR_AES_KEY", baseRes.getData()),
                                UserResponseData.class);
                        // When an account exists, the raw reply s is stored, not the decoded
                        // payload.
                        if (userResponseData.isHasAccount()) {
                            syncUserData(s);
                        } else {
                            view.showRegisterResult();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        // Besides network failures, exceptions thrown inside accept above end up
                        // here, because RxJava 2 routes a consumer's exception to the error
                        // consumer.
                        view.showRegisterError(throwable);
                    }
                })

        );
    }

    /**
     * Runs saveUserData off the main thread through fromCallable. The returned "user" value only
     * signals completion and is not read.
     */
    private void syncUserData(final String data) {
        Observable<String> observable = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                saveUserData(data);
                return "user";
            }
        });
        compositeDisposable.add(
                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String user) throws Exception {
                                // Navigation waits until the save has finished.
                                view.showHome();
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                // A failed save still leads to the home screen, so a storage error
                                // never blocks the user.
                                view.showHome();
                            }
                        })
        );
    }

    /**
     * Stores the complete server reply through the digits-sync slot of UserSaveLoginState.
     */
    private void saveUserData(String data) {
        UserSaveLoginState.saveDigitsSyncformation(data);
    }
}
