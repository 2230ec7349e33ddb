/*
 * Runs the visitor requests for a VisitorsManager.View. Each call builds a request body, sends it
 * through the VisitorsService API on an IO thread, and delivers the reply to the view on the
 * Android main thread. A reply reaches the view only when its code is 200; other codes and errors
 * are dropped without calling the view. Every subscription goes into one CompositeDisposable,
 * which onStop clears to cancel requests still in flight.
 */
package com.telmetia.boomoji.home.visitors.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.home.visitors.model.VisitorsListModel;
import com.telmetia.boomoji.home.visitors.model.VisitorsModel;
import com.telmetia.boomoji.user.utils.BooException;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VisitorsPressenter extends VisitorsManager.Presenter {
    private final VisitorsManager.View view;

    /**
     * Collects every subscription. Clearing it disposes them but leaves the container usable for
     * later requests.
     */
    private CompositeDisposable compositeDisposable;
    private VisitorsService visitorsService;

    public VisitorsPressenter(VisitorsManager.View view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
        visitorsService = new VisitorsService();
    }

    @Override
    public void access(String home_booId) {
        AccessReq mAccessReq = new AccessReq();
        mAccessReq.setHome_booid(home_booId);
        // The visitor is always the signed-in user, read from PreferenceManager when the call is
        // made.
        mAccessReq.setVisitor_booid(PreferenceManager.getInstance().getRegisterBooId());
        compositeDisposable.add(
                visitorsService.getVisitorsServiceApi().access(mAccessReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<VisitorsModel>() {
                            @Override
                            public void accept(VisitorsModel object) throws Exception {
                                LOGUtils.LOGE("#########visitors result" + JSON.toJSONString(object));
                                // Only a code of 200 reaches the view; any other reply is just
                                // logged.
                                if (object.getCode() == 200) {
                                    view.showAccessData(object);
                                    LOGUtils.LOGE("#########visitors result" + "访问成功");
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable e) {

                            }
                        })
        );
    }

    @Override
    public void getVisitorsList(String home_booid,int limit) {
        VisitorsListReq mVisitorsListReq = new VisitorsListReq();
        mVisitorsListReq.setHome_booid(home_booid);
        mVisitorsListReq.setLimit(limit);
        compositeDisposable.add(
                visitorsService.getVisitorsServiceApi().getVisitorsList(mVisitorsListReq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject object) throws Exception {
                                LOGUtils.LOGE("#########visitors result" + JSON.toJSONString(object));
                                // The list reply arrives as a raw JSONObject, so the code field is
                                // checked by hand and only the data object is parsed into
                                // VisitorsListModel.
                                if (object.getIntValue("code") == 200) {
                                    VisitorsListModel visitorsListModel = JSONUtils.getPerson(object.getJSONObject("data").toString(), VisitorsListModel.class);

                                    // For the signed-in user's own home the parsed model is shown
                                    // unchanged. home_booid must not be null, since equals is
                                    // called on it.
                                    if(home_booid.equals(PreferenceManager.getInstance().getRegisterBooId())){
                                        view.showVisitorsData(visitorsListModel);
                                    }else {
                                        // Other homes get a new model with the same total and the
                                        // same users list, with streak counts zeroed in place. For
                                        // example, a visitor with home 3 and greeting 5 shows 0
                                        // and 0.
                                        VisitorsListModel model = new VisitorsListModel();

                                        // Other users' homes don't show streak counts
                                        List<VisitorsListModel.UsersBean> list = visitorsListModel.getUsers();
                                        // Every user must carry a bj_streaks object, because both
                                        // setters are called on it without a check.
                                        for (VisitorsListModel.UsersBean bean : list) {
                                            bean.getBj_streaks().setGreeting(0);
                                            bean.getBj_streaks().setHome(0);
                                        }

                                        model.setTotal(visitorsListModel.getTotal());
                                        model.setUsers(visitorsListModel.getUsers());
                                        view.showVisitorsData(model);
                                    }
                                }
                            }
                        }, new BooException() {
                            @Override
                            protected void handleException(Throwable e) {

                            }
                        })
        );
    }


    /**
     * Disposes pending subscriptions so their replies no longer reach the view; new requests can
     * still be added afterwards.
     */
    public void onStop() {
        compositeDisposable.clear();
    }
}
