/*
 * Wraps a PopupWindow whose settings PopupWindowBuilder gathers in fields and build applies once,
 * when create is called. The instance listens for its own dismissal: it passes the event on to the
 * caller's listener, then undoes any darkening of the activity window. The constructor is private,
 * so instances come only from the builder, whose create always builds first.
 */
package com.telmetia.boomoji.widget.generalview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built through PopupWindowBuilder: content view, size, animation, a darkened
 * activity behind it, and whether a touch outside closes it.
 */
public class CustomPopwindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    /**
     * These are the configured sizes, WRAP_CONTENT by default, and getWidth and getHeight return
     * them rather than measured sizes.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private View mContentView;
    /**
     * -1 means no animation style was set, which leaves PopupWindow's default in place.
     */
    private int mAnimationStyle = -1;
    private boolean mTouchOutsideDismiss = true;
    private boolean mBackgroundDark = false;
    /**
     * Alpha applied to the activity window while the popup shows; it is used only when
     * mBackgroundDark is on.
     */
    private float mBgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Set only when darkening was applied, and then used by onDismiss to undo it.
     */
    private Window mWindow;

    private CustomPopwindow(Context context) {
        mContext = context;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopwindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopwindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopwindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        // mContentView must be set on the builder before create; the PopupWindow is built from it
        // with the stored size.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mFocusable);
        if (mTouchOutsideDismiss) {
            // A transparent background lets the popup receive outside touches, so
            // mOutsideTouchable can close it, without drawing anything visible.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        } else {
            // Without a background a touch outside is not delivered as a dismiss; only touches
            // inside the content (and back, when focusable) are handled.
            mPopupWindow.setFocusable(true);
            // Focus is forced on in this mode, overriding the builder's setFocusable value.
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // A down event outside the content's bounds, e.g. x of -5 or y equal to the
                    // content height, is consumed so it does nothing; ACTION_OUTSIDE is consumed
                    // too, and every other event goes on to the content.
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= mContentView.getWidth() || y < 0 || y >= mContentView.getHeight())) {
                        return true;
                    }
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            });
        }
        // Darkening needs an Activity window; with any other context the setting is ignored and
        // mWindow stays null.
        if (mBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Makes the whole activity window partly transparent at mBgDarkAlpha, 0.7 by default,
            // and dims behind it until dismissal.
            params.alpha = mBgDarkAlpha;
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
        // Registering this instance, not the caller's listener, ensures the darkening is undone;
        // the caller's listener is called from onDismiss.
        mPopupWindow.setOnDismissListener(this);
        return mPopupWindow;
    }

    @Override
    public void onDismiss() {
        if (mOnDismissListener != null) {
            // The caller's listener runs first, while the window is still dark; then alpha returns
            // to 1 and the dim flag is cleared.
            mOnDismissListener.onDismiss();
        }
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mWindow.setAttributes(params);
        }
    }

    /**
     * Each setter writes straight into the instance being built and returns the builder for
     * chaining; settings take effect only at create.
     */
    public static class PopupWindowBuilder {
        private final CustomPopwindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopwindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setView(int layoutId) {
            mCustomPopWindow.mContentView = LayoutInflater.from(mCustomPopWindow.mContext).inflate(layoutId, null);
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mCustomPopWindow.mOnDismissListener = listener;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBgDarkAlpha = darkValue;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            // True installs the transparent background and uses setOutsideTouchable; false uses
            // the touch interceptor in build instead.
            mCustomPopWindow.mTouchOutsideDismiss = disMiss;
            return this;
        }

        public CustomPopwindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
