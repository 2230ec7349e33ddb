/*
 * Connects the delete-friend screen to its presenter: the presenter runs the removal and reports
 * back through showdeleteSucess or showError.
 */
package com.telmetia.boomoji.Friends.delete;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

public interface DeleteConstract {
    interface View extends BaseView {
        void showdeleteSucess(EaseUser mEaseUser);

        void showError(Throwable e);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void deleteFriend(EaseUser easeUser);

        protected abstract void onStop();
    }
}
