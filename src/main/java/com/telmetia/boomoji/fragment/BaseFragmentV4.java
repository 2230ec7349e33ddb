/*
 * Same helpers as the platform BaseFragment, for support-library fragments. It offers a
 * non-cancellable spinner dialog tied to the host activity, one-second-throttled click routing to
 * onViewClick, and a connectivity check through InterfaceManagement that yields false when no
 * activity is attached.
 */
package com.telmetia.boomoji.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.jakewharton.rxbinding2.view.RxView;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BaseFragmentV4 extends Fragment {

    private KProgressHUD mKProgressHUD = null;

    private final int CLICK_TIME = 1000;

    /**
     * Skips showing when the activity is absent, finishing or destroyed. Only the latest dialog is
     * kept in mKProgressHUD, so pair each show with hideKPLoading.
     */
    protected void showKPLoading() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        mKProgressHUD = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    protected void hideKPLoading() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }

    /**
     * Clicks on each view are throttled separately: the first is forwarded to onViewClick, and the
     * rest within one second of it are dropped.
     */
    protected void setOnClickViews(View... views) {
        for (final View view :
                views) {
            com.jakewharton.rxbinding2.view.RxView
                    .clicks(view)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onViewClick(view);
                        }
                    });
        }
    }

    /**
     * No-op hook. Subclasses override it to react to views passed to setOnClickViews.
     */
    protected void onViewClick(View view) {
    }

    /**
     * Gives false instead of failing when getActivity is null.
     */
    protected boolean isNetworkAvailable() {
        if (getActivity() != null) {
            return new InterfaceManagement().isNetworkConnected(getActivity());
        }
        return false;
    }
}
