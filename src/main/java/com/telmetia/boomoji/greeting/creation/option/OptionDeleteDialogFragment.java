/*
 * Confirmation dialog for deleting a greeting. It inflates the result-abandon dialog layout,
 * overwrites its title and button texts with delete strings, and wires a delete button and a
 * cancel text. Delete dismisses the dialog and then calls delete() on the host, which must be an
 * OptionActivity or the cast fails. Cancel only dismisses.
 */
package com.telmetia.boomoji.greeting.creation.option;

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

/**
 * 删除问候确认对话框
 */
public class OptionDeleteDialogFragment extends DialogFragment implements View.OnClickListener {
    private View mView;
    private AppCompatButton mDeleteAcb;
    private AppCompatTextView mCancelActv;
    private AppCompatTextView mTitleActv;

    /**
     * The argument bundle is empty, and nothing in this class reads arguments.
     */
    public static OptionDeleteDialogFragment newInstance() {
        Bundle args = new Bundle();
        OptionDeleteDialogFragment fragment = new OptionDeleteDialogFragment();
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
        mView = inflater.inflate(R.layout.fragment_greeting_result_abandon_dialog, container, false);
        // getDialog() is null when the fragment is not shown as a dialog, so both window settings
        // are skipped in that case.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 点击空白区域不退出
            getDialog().setCanceledOnTouchOutside(false);
            // 设置背景色
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView();

        return mView;
    }

    private void initView() {
        mDeleteAcb = (AppCompatButton) mView.findViewById(R.id.greeting_creation_result_dialog_abandon_acb);
        mCancelActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_result_dialog_cancel_actv);
        mTitleActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_result_dialog_title_actv);
        // The layout's own texts belong to the abandon dialog, so the title and button are
        // replaced here with delete-specific strings.
        mTitleActv.setText(getString(R.string.s_delete_greeting_confirm));
        mDeleteAcb.setText(getText(R.string.s_common_del));
        mDeleteAcb.setOnClickListener(this);
        mCancelActv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons are gated by DevUtil.isClickAllowed(), so a click that fails that check does
        // nothing and the dialog stays open.
        if (v == mDeleteAcb && DevUtil.isClickAllowed()) {
            // The dialog is dismissed before delete() runs, so the confirmation is gone whatever
            // delete() then does.
            dismiss();
            ((OptionActivity) getActivity()).delete();
        }

        if (v == mCancelActv && DevUtil.isClickAllowed()) {
            dismiss();
        }
    }
}
