/*
 * Pairs presenter requests for the coins screen with view callbacks. The requests are fetching a
 * treasure box model, an init step, and opening a box by a type string. Each request is answered
 * by a success or an error callback on the view, and the init callbacks receive a
 * CompositeDisposable.
 */
package com.telmetia.boomoji.coins.Contract;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.coins.model.TreasureBoxModel;

import io.reactivex.disposables.CompositeDisposable;

public interface CoinsContract {

    interface Presenter extends BasePresenter {
        void getTreasureBax();

        void init();

        void openTreasureBax(String type);
    }

    interface View extends BaseView {
        void getTreasureBaxSuccess(TreasureBoxModel treasureBoxModel);

        void getTreasureBaxError();

        void initSuccess(CompositeDisposable disposable);

        void initError(CompositeDisposable disposable);

        void openTreasureBaxSuccess();

        void openTreasureBaxError();
    }
}
