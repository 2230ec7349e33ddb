/*
 * Shows a modal dialog titled with the s_no_record string, with an abandon button and a cancel
 * text. When the click throttle allows it, each one dismisses the dialog and then calls the
 * listener given through the matching setter, if one was set. The setters return the fragment, so
 * they can be chained after newInstance and before the dialog is shown. Touches outside the dialog
 * do not close it.
 */
package com.telmetia.boomoji.greeting.menu.option;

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

public class OptionRecorderDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Optional callbacks; when one is null, the matching tap only dismisses the dialog.
     */
    private View.OnClickListener mCancelClickListener;
    private View.OnClickListener mConfirmClickListener;
    /**
     * Root view kept so that initView can look up the children after inflation.
     */
    private View mView;

    private AppCompatButton mAbandonAcb;
    private AppCompatTextView mCancelActv;
    private AppCompatTextView mTitleActv;

    /**
     * The arguments are empty; all configuration comes through the setters.
     */
    public static OptionRecorderDialogFragment newInstance() {
        Bundle args = new Bundle();
        OptionRecorderDialogFragment fragment = new OptionRecorderDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_greeting_recorder_dialog, container, false);
        // getDialog is null when the fragment is not shown as a dialog, so the window styling is
        // skipped in that case.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().setCanceledOnTouchOutside(false);
        }
        // Must follow the inflation above, because initView reads mView.
        initView();
        return mView;
    }

    private void initView() {
        mAbandonAcb = (AppCompatButton) mView.findViewById(R.id.greeting_creation_result_dialog_abandon_acb);
        mCancelActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_result_dialog_cancel_actv);
        mTitleActv = (AppCompatTextView) mView.findViewById(R.id.greeting_creation_result_dialog_title_actv);

        mTitleActv.setText(getString(R.string.s_no_record));

        mAbandonAcb.setOnClickListener(this);
        mCancelActv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == mAbandonAcb) {
            // Taps rejected by DevUtil.isClickAllowed are ignored, so a double tap cannot dismiss
            // twice or fire the listener twice.
            if (DevUtil.isClickAllowed()) {
                dismiss();
                // dismiss comes first, so the listener runs after the dialog has been asked to
                // close.
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onClick(v);
                }
            }
        }
        if (v == mCancelActv) {
            if (DevUtil.isClickAllowed()) {
                dismiss();
                if (mCancelClickListener != null) {
                    mCancelClickListener.onClick(v);
                }
            }
        }
    }

    /**
     * Example: newInstance().setConfirmClickListener(a).setCancelClickListener(b) wires both
     * listeners before show.
     */
    public OptionRecorderDialogFragment setConfirmClickListener(View.OnClickListener confirmClickListener) {
        mConfirmClickListener = confirmClickListener;
        return this;
    }

    public OptionRecorderDialogFragment setCancelClickListener(View.OnClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
        return this;
    }

}
