/*
 * Pairs the Me screen's view with its presenter: the presenter's get and clear calls produce
 * counts and results that come back through the view's callbacks, and onDestroy ends that work.
 */
package com.telmetia.boomoji.me;

import com.telmetia.boomoji.app.BasePresenter;
import com.telmetia.boomoji.app.BaseView;

public interface MeContract {
    interface View extends BaseView {


        void showCrushPoint(int all);

        void clearScuss();

        /**
         * Receives the count of pending friend requests.
         */
        void showNewFriendsPoint(int all);
    }

    abstract class Presenter implements BasePresenter {
        protected abstract void getCrushPoint();

        protected abstract void clearCrushPoint();

        protected abstract void getNewFriendsPoint();

        protected abstract void onDestroy();
    }
}
