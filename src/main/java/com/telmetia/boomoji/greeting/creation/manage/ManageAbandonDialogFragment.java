/*
 * Shows a confirmation dialog on a transparent window that ignores outside touches, with a title,
 * a continue button and a cancel text. Continue dismisses it and asks the hosting ManageActivity
 * to update the greeting; cancel only dismisses it.
 */
package com.telmetia.boomoji.greeting.creation.manage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class ManageAbandonDialogFragment extends DialogFragment implements View.OnClickListener {

    private View mView;
    private AppCompatButton mAbandonAcb;
    private AppCompatTextView mCancelActv;
    private AppCompatTextView mTitleActv;

    /**
     * Factory with an empty arguments bundle; nothing in this class reads it.
     */
    public static ManageAbandonDialogFragment newInstance() {
        final Bundle args = new Bundle();
        ManageAbandonDialogFragment fragment = new ManageAbandonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the dialog fragment adds the view
        // itself.
        mView = inflater.inflate(R.layout.fragment_greeting_result_abandon_dialog, container, false);

        // The dialog and its window exist only when the fragment is shown as a dialog; the
        // transparent background lets the layout's own drawing replace the default frame.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // initView looks views up in mView, so it must run after inflation.
        initView();

        return mView;
    }

    private void initView() {
        mAbandonAcb = mView.findViewById(R.id.greeting_creation_result_dialog_abandon_acb);
        mCancelActv = mView.findViewById(R.id.greeting_creation_result_dialog_cancel_actv);
        mTitleActv = mView.findViewById(R.id.greeting_creation_result_dialog_title_actv);
        mTitleActv.setText(getString(R.string.s_no_greeting_choose));
        mAbandonAcb.setText(getResources().getString(R.string.s_common_continue));
        mAbandonAcb.setOnClickListener(this);
        mCancelActv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initView.
        if (v == mAbandonAcb) {
            // Actions run only when DevUtil.isClickAllowed() returns true.
            if (DevUtil.isClickAllowed()) {
                dismiss();
                ((ManageActivity) getActivity()).updateGreeting();
            }
        }
        if (v == mCancelActv) {
            if (DevUtil.isClickAllowed()) {
                dismiss();
            }
        }
    }
}
