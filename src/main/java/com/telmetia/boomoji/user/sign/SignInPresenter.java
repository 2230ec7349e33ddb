/*
 * Drives sign-in for a SignInContract.View. signIn serializes the request to JSON, encrypts it
 * with KeyAes and posts it through UserService's UserApi on an I/O thread. On success it hands the
 * reply to syncUserData, which stores it off the main thread and then calls showSignInResult.
 * Failures are sorted into showSignInError or hideReset by HTTP code and server message. Both
 * subscriptions go into one CompositeDisposable, which onStop clears so that no callback reaches a
 * stopped view.
 */
package com.telmetia.boomoji.user.sign;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.user.code.RequestData;
import com.telmetia.boomoji.user.net.NetErrorString;
import com.telmetia.boomoji.user.service.UserService;
import com.telmetia.boomoji.user.usermodel.LoginReq;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.UserSaveLoginState;
import com.telmetia.boomoji.user.widget.UserErrorData;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.HttpException;

/**
 * Sign In
 */

public class SignInPresenter extends SignInContract.Presenter {

    private final SignInContract.View view;

    private UserService userService;

    /**
     * onStop calls clear, not dispose, so the same container keeps accepting new subscriptions
     * when signIn runs again.
     */
    private CompositeDisposable compositeDisposable;


    public SignInPresenter(SignInContract.View view) {
        this.view = view;
        userService = new UserService();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void signIn(LoginReq req) {
        String  login = JSON.toJSONString(req);
        // The encrypted text, not the JSON, is what goes into RequestData's data field.
        login  = KeyAes.encode("YOUR_AES_KEY",login); // 加密
        RequestData requestData = new RequestData();
        requestData.setData(login);
        compositeDisposable.add(userService
                .getUserApi()
                .signIn(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String s) -> {
                    // success
                    syncUserData(s);
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable t) {
                        // Anything that is not an HTTP error, such as a network failure, goes to
                        // showSignInError with the Throwable itself.
                        if(t instanceof HttpException){
                            HttpException ex  = (HttpException) t;
                            try {
                                // Codes above 400, such as 401 or 500, skip the body and reset the
                                // form; a 400 reply is read for its message.
                                if(ex.code() > 400){
                                    view.hideReset();
                                    return;
                                }
                                String error = ex.response().errorBody().string();
                                UserErrorData errorData = JSON.parseObject(error, UserErrorData.class);
                                // A body that parses to null or carries a blank message falls
                                // through to hideReset below.
                                String errorMessage = errorData == null ? null : errorData.getMessage();
                                if(errorMessage != null && !errorMessage.trim().equals("")){
                                    // Only these three server messages are shown as the sign-in
                                    // error; any other message restores the form like an empty one.
                                    if(errorMessage.equals(NetErrorString.Uri_Login_NO_USER) || errorMessage.equals(NetErrorString.Uri_Login_error)
                                            || errorMessage.equals(NetErrorString.Uri_Login_needed)){
                                        // 用户不存在 && 账号密码错误
                                        view.showSignInError(errorMessage);
                                    }else{
                                        view.hideReset();
                                    }
                                }else{
                                    view.hideReset();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else{

                            view.showSignInError(t);
                        }
                    }
                }));
    }

    private void syncUserData(String s) {
        // fromCallable defers saveUserData until subscription, so the save runs on the I/O
        // scheduler chosen below, not on the main thread.
        Observable<String> observable = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // save user data
                saveUserData(s);
                // The emitted value is ignored; it exists because the callable must return a
                // non-null value.
                return "user";
            }
        });
        compositeDisposable.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String message) throws Exception {
                        view.showSignInResult();
                    }
                }, new BooException() {

                    @Override
                    protected void handleException(Throwable t) {
                        // Save errors end the same way as success: the view is told the sign-in
                        // result either way.
                        view.showSignInResult();
                    }
                }));
    }

    /**
     * save user infomation
     */
    private void saveUserData(String data) {
        // save login infomation
        UserSaveLoginState.saveSignInformation(data);
    }

    public void onStop() {
        compositeDisposable.clear();
    }
}
