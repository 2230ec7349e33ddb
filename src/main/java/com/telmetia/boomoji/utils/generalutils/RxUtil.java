package com.telmetia.boomoji.utils.generalutils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxUtil {

    /**
     * Runs the action on the main thread.
     */
    public static void doOnMain(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }
}
