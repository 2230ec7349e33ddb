/*
 * Full-screen confirmation dialog shown over HomeDesignActivity to abandon the current home
 * design. onCreateView inflates the layout, and initView then finds the title, the delete button
 * and the cancel text, sets the title and wires both clicks to onClick. Delete dismisses the
 * dialog and asks the host activity to close; cancel only dismisses. onStart makes the window
 * transparent, full-screen and dimmed.
 */
package com.telmetia.boomoji.home.homeunity.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

/**
 * Must be hosted by HomeDesignActivity, because the delete click casts getActivity() to that type.
 */
public class HomeDesignCancelDialogFragment extends DialogFragment implements View.OnClickListener {


    private View mView;
    private AppCompatButton mDeleteAcb;
    private AppCompatTextView mCancelActv;
    private AppCompatTextView mTitleActv;

    /**
     * The argument bundle is empty; the dialog needs no input.
     */
    public static HomeDesignCancelDialogFragment newInstance() {
        Bundle args = new Bundle();
        HomeDesignCancelDialogFragment fragment = new HomeDesignCancelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied only when a dialog exists, that is, when the fragment is
        // shown as a dialog.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = getDialog().getWindow().getDecorView();
            // Removing the default window background and padding lets the inflated layout cover
            // the screen edge to edge.
            decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.7f;//背景透明度，[0,1]，0完全透明
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.home_design_cancel_dialog, container, false);
        initView();
        return mView;
    }

    private void initView() {
        mDeleteAcb = (AppCompatButton) mView.findViewById(R.id.greeting_creation_result_dialog_abandon_acb);
        mCancelActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_result_dialog_cancel_actv);
        mTitleActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_result_dialog_title_actv);
        // The title comes from a string resource and replaces any text the layout sets.
        mTitleActv.setText(this.getString(R.string.s_abadon_home));
        mDeleteAcb.setOnClickListener(this);
        mCancelActv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // isClickAllowed gates both buttons, so taps that come too close together are ignored.
        if (v == mDeleteAcb) {
            if (DevUtil.isClickAllowed()) {
                // The cast below throws a ClassCastException if the host is any other activity.
                dismiss();
                ((HomeDesignActivity) getActivity()).closeCurrentActivity();

            }
        }
        if (v == mCancelActv) {
            if (DevUtil.isClickAllowed()) {
                dismiss();

            }
        }
    }
}
