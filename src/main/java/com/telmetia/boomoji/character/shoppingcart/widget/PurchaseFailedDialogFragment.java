/*
 * Shows a full-screen purchase-failure dialog that offers to leave or to retry. Window styling in
 * onStart gives a transparent, edge-to-edge layout over a 0.7 dim, and onCreateView wires both
 * buttons to this fragment. Leaving dismisses the dialog and then closes the host activity,
 * through closeCurrentActivity when the host is a HomeDesignActivity and finish() otherwise.
 * Retrying asks the parent ShoppingCartFragment to run getBooconis() again and then dismisses.
 */
package com.telmetia.boomoji.character.shoppingcart.widget;

import android.content.DialogInterface;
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
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.home.homeunity.HomeDesignActivity;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class PurchaseFailedDialogFragment extends DialogFragment implements View.OnClickListener {


    private View mView;

    private AppCompatButton mBackHomeAcb;
    private AppCompatButton mTryAgainAcb;

    public static PurchaseFailedDialogFragment newInstance() {
        final Bundle args = new Bundle();
        final PurchaseFailedDialogFragment fragment = new PurchaseFailedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PurchaseFailedDialogFragment() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling is skipped when getDialog() is null, that is, when the fragment is not shown as
        // a dialog.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            final View decorView = getDialog().getWindow().getDecorView();
            decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
            decorView.setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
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
        // Views are looked up in mView, so it must be assigned before initView runs.
        mView = inflater.inflate(R.layout.purchase_failed_dialog, container, false);
        initView();
        return mView;
    }

    private void initView() {
        mBackHomeAcb = (AppCompatButton) mView.findViewById(R.id.btn_back_home);
        mTryAgainAcb = (AppCompatButton) mView.findViewById(R.id.btn_try_again);

        mBackHomeAcb.setOnClickListener(this);
        mTryAgainAcb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches need DevUtil.isClickAllowed() to return true, so a tap it rejects does
        // nothing.
        if (v == mBackHomeAcb && DevUtil.isClickAllowed()) {
            dismiss();
            // The host activity is closed by whichever route its type offers, after the dialog has
            // been dismissed.
            if (getActivity() instanceof HomeDesignActivity) {
                ((HomeDesignActivity) getActivity()).closeCurrentActivity();
            } else {
                getActivity().finish();
            }
        }
        if (v == mTryAgainAcb && DevUtil.isClickAllowed()) {
            // The cast requires this dialog to be shown as a child of a ShoppingCartFragment. With
            // no parent fragment the tap does nothing and the dialog stays open.
            ShoppingCartFragment parentFragment = (ShoppingCartFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.getBooconis();
                dismiss();
            }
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
