/*
 * Pairs the greeting-play screen's view with its presenter: the presenter looks up a user by name,
 * and the view receives the result through refreshUI.
 */
package com.telmetia.boomoji.greeting.play;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

public interface GreetingPlayContract {
    interface View extends BaseView {

        void refreshUI(boolean isAddRequest,EaseUser user);

    }

    abstract class Presenter extends BasePresenter {

        /**
         * In the presenter, isAddRequest is handed back unchanged to refreshUI.
         */
        protected abstract void getBoomojiUserName(String userName,boolean isAddRequest);


    }
}
