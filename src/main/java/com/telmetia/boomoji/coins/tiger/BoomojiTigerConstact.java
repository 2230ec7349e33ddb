/*
 * Pairs a view that shows a lucky-coin result or an error with an abstract presenter class,
 * extending BasePresenter, whose implementations check the tiger state and upload coins.
 */
package com.telmetia.boomoji.coins.tiger;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.coins.tiger.bean.LuckBoocoinBean;
import com.telmetia.boomoji.coins.tiger.bean.UploadcoinsBean;

public interface BoomojiTigerConstact {
    interface View extends BaseView{
        void showLuckBoocoins(LuckBoocoinBean mBaseRes);

        void showError(Throwable t);
    }
    abstract  class Presenter extends  BasePresenter{
        protected abstract void checkIsTiger();

        protected abstract void uploadCoins(UploadcoinsBean uploadcoinsBean);
    }
}
