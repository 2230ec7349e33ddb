/*
 * Runs the account screen's server calls and turns each outcome into a view callback. Every
 * request subscribes on the io scheduler, delivers on the main thread and is added to one
 * CompositeDisposable. onStop clears that container, so results that are still pending reach the
 * view no more. A successful signUp stores the raw reply through saveSignInformation. A
 * registerDigitsSync reply with an existing account stores it through saveDigitsSyncformation.
 * Both stores then open the home screen whether or not the save succeeded. usernameExists reads
 * the reply's data field as UserExistData and checks whether exist equals "1".
 */
package com.telmetia.boomoji.user.account;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;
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

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.HttpException;

public class AccountPresenter extends AccountContract.Presenter {
    private final AccountContract.View view;
    /**
     * Also receives the follow-up save subscriptions, so onStop cancels those too.
     */
    private CompositeDisposable compositeDisposable;
    private UserService userService;

    public AccountPresenter(AccountContract.View view) {
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        userService = new UserService();
    }

    @Override
    protected void signUp(LoginRequestBean bean) {
        RequestData requestData = new RequestData();
        // The bean is encoded the same way as in registerDigitsSync: JSON first, then KeyAes under
        // the shared key string.
        requestData.setData(KeyAes.encode("YOUR_AES_KEY", JSON.toJSONString(bean)));
        compositeDisposable.add(
                userService.getUserApi().signUp(requestData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The raw sign-up reply string is handed on unparsed and is stored
                                // as it came.
                                syncUserSignUpData(s);
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                if (throwable instanceof HttpException) {
                                    HttpException e = (HttpException) throwable;
                                    try {
                                        // Reads the HTTP error body of a failed response as text.
                                        String string = e.response().errorBody().string();
                                        if (string != null) {
                                            if (string.contains("phone exists")) {

                                            }
                                        }
                                    } catch (IOException e1) {
                                        // If reading the body fails, the error is only printed,
                                        // and the sign-up error is still reported below.
                                        e1.printStackTrace();
                                    }
                                }
                                // Every sign-up failure ends here, whether or not it came from
                                // HTTP.
                                view.showSignUpError(throwable);
                            }
                        })

        );
    }

    @Override
    protected void usernameExists(String username, String phoneId, String phone, String code) {
        compositeDisposable.add(
                userService.getUserApi().usernameExits(username, phoneId, phone, code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<RequestData>() {
                            @Override
                            public void accept(RequestData s) throws Exception {
                                // Here the data field is parsed directly as JSON, with no KeyAes
                                // decoding as in the registration reply.
                                UserExistData userExistData = JSON.parseObject(s.getData(), UserExistData.class);
                                // Only the exact string "1" counts as taken. For example, "0"
                                // leads to showUserNotExist. A null exist value throws inside
                                // accept, and RxJava routes that to showError.
                                if (userExistData.getExist().equals("1")) {
                                    // No alternative name is offered, so the suggestion is always
                                    // an empty string.
                                    view.showUserNameExists("");
                                } else {
                                    view.showUserNotExist();
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                view.showError(throwable);
                            }
                        })

        );
    }

    @Override
    public void registerDigitsSync(UserRegisterData bean) {
        RequestData requestData = new RequestData();
        requestData.setData(KeyAes.encode("YOUR_AES_KEY", JSON.toJSONString(bean)));
        compositeDisposable.add(userService.getUserApi().registerDigitsSync(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Placed after observeOn, so the loading state is hidden on the main
                        // thread after both success and failure.
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        BaseRes baseRes = JSONUtils.fromJson(s, BaseRes.class);
                        // The reply's data field is encoded with the same key string as the
                        // request and is decoded before parsing.
                        UserResponseData userResponseData = JSON.parseObject(KeyAes.decode("YOUR_AES_KEY", baseRes.getData()),
                                UserResponseData.class);
                        // An existing account stores the full raw reply and then goes home.
                        // Otherwise the view shows the registration result.
                        if (userResponseData.isHasAccount()) {
                            syncUserData(s);
                        } else {
                            view.showRegisterResult();
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable throwable) {
                        // This also receives exceptions thrown while parsing or decoding in accept
                        // above.
                        view.showRegisterError(throwable);
                    }
                })

        );
    }

    @Override
    protected void onStop() {
        // clear disposes the current subscriptions but keeps the container usable, so later
        // requests on this presenter can still be added.
        compositeDisposable.clear();
    }

    /**
     * Stores the sign-up reply off the main thread. The "user" value only signals completion.
     */
    private void syncUserSignUpData(final String data) {
        Observable<String> observable = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                saveSignUpUserData(data);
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
                                view.showHome();
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                // Navigation happens even when saving the sign-up data fails.
                                view.showHome();
                            }
                        })
        );
    }

    private void saveSignUpUserData(String data) {
        // Sign-up replies go to a different store than digits-sync replies, which go through
        // saveUserData.
        UserSaveLoginState.saveSignInformation(data);
    }

    /**
     * Same flow as syncUserSignUpData, but it saves through the digits-sync store.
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
                                view.showHome();
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable throwable) {
                                // A failed save still opens the home screen.
                                view.showHome();
                            }
                        })
        );
    }

    private void saveUserData(String data) {
        // Stores the complete registration reply, not only its decoded payload.
        UserSaveLoginState.saveDigitsSyncformation(data);
    }

}
