/*
 * A full-screen dialog fragment without a title bar, in which the ButterKnife-bound close image
 * and download text are the only active views. Closing just dismisses. Download opens a link from
 * Constant in a viewer, records a download event tagged as coming from the profile, then
 * dismisses. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.telmetia.boomoji.home.widget;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;

/**
 * Shown when the user wants to chat but the Boo chat app is not installed: it invites the user to
 * download Boo, or to close the dialog.
 */
public class BooGuideDialog extends DialogFragment {

    @BindView(R.id.iv_boo_guide_cancel)
    ImageView ivBooGuideCancel;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.iv_boo_guide)
    ImageView ivBooGuide;
    @BindView(R.id.tv_down_boo)
    TextView tvDownBoo;
    Unbinder unbinder;

    /**
     * The arguments bundle is empty because the dialog needs no input.
     */
    public static BooGuideDialog newInstance() {
        Bundle args = new Bundle();
        BooGuideDialog fragment = new BooGuideDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar, and the theme comes from
        // ActionSheetDialogStyle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boo_guide_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and the window may be
        // null too, hence both checks.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent background and a full-screen size let the inflated layout fill the
            // whole screen instead of the default dialog frame.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick({R.id.iv_boo_guide_cancel, R.id.tv_down_boo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_boo_guide_cancel:
                dismiss();
                break;
            case R.id.tv_down_boo:
                // ACTION_VIEW on the parsed link lets the system pick the app that handles it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BOOMOJI_BANNER_PROFILE));
                startActivity(intent);
                // The event is recorded after the activity starts, with the profile as its source.
                DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMPROFILE);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was created, in which case unbinding is skipped.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
