/*
 * Shows in-app notifications at the top of an Activity using the Crouton library. Each
 * notification is built from one shared layout and colored by ThemeStyle. The fixed wrappers
 * choose a style and a duration (2000 for fail and success, 3000 for no network) and pass them to
 * showToast. showFullScreenToast builds the same view but also calls BaseActivityLogin.hideSaved.
 * Every show first cancels all existing croutons, and a context that is not an Activity shows
 * nothing and returns null.
 */
package com.telmetia.boomoji.user.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

public final class ToastUtil {
    private Context context;

    /**
     * The private constructor blocks instantiation; all entry points are static.
     */
    private ToastUtil() {
    }

    // 失败
    public static void showFailToast(Context context, String msg) {
        showToast(context, msg, ThemeStyle.FAIL, 2000);
    }


    // 单页面失败
    public static void showOnePageFailToast(Context context, String msg) {
        showOnePageToast(context, msg, ThemeStyle.FAIL, 2000);
    }

    // 成功
    public static void showSuccessToast(Context context, String msg) {
        showToast(context, msg, ThemeStyle.SUCCESS, 2000);
    }

    // 无网络
    public static void showNoNetworkToast(Context context, String msg) {
        showToast(context, msg, ThemeStyle.NONETWORKS, 3000);
    }

    // 单页面无网络提醒：
    public static void showOnePageNoNetworkToast(Context context, String msg) {
        showOnePageToast(context, msg, ThemeStyle.NONETWORKS, 3000);
    }

    /**
     * The inflated root_container is the view handed to Crouton. A null style matches none of the
     * branches and leaves the layout's own colors and icon.
     */
    public static Crouton showToast(final Context context, String msg, ThemeStyle style, int showDuration) {
        Crouton.cancelAllCroutons();
        View view = View.inflate(context, R.layout.toast_common_layout, null);
        final RelativeLayout rootContainer = (RelativeLayout) view.findViewById(R.id.root_container);
        RelativeLayout toastContainer = (RelativeLayout) view.findViewById(R.id.toast_container);
        TextView text = (TextView) view.findViewById(R.id.content);
        ImageView img = (ImageView) view.findViewById(R.id.icon);
        text.setText(msg);
        if (style == ThemeStyle.FAIL) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.mFE6C6C));
            text.setTextColor(context.getResources().getColor(R.color.white));
            img.setImageResource(R.drawable.toast_icon_fail);
        } else if (style == ThemeStyle.SUCCESS) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.m4A4A4A));
            img.setImageResource(R.drawable.toast_icon_successful);
        } else if (style == ThemeStyle.NONETWORKS) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.m4A4A4A));
            img.setImageResource(R.drawable.toast_icon_caution);
        } else if (style == ThemeStyle.NORMAL) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.m4A4A4A));
            img.setImageResource(R.drawable.toast_icon_caution);
        }
        // Crouton.make needs an Activity. For any other context the view has already been inflated
        // and styled, but it is discarded.
        if (context instanceof Activity) {
            final Crouton crouton = Crouton.make((Activity) context, rootContainer, null)
                    .setConfiguration(new Configuration.Builder()
                            .setInAnimation(R.anim.abc_slide_in_top)
                            .setOutAnimation(R.anim.abc_slide_out_top)
                            .setDuration(showDuration)
                            .build());
            // Tapping the notification hides it before its duration runs out.
            rootContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            crouton.hide();
                        }
                    });
            // All three callbacks are empty here. showFullScreenToast uses the same hook to call
            // hideSaved when the out-animation ends.
            crouton.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            crouton.show();
            return crouton;
        } else {
            return null;
        }
    }

    //全屏页面Toast
    public static Crouton showFullScreenToast(final Context context, String msg, ThemeStyle style, int showDuration) {
        Crouton.cancelAllCroutons();
        View view = View.inflate(context, R.layout.toast_common_layout, null);
        final RelativeLayout rootContainer = (RelativeLayout) view.findViewById(R.id.root_container);
        RelativeLayout toastContainer = (RelativeLayout) view.findViewById(R.id.toast_container);
        TextView text = (TextView) view.findViewById(R.id.content);
        ImageView img = (ImageView) view.findViewById(R.id.icon);
        text.setText(msg);
        if (style == ThemeStyle.FAIL) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.mFE6C6C));
            text.setTextColor(context.getResources().getColor(R.color.white));
            img.setImageResource(R.drawable.toast_icon_fail);
        } else if (style == ThemeStyle.SUCCESS) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.m4A4A4A));
            img.setImageResource(R.drawable.toast_icon_successful);
        } else if (style == ThemeStyle.NONETWORKS) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.m4A4A4A));
            img.setImageResource(R.drawable.toast_icon_caution);
        } else if (style == ThemeStyle.NORMAL) {
            toastContainer.setBackgroundColor(context.getResources().getColor(R.color.white));
            text.setTextColor(context.getResources().getColor(R.color.m4A4A4A));
            img.setImageResource(R.drawable.toast_icon_caution);
        }
        if (context instanceof Activity) {
            final Crouton crouton = Crouton.make((Activity) context, rootContainer, null)
                    .setConfiguration(new Configuration.Builder()
                            .setInAnimation(R.anim.abc_slide_in_top)
                            .setOutAnimation(R.anim.abc_slide_out_top)
                            .setDuration(showDuration)
                            .build());
            rootContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            crouton.hide();
                            ((BaseActivityLogin) context).hideSaved();
                        }
                    });
            crouton.getOutAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ((BaseActivityLogin) context).hideSaved();
                }
            });
            crouton.show();
            return crouton;
        } else {
            return null;
        }
    }

    /**
     * Removes every crouton, including ones from other callers of the library.
     */
    public static void cancelToast() {
        Crouton.cancelAllCroutons();
    }

    // 单页面toast
    public static Crouton showOnePageToast(final Context context, String msg, ThemeStyle style, int showDuration) {
        return showToast(context, msg, style, showDuration);
    }

    /**
     * NONETWORKS and NORMAL produce the same white background, dark text and caution icon. Only
     * the chosen duration differs between the callers that use them.
     */
    public enum ThemeStyle {
        // 失败
        FAIL,
        // 成功
        SUCCESS,
        // 无网络
        NONETWORKS,
        //正常
        NORMAL
    }

}
