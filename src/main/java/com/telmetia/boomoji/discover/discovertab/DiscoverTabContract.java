/*
 * Pairs the Discover tab view, which can show loaded sections, an empty state or a network error,
 * with a presenter that loads those sections.
 */
package com.telmetia.boomoji.discover.discovertab;

import com.telmetia.boomoji.Friends.BasePresenter;
import com.telmetia.boomoji.Friends.BaseView;

public interface DiscoverTabContract {
    interface View extends BaseView{
        void showData(DiscoverTabData data);

        void showNoDataView();

        void showNetErro();
    }

    abstract class Presenter extends BasePresenter{
        abstract void getDiscoverData();
    }
}
