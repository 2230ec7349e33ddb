/*
 * Connects the coins screen's view to PayServer. Each presenter call starts one server request on
 * the io scheduler and handles its result on the Android main thread. It then reports success or
 * failure to the view through a matching callback. Every subscription goes into one
 * CompositeDisposable, which init also hands to the view, so disposing it cancels all pending
 * requests at once. Opening a treasure box counts as failed unless the response's "code" is 200,
 * even when the request itself completed.
 */
package com.telmetia.boomoji.coins.presenter;

import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.coins.Contract.CoinsContract;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;
import com.telmetia.boomoji.coins.tiger.service.PayServer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CoinsPresenter implements CoinsContract.Presenter {
    CoinsContract.View view;
    PayServer payServer;
    /**
     * Holds every subscription this presenter starts, so disposing it stops all of their callbacks
     * from reaching the view.
     */
    CompositeDisposable mCompositeDisposable;

    public CoinsPresenter(CoinsContract.View view) {
        this.view = view;
        payServer = new PayServer();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void init() {
        // The checkin response body is ignored; only whether the request completed or errored
        // matters, and both outcomes pass the shared container to the view.
        mCompositeDisposable.add(
                payServer.checkin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        view.initSuccess(mCompositeDisposable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.initError(mCompositeDisposable);
                    }
                })
        );
    }

    @Override
    public void getTreasureBax() {

        // The model is passed to the view as received. Any error, network or parsing, becomes
        // getTreasureBaxError with no detail attached.
        mCompositeDisposable.add(
                payServer.getTreasureBoxList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<TreasureBoxModel>() {
                            @Override
                            public void accept(TreasureBoxModel treasureBoxModel) throws Exception {
                                view.getTreasureBaxSuccess(treasureBoxModel);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.getTreasureBaxError();
                            }
                        })
        );

    }

    /**
     * 开启宝箱
     *
     * @param id
     */
    @Override
    public void openTreasureBax(String id) {
        mCompositeDisposable.add(
                payServer.openTreasureBox(id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                                // A delivered response still counts as failure unless its "code"
                                // is 200. For example, a body with code 400 calls
                                // openTreasureBaxError, exactly as a thrown error does, and the
                                // return skips the success callback.
                                if (jsonObject.getInteger("code") != 200) {
                                    view.openTreasureBaxError();
                                    return;
                                }
                                view.openTreasureBaxSuccess();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.openTreasureBaxError();
                            }
                        })
        );
    }
}
