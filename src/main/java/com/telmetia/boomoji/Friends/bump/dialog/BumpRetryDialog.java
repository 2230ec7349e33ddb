/*
 * Shows a retry dialog for BoomojiBumpActivity that cannot be cancelled and has an animated image
 * loaded from a raw resource. onCreateView inflates and binds the layout, starts the animation
 * through loadInviteFriend, and relabels the OK button with the common retry string. onStart sets
 * the window width to the screen width less 200 pixels. The OK button asks the activity to run
 * getUserInfo again, and the cancel button finishes the activity; both then dismiss the dialog.
 * onClick casts the host, so it must be a BoomojiBumpActivity.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.InputStream;

public class BumpRetryDialog extends DialogFragment {
    @BindView(R.id.image_guide_friend)
    AnimationImageView image_guide_friend;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_cancel)
    TextView textCancel;

    public static BumpRetryDialog newInstance() {
        Bundle args = new Bundle();
        BumpRetryDialog fragment = new BumpRetryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retry_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        this.setCancelable(false);
        // This must come after ButterKnife.bind, because image_guide_friend is null until the
        // binding runs.
        loadInviteFriend(image_guide_friend);
        // The text set in the layout for text_ok is replaced, so the button reads as retry.
        textOk.setText(getResources().getString(R.string.s_common_retry));
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.text_ok, R.id.text_cancel})
    public void onClick(View view) {
        BoomojiBumpActivity boomojiFloatActivity = (BoomojiBumpActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_ok:
                // Retry hands control to the host's getUserInfo and then closes; the dialog keeps
                // no state of its own.
                boomojiFloatActivity.getUserInfo();
                this.dismiss();
                break;
            case R.id.text_cancel:
                // The host is finished first, and then the dialog is dismissed in the same click.
                boomojiFloatActivity.finish();
                this.dismiss();
                break;
        }

    }

    /**
     * Opens the invite_close_friends raw resource, builds an animation sequence from it with the
     * Fresco sequence factory, sets the loop options, and puts the resulting drawable on the given
     * view.
     */
    private void loadInviteFriend(AnimationImageView mAmwvDo) {
        InputStream in = getResources().openRawResource(R.raw.invite_close_friends);
        BaseSequenceFactory mFactory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable sequenceDrawable = new AnimationSequenceDrawable(mFactory.createSequence(in));
        // The stream is closed as soon as createSequence returns, before the drawable is placed on
        // the view.
        AbFileUtil.closeQuietly(in);
        sequenceDrawable.setLoopCount(10000);
        sequenceDrawable.setLoopBehavior(1);
        sequenceDrawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable sequenceDrawable) {
            }
        });


        mAmwvDo.setImageDrawable(sequenceDrawable);
    }


}
