/*
 * Declares the account screen's exchange. The presenter handles sign-up, a username existence
 * check and registration sync, and onStop releases pending work. The view receives general,
 * sign-up and registration errors, username check results, loading and reset updates, and
 * navigation to the home screen.
 */
package com.telmetia.boomoji.user.account;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.user.acceptcode.UserRegisterData;

public interface AccountContract {

    interface View extends BaseView {
        void showError(Throwable e);

        void showSignUpError(Throwable e);

        void showUserNotExist();

        void showUserNameExists(String suggestedName);

        void showRegisterError(Throwable e);

        void showRegisterResult();

        void hideReset();

        void hideLoading();

        void showHome();
    }

    abstract class Presenter implements BasePresenter {
        protected abstract void onStop();

        protected abstract void signUp(LoginRequestBean bean);

        protected abstract void usernameExists(String username, String phoneId, String code, String phone);

        protected abstract void registerDigitsSync(UserRegisterData bean);
    }
}
