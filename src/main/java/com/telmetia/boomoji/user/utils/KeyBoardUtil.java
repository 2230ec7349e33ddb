package com.telmetia.boomoji.user.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a full-screen view above the soft keyboard: while enabled, the view's bottom padding
 * follows the height the keyboard covers. disable() stops that and restores the padding.
 */
public class KeyBoardUtil {

    private final Activity activity;
    private final View contentView;
    private final int originalBottom;
    private final ViewTreeObserver.OnGlobalLayoutListener listener;
    private boolean enabled;

    public KeyBoardUtil(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
        this.originalBottom = contentView.getPaddingBottom();
        this.listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjust();
            }
        };
        enable();
    }

    public void enable() {
        if (!enabled) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
            enabled = true;
        }
    }

    public void disable() {
        if (enabled) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            enabled = false;
        }
        setBottom(originalBottom);
    }

    private void adjust() {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        int covered = screenHeight - visible.bottom;
        // Less than a sixth of the screen is a navigation bar, not a keyboard.
        if (covered > screenHeight / 6) {
            setBottom(originalBottom + covered);
        } else {
            setBottom(originalBottom);
        }
    }

    private void setBottom(int bottom) {
        if (contentView.getPaddingBottom() != bottom) {
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                    contentView.getPaddingRight(), bottom);
        }
    }
}
