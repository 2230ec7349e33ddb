/*
 * Shows a centred permission dialog with a title, a message, a cancel button and a settings
 * button, all built from one layout. One overload sends the settings button to the app's settings
 * page and the cancel button to a DialogInterface. Another hands both buttons to an
 * OnClickListener, and a third resolves string resources and then uses the listener form. Back
 * presses and outside touches do not close the dialog, so only its buttons or dismiss() can close
 * it.
 */
package com.telmetia.boomoji.Friends.util.permission;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;

/**
 * The static field keeps only the dialog shown most recently. Opening a second one drops the
 * reference to the first, so dismiss() acts on the newest dialog; each dialog's buttons close that dialog.
 */
public class PermissionDialogUtil {
    private static Dialog dialog;

    /**
     * dialogInterface is called without a null check, so it must not be null. The settings button
     * opens the app's settings and does not notify the caller.
     */
    public static void show(final Context context, @NonNull String title, @NonNull String content, final DialogInterface dialogInterface) {
        dialog = new Dialog(context, R.style.permission_dialog_style);
        // Local copy kept for the click handlers, because a later show() can reassign the static
        // field.
        final Dialog shown = dialog;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_setting, null);
        dialog.setContentView(contentView);

        TextView txt_title = (TextView) contentView.findViewById(R.id.title);
        TextView txt_content = (TextView) contentView.findViewById(R.id.content);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_settings = (Button) contentView.findViewById(R.id.btn_settings);

        txt_title.setText(title);
        txt_content.setText(content);

        btn_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler dismisses the dialog it was set on, not whichever dialog was opened
                // last.
                shown.dismiss();
                PageJumpUtil.jumpAppDetailSetting(context);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                dialogInterface.clickCancel();
            }
        });

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A null listener is allowed, and each button then only dismisses the dialog.
     */
    public static void show(Context context, @NonNull String title, @NonNull String content, final OnClickListener listener) {
        dialog = new Dialog(context, R.style.permission_dialog_style);
        final Dialog shown = dialog;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_setting, null);
        dialog.setContentView(contentView);

        TextView txt_title = (TextView) contentView.findViewById(R.id.title);
        TextView txt_content = (TextView) contentView.findViewById(R.id.content);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btn_settings = (Button) contentView.findViewById(R.id.btn_settings);

        txt_title.setText(title);
        txt_content.setText(content);

        btn_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                if (listener != null)
                    listener.onSettingClick();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                if (listener != null)
                    listener.onCancelClick();
            }
        });

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Looks up both strings through AppUtil and then behaves like the listener overload.
     */
    public static void show(Context context, @StringRes int titleRes, @StringRes int contentRes, final OnClickListener listener) {
        show(context, AppUtil.getString(titleRes), AppUtil.getString(contentRes), listener);
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public static void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Callback for the cancel button of the DialogInterface overload only.
     */
    public interface DialogInterface {
        void clickCancel();
    }

    public interface OnClickListener {
        void onSettingClick();

        void onCancelClick();
    }
}
