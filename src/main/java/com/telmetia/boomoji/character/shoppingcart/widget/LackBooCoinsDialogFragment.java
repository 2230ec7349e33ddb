/*
 * Shows a full-screen dialog that lets the user either go to the coins screen or close the dialog.
 * onCreateView inflates lack_boocoins_dialog and wires its two buttons to this fragment as click
 * listener. onStart then restyles the dialog window so the layout fills the screen over a dimmed
 * background. The OK button opens BooMojiCoinsActivity and dismisses; the cancel button only
 * dismisses.
 */
package com.telmetia.boomoji.character.shoppingcart.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class LackBooCoinsDialogFragment extends DialogFragment implements View.OnClickListener {


    private View mView;

    private AppCompatButton mOkAcb;
    private AppCompatButton mCancelAcb;

    /**
     * Arguments are an empty Bundle, so callers pass no input.
     */
    public static LackBooCoinsDialogFragment newInstance() {
        final Bundle args = new Bundle();
        final LackBooCoinsDialogFragment fragment = new LackBooCoinsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LackBooCoinsDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and then no window
        // styling is applied.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            final View decorView = getDialog().getWindow().getDecorView();
            // Clearing the decor background and padding leaves only the inflated layout visible,
            // edge to edge.
            decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            decorView.setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A dim amount of 0.7 darkens what lies behind the window, and MATCH_PARENT width and
            // height make the window cover the whole screen.
            layoutParams.dimAmount = 0.7f;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view itself. initView must
        // run after mView is set, since it looks the buttons up in it.
        mView = inflater.inflate(R.layout.lack_boocoins_dialog, container, false);
        initView();
        return mView;
    }

    private void initView() {
        // The layout must contain btn_ok and btn_cancel as AppCompatButton views for these casts
        // and the listener calls below to succeed.
        mOkAcb = (AppCompatButton) mView.findViewById(R.id.btn_ok);
        mCancelAcb = (AppCompatButton) mView.findViewById(R.id.btn_cancel);

        mOkAcb.setOnClickListener(this);
        mCancelAcb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button acts only when DevUtil.isClickAllowed() returns true, so repeated taps can be
        // ignored.
        if (v == mOkAcb && DevUtil.isClickAllowed()) {
            // The coins activity is started from the host activity before the dialog dismisses
            // itself.
            Intent intent = new Intent(getActivity(), BooMojiCoinsActivity.class);
            getActivity().startActivity(intent);
            dismiss();
        }

        if (v == mCancelAcb && DevUtil.isClickAllowed()) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
