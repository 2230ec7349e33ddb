/*
 * Declares the exchange for phone-code registration. The presenter takes a UserRegisterData and
 * answers the view through hideLoading, showRegisterError, showRegisterResult or showHome.
 */
package com.telmetia.boomoji.user.acceptcode;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;

public interface PhoneCodeContract {

    interface View extends BaseView {
        void hideLoading();

        void showRegisterError(Throwable e);

        void showRegisterResult();

        void showHome();
    }

    abstract class Presenter implements BasePresenter {
        protected abstract void registerDigitsSync(UserRegisterData bean);
    }
}
