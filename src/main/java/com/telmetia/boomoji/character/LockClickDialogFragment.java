/*
 * A centred, full-width, dimmed dialog with a transparent frame, inflated from
 * fragment_lock_click_dialog. onCreate sets the no-title style, onStart adjusts the window once
 * the dialog exists, and onCreateView routes both buttons to onViewClicked. Every click path ends
 * in dismiss, and starting RiderActivity depends on an attached activity.
 */
package com.telmetia.boomoji.character;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.boomojirider.RiderActivity;

/**
 * Tells the user that an avatar item is locked until the Boo app is installed (lock type 1).
 * "Download Boo" opens the Boo promo page (RiderActivity), which opens or downloads the app; the
 * cross closes the dialog. Shown by CharacterFragment and StoreFragment.
 */
public class LockClickDialogFragment extends DialogFragment {

    SimpleDraweeView ivBooLock;
    TextView tvLockDownBoo;
    ImageView ivBooLockCancel;

    private Unbinder unbinder;

    /**
     * The arguments bundle is empty because the dialog needs no parameters, though setting it
     * keeps getArguments non-null.
     */
    public static LockClickDialogFragment newInstance() {
        LockClickDialogFragment fragment = new LockClickDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, because DialogFragment reads it when it
        // creates the dialog later.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and then the window is
        // left alone.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // A transparent background and zero padding let the layout's own shape reach the
            // window edge instead of the theme's frame.
            window.getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // 0.7 dims the screen behind the dialog strongly while the dialog is open.
            params.dimAmount = 0.7f;
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_click_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // No generated binding exists for this class, so the clicks are wired here.
        view.findViewById(R.id.tv_lock_down_boo).setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.iv_boo_lock_cancel).setOnClickListener(this::onViewClicked);
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lock_down_boo:
                if (getActivity() != null) {
                    // The activity check stops a start on a detached fragment, and dismiss still
                    // runs either way.
                    startActivity(new Intent(getActivity(), RiderActivity.class));
                }
                dismiss();
                break;
            case R.id.iv_boo_lock_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, so the check avoids a crash on teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
