/*
 * Finishes the held activity when a dialog using this listener is cancelled or has any button
 * clicked, or when it is run as a Runnable; all three paths go through run().
 */
package com.telmetia.boomoji.me.setting.decode;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {
    private final Activity mActivityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.mActivityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    @Override
    public void run() {
        mActivityToFinish.finish();
    }
}
