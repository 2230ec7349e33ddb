/*
 * Shows only a ProgressBar. The title is removed and the window background is made transparent.
 */
package com.telmetia.boomoji.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import com.telmetia.boomoji.R;

/**
 * A spinner in the middle of a dimmed screen while a request runs. show() cannot be cancelled
 * with back; show(true) can.
 */
public class ShowLoadingDialog extends Dialog {

    public ShowLoadingDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // By default, neither a tap outside nor back closes it. show(true) lets back close it, and
        // a tap outside still does not.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void show(boolean cancelable) {
        setCancelable(cancelable);
        super.show();
    }

    @Override
    public void show() {
        setCancelable(false);
        super.show();
    }

    @Override
    public void dismiss() {
        // Calling dismiss() when the dialog is not showing does nothing, so callers may call it
        // more than once.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
