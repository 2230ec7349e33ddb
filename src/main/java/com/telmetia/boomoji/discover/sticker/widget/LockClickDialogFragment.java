/*
 * A DialogFragment made by one of two factories, with or without a StickerModel in its arguments.
 * onCreate picks a title-less style. onCreateView inflates the layout, binds the three views and
 * shows the sticker's picture when one was passed. onStart reshapes the window once the dialog
 * exists. onViewClicked maps the two control ids either to starting RiderActivity and dismissing,
 * or to dismissing only. onDestroyView releases the view bindings.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.boomojirider.RiderActivity;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;

import java.io.File;

/**
 * Tells the user that a sticker, lens, film or item is locked until the Boo app is installed.
 * "Download Boo" opens the Boo promo page (RiderActivity), which opens or downloads the app; the
 * cross closes the dialog. When a sticker is
 * given, its picture is shown above the text.
 */
public class LockClickDialogFragment extends DialogFragment {

    /**
     * Argument key for the serialized StickerModel. It is absent when the no-argument factory was
     * used.
     */
    private static final String ARG_STICKER = "lock_sticker";

    @BindView(R.id.iv_boo_lock)
    SimpleDraweeView ivBooLock;
    @BindView(R.id.tv_lock_down_boo)
    TextView tvLockDownBoo;
    @BindView(R.id.iv_boo_lock_cancel)
    ImageView ivBooLockCancel;

    private Unbinder unbinder;

    public static LockClickDialogFragment newInstance() {
        LockClickDialogFragment fragment = new LockClickDialogFragment();
        // An empty Bundle keeps getArguments() non-null on this path as well.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static LockClickDialogFragment newInstance(StickerModel stickerModel) {
        LockClickDialogFragment fragment = new LockClickDialogFragment();
        Bundle args = new Bundle();
        // putSerializable compiles only while StickerModel stays Serializable.
        args.putSerializable(ARG_STICKER, stickerModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is shown as a plain embedded fragment, and
        // the window setup is then skipped.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            // A transparent background and zero padding let the layout reach the window edges.
            // dimAmount 0.7 darkens the screen behind the dialog to 70 percent.
            window.getDecorView().setBackground(new ColorDrawable(0x00000000));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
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
        // The null check covers a fragment created without either factory.
        StickerModel stickerModel = getArguments() == null ? null : (StickerModel) getArguments().getSerializable(ARG_STICKER);
        if (stickerModel != null) {
            // The local GIF path is preferred, and the first sequence frame is used only when it
            // is null. A missing file leaves the image view as the layout set it.
            String path = stickerModel.getLocalGifPath() != null ? stickerModel.getLocalGifPath() : stickerModel.getFirstSequencePath();
            if (path != null && new File(path).exists()) {
                // SimpleDraweeView takes a file Uri built from the path.
                ivBooLock.setImageURI(Uri.fromFile(new File(path)));
            }
        }
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_lock_down_boo:
                // startActivity needs an attached activity. When the fragment is detached, the
                // dialog still dismisses.
                if (getActivity() != null) {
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
        if (unbinder != null) {
            // unbinder is null when onCreateView never ran. Otherwise unbind sets the three bound
            // view fields to null, so the destroyed view is not held.
            unbinder.unbind();
        }
    }
}
