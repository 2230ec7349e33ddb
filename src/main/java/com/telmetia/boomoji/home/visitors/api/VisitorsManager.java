/*
 * Contract between the visitor screen and its presenter: the Presenter starts the access and
 * visitor-list requests, and the View receives their parsed results. The Presenter's abstract
 * methods are package-private, so a subclass must live in this package.
 */
package com.telmetia.boomoji.home.visitors.api;

import com.telmetia.boomoji.app.BaseView;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;

public interface VisitorsManager {
    interface View extends BaseView{

        void showAccessData(VisitorsModel visitorsModel);

        void showVisitorsData(VisitorsListModel visitorsModel);

        void showError();
    }

    abstract class Presenter {

        abstract void access(String home_booid);

        abstract void getVisitorsList(String home_booid,int limit);
    }
}
