/*
 * Implements the tiger presenter by calling TigerService's API on the io scheduler and handling
 * each result on the main thread. Both subscriptions are held in one CompositeDisposable.
 * checkIsTiger only updates the tiger state flag in PreferenceManager and never calls the view.
 * uploadCoins shows the returned coins and sets that same flag to true. Upload errors reach the
 * view through a BooException handler, but check errors are not reported anywhere.
 */
package com.telmetia.boomoji.coins.tiger;

import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.coins.tiger.bean.CheckTigerBean;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;
import com.telmetia.boomoji.coins.tiger.service.TigerService;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BoomojiTigerPresent extends BoomojiTigerConstact.Presenter {
    /**
     * Collects the subscriptions started by both requests so they can be disposed together.
     */
    private CompositeDisposable compositeDisposable;
    private TigerService mTigerService;
    private final BoomojiTigerConstact.View view;

    public BoomojiTigerPresent(BoomojiTigerConstact.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        mTigerService = new TigerService();
    }


    @Override
    public void checkIsTiger() {
        compositeDisposable.add(
                mTigerService.getTigerApi().checkIsTiger()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CheckTigerBean>() {
                            @Override
                            public void accept(CheckTigerBean mBaseRes) throws Exception {
                                LOGUtils.LOGE("  是否还有抽奖机会   " + mBaseRes);
                                // This log reads getData() before the code check below, so it runs
                                // on every delivered response regardless of its code.
                                Log.e("mBaseRes", "mBaseRes.getData().isAlready_got_today()==" + mBaseRes.getData().isAlready_got_today());
                                // Only a 200 response writes the stored flag; any other code
                                // leaves the previously stored value unchanged.
                                if (mBaseRes.getCode() == 200) {
                                    PreferenceManager.getInstance().setTigerState(mBaseRes.getData().isAlready_got_today());
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable e) {

                            }
                        })
        );
    }

    @Override
    protected void uploadCoins(UploadcoinsBean uploadcoinsBean) {
        compositeDisposable.add(mTigerService.getTigerApi().uploadCoins(uploadcoinsBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LuckBoocoinBean>() {
                    @Override
                    public void accept(LuckBoocoinBean mBaseRes) throws Exception {
                        LOGUtils.LOGE("  /profile   " + mBaseRes);
                        // With a non-200 code nothing happens: no coins are shown, the flag is
                        // untouched, and showError is not called.
                        if (mBaseRes.getCode() == 200) {
                            view.showLuckBoocoins(mBaseRes);
                            // Writes true to the same preference checkIsTiger fills from the
                            // server, without waiting for another check.
                            PreferenceManager.getInstance().setTigerState(true);
                        }
                    }
                }, new BooException() {
                    @Override
                    protected void handleException(Throwable e) {
                        view.showError(e);
                    }
                }));
    }
}
