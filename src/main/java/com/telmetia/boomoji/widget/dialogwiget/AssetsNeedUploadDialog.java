/*
 * Shows a full-screen, title-less dialog with two buttons. The confirm button calls
 * AppUpdate.goplay() for the hosting activity and then closes the dialog; the other button only
 * closes it. onCreateView inflates the layout and binds the views, and onStart styles the window.
 * The overridden show() marks the fragment as shown, then adds it through a transaction that is
 * allowed to commit after state has been saved.
 */
package com.telmetia.boomoji.widget.dialogwiget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.AppUpdate;

import java.lang.reflect.Field;

public class AssetsNeedUploadDialog extends DialogFragment {

    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;
    @BindView(R.id.btn_not_now)
    Button btnNotNow;

    /**
     * Builds the fragment with an empty arguments bundle; nothing in this class reads arguments
     * back, so callers have nothing to pass.
     */
    public static AssetsNeedUploadDialog newInstance() {
        Bundle args = new Bundle();
        AssetsNeedUploadDialog fragment = new AssetsNeedUploadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    // 重写该方法使dialog背景透明，主要是重写中内容
    @Override public void onStart() {
        // Runs each time the fragment starts, after the dialog window exists; when getDialog() is
        // null the whole window setup is skipped. Zero decor padding plus MATCH_PARENT width and
        // height let the layout cover the entire screen, and ColorDrawable(0) makes the decor
        // background fully transparent.
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            View decorView = getDialog().getWindow().getDecorView();
            decorView.setBackground(new ColorDrawable(0));
            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置背景色的透明度
            layoutParams.dimAmount = 0.7f;
            // 居中全屏显示
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

        }
    }

    /**
     * setStyle has to run here, before the dialog is built, because DialogFragment applies the
     * style and theme only when it creates the Dialog.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.ActionSheetDialogStyle);
    }

    @Nullable @Override public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_need_updata_dialog,
                container, false);
        // Fills btnSure and btnNotNow and routes both buttons' clicks to onClick through the
        // binding class.
        ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({ R.id.btn_sure, R.id.btn_not_now })
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the confirm button starts AppUpdate with the current activity before
            // dismissing; the other case just dismisses, and any other id falls through with no
            // action.
            case R.id.btn_sure:
                new AppUpdate(getActivity()).goplay();
                dismiss();
                break;
            case R.id.btn_not_now:
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe flags by reflection to the
            // values the base show() would set, so the fragment's dismissal bookkeeping matches a
            // normal show. If a field cannot be found or set, the exception is printed and the
            // transaction below still runs.
            Class aClass = Class.forName(
                    "android.app.DialogFragment");
            Field field = aClass.getDeclaredField("mDismissed");
            field.setAccessible(true);
            field.set(this, false);
            Field field1 = aClass.getDeclaredField("mShownByMe");
            field1.setAccessible(true);
            field1.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 提交时允许状态丢失，避免状态保存后显示时崩溃
        FragmentTransaction ft = manager.beginTransaction();
        // Adds the fragment without a container view, so only its dialog window appears; tag
        // identifies it in the manager.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
