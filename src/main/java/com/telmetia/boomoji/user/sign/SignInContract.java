package com.telmetia.boomoji.user.sign;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.user.usermodel.LoginReq;

/**
 * Sign In
 */

public interface SignInContract {

    /**
     * Callbacks the presenter runs on the main thread after sign-in.
     */
    interface View extends BaseView {

        /**
         * 错误 信息
         */
        void showSignInError(String message);

        /**
         * Used for failures that are not HTTP errors, such as network or parse failures.
         */
        void showSignInError(Throwable throwable);

        void hideLoading();

        /**
         * Called when an HTTP error is above 400, or has no message text or one other than the
         * known sign-in errors.
         */
        void hideReset();

        void showSignInResult();

    }

    abstract class Presenter implements BasePresenter {

        /**
         * The presenter serialises and encrypts the request itself; the view passes only plain
         * fields.
         */
        protected abstract void signIn(LoginReq req);
    }
}
