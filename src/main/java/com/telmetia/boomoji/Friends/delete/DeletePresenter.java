/*
 * Sends the unfollow request for one friend and reports the result to the view. The friend's
 * username is put into a JSON object, and the JSON text is encoded with KeyAes and sent as the
 * data of a DeleteBeanInfo through AuthService's API. The call runs on the io scheduler and
 * delivers its result on the Android main thread. There, success calls showdeleteSucess and any
 * error reaches showError through BooException.handleException. Each subscription is added to
 * compositeDisposable.
 */
package com.telmetia.boomoji.Friends.delete;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.delete.bean.DeleteBeanInfo;
import com.telmetia.boomoji.Friends.service.AuthService;
import com.telmetia.boomoji.Friends.service.model.EaseUser;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.utils.fileutils.KeyAes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class DeletePresenter extends DeleteConstract.Presenter {
    private final DeleteConstract.View view;
    private CompositeDisposable compositeDisposable;
    private AuthService mAuthService;

    public DeletePresenter(DeleteConstract.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        mAuthService = new AuthService();
    }

    @Override
    public void deleteFriend(final EaseUser mEaseUser) {
        JSONObject json = new JSONObject();
        try {
            // If put throws, the error is only printed and the request is still sent with whatever
            // the object holds.
            json.put("otherusername", mEaseUser.getUsername());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LOGUtils.LOGE("/relationshipUnfollow 上传 数据  " + json.toString());
        DeleteBeanInfo bean1 = new DeleteBeanInfo();
        bean1.setData(KeyAes.encode("YOUR_AES_KEY", json.toString()));
        compositeDisposable.add(mAuthService.getAuthApi().deleteFriend(bean1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String s) throws Exception {
                                   // The response string is ignored; any successful emission
                                   // counts as a completed delete.
                                   view.showdeleteSucess(mEaseUser);
                               }
                           }, new BooException(
                               ) {

                               @Override
                               protected void handleException(Throwable e) {
                                   view.showError(e);
                               }
                           }
                ));
    }

    private void refreshUIWhenDelete(EaseUser mEaseUser) {

    }


    @Override
    protected void onStop() {

    }

}
