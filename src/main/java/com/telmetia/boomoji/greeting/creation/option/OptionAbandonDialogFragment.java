/*
 * Confirmation dialog for abandoning a greeting. Its button dismisses the dialog and calls
 * abandon() on the hosting OptionActivity, while the cancel text only dismisses it. The window
 * gets a transparent background and ignores touches outside it, so only these two controls close
 * it by touch.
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

public class OptionAbandonDialogFragment extends DialogFragment implements View.OnClickListener {

    private View mView;
    private AppCompatButton mAbandonAcb;
    private AppCompatTextView mCancelActv;
    private AppCompatTextView mTitleActv;

    public static OptionAbandonDialogFragment newInstance() {
        // The arguments bundle is empty; no options are passed in.
        Bundle args = new Bundle();

        OptionAbandonDialogFragment fragment = new OptionAbandonDialogFragment();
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
        // getDialog() is null when the fragment is shown as a plain embedded fragment, and the
        // window styling is then skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        initView();
        return mView;
    }

    private void initView() {
        mAbandonAcb = mView.findViewById(R.id.greeting_creation_result_dialog_abandon_acb);
        mCancelActv = mView.findViewById(R.id.greeting_creation_result_dialog_cancel_actv);
        mTitleActv = mView.findViewById(R.id.greeting_creation_result_dialog_title_actv);
        mTitleActv.setText(getString(R.string.s_abadon_greeting_confirm));
        mAbandonAcb.setOnClickListener(this);
        mCancelActv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mAbandonAcb) {
            // Taps that DevUtil.isClickAllowed rejects are ignored, guarding against double taps.
            if (DevUtil.isClickAllowed()) {
                // Dismisses before calling abandon. getActivity() must be an OptionActivity, or
                // the cast throws ClassCastException.
                dismiss();
                ((OptionActivity) getActivity()).abandon();
            }
        }
        if (v == mCancelActv) {
            if (DevUtil.isClickAllowed()) {
                dismiss();
            }
        }
    }
}
