/*
 * Shows a full-window confirmation dialog for deleting one photo booth photo. newInstance stores
 * the photo and its position in the arguments, and onCreate reads them back. The remove button
 * posts a DeletePhotoBus with both values on the default EventBus and closes the dialog, while
 * cancel only closes it. show is overridden so the dialog can be added even after the host's state
 * has been saved.
 */
package com.telmetia.boomoji.discover.photobooth.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.photobooth.event.DeletePhotoBus;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class DeletePhotoBottomDialog extends DialogFragment {

    /**
     * ButterKnife's generated binding class assigns these directly, so they must not be private.
     */
    @BindView(R.id.text_remove_photo)
    TextView textDeletePhoto;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;


    private Context mContext;

    /**
     * Held per instance and read from the Bundle built in newInstance, so a dialog restored after
     * the process was killed still has them.
     */
    private int mPosition;
    private PhotoBoothModel mPhotoBoothModel;
    private static final String ARG_PHOTO = "photo";
    private static final String ARG_POSITION = "position";

    /**
     * Stores the photo and position in the new instance's arguments, so each dialog posts its own
     * values.
     */
    public static DeletePhotoBottomDialog newInstance(PhotoBoothModel cameraPhoto, int position) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PHOTO, cameraPhoto);
        args.putInt(ARG_POSITION, position);
        DeletePhotoBottomDialog fragment = new DeletePhotoBottomDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null here, for example when the fragment is used as a plain embedded
        // view, so every window setting is skipped in that case.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            View view = getDialog().getWindow().getDecorView();
            // The transparent decor background and zero padding leave only the inflated layout
            // visible over a 70% dimmed screen. Because width and height are both MATCH_PARENT,
            // the layout itself must place the action sheet.
            view.setBackground(new ColorDrawable(0x00000000));
            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.7f;
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on the arguments set by newInstance. A fragment built with the bare
        // constructor would have null arguments here.
        mPhotoBoothModel = (PhotoBoothModel) getArguments().getSerializable(ARG_PHOTO);
        mPosition = getArguments().getInt(ARG_POSITION);
        setStyle(STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_photo_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @OnClick({R.id.text_remove_photo, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_remove_photo:
                // The post comes before dismiss, so subscribers on the default bus receive the
                // photo and position while the dialog still exists; the actual removal happens in
                // those subscribers.
                EventBus.getDefault().post(new DeletePhotoBus(mPhotoBoothModel, mPosition));
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // This sets the same two DialogFragment flags that the framework's show sets. If the
        // reflection fails, the trace is printed and the fragment is still added below.
        try {
            Class<?> cls = Class.forName("android.app.DialogFragment");
            Field mDismissedField = cls.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
            Field mShownByMeFiled = cls.getDeclaredField("mShownByMe");
            mShownByMeFiled.setAccessible(true);
            mShownByMeFiled.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // onSaveInstanceState, at the cost of the add being lost if state is restored.
        ft.commitAllowingStateLoss();
    }
}
