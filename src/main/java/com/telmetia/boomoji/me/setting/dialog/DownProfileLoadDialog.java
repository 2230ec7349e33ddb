/*
 * Shows a dialog that can't be cancelled, with a looping guide animation and two buttons, set up
 * for one of two modes. newInstance stores the mode in the fragment's arguments. onCreateView
 * reads the mode back, sets the first button's label and loads the animation, and onStart widens
 * the window. The first button asks the hosting BooAlbumActivity to run downOpenBoo and then
 * dismisses; the second button only dismisses.
 */
package com.telmetia.boomoji.me.setting.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import java.io.InputStream;

public class DownProfileLoadDialog extends DialogFragment {

    /**
     * Static and shared by every instance, so each dialog reloads the value it was built with
     * from its arguments in onCreateView before using it.
     */
    private static int isPremissionSkip=0;
    @BindView(R.id.image_guide_friend)
    AnimationImageView imageGuideFriend;
    @BindView(R.id.image_guide)
    LinearLayout imageGuide;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.text_open)
    TextView textOpen;

    /**
     * Mode 0 and mode 1 each choose a label; any other value leaves the label and the animation as
     * the layout defines them. The value is kept in the arguments so it survives when the system
     * recreates the fragment.
     */
    public static DownProfileLoadDialog newInstance(int isPermiss) {
        isPremissionSkip=isPermiss;
        Bundle args = new Bundle();
        args.putInt("isPremissionSkip", isPermiss);
        DownProfileLoadDialog fragment = new DownProfileLoadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the screen width minus 200 pixels, so a 1080-pixel screen gives 880, and
        // the height keeps its current value; this is done in onStart because the dialog window
        // exists by then.
        getDialog().getWindow().setLayout(dm.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_fragment, container, false);
        if (getArguments() != null) {
            isPremissionSkip = getArguments().getInt("isPremissionSkip", 0);
        }
        // Has to run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so that the layout's own background shows instead.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Fills the @BindView fields; textOk and imageGuideFriend are null until this runs, so it
        // must come before the mode branch.
        ButterKnife.bind(this, view);

        // Back presses and taps outside no longer close the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);

        if (isPremissionSkip == 0) {
            textOk.setText(getActivity().getResources().getString(R.string.s_dl_boo_sm));
            loadGetMoreFriend(imageGuideFriend);
        }else if(isPremissionSkip == 1){
            textOk.setText(getActivity().getResources().getString(R.string.s_open_boo));
            loadGetMoreFun(imageGuideFriend);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a drawable from the raw animation resource, closes the stream as soon as the sequence
     * is created, and sets the drawable to loop up to 10000 times; loadGetMoreFun below has the
     * same body.
     */
    private void loadGetMoreFriend(AnimationImageView imageGuideFriend) {
        InputStream input = getResources().openRawResource(R.raw.boo_guide);

        final BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(input));
        AbFileUtil.closeQuietly(input);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(1);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(final AnimationSequenceDrawable d) {


            }
        });
        imageGuideFriend.setImageDrawable(drawable);
    }

    private void loadGetMoreFun(AnimationImageView imageGuideFriend) {
        InputStream input = getResources().openRawResource(R.raw.boo_guide);

        final BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        final AnimationSequenceDrawable drawable = new AnimationSequenceDrawable(factory.createSequence(input));
        AbFileUtil.closeQuietly(input);
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(1);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(final AnimationSequenceDrawable d) {


            }
        });
        imageGuideFriend.setImageDrawable(drawable);
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.text_ok, R.id.text_open})
    public void onClick(View view) {
        // The cast requires the host to be a BooAlbumActivity; any other host throws
        // ClassCastException on the first tap.
        BooAlbumActivity conversationListActivity = (BooAlbumActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_ok:
                // The host's action runs first and the dialog closes afterwards.
                conversationListActivity.downOpenBoo();
                dismiss();
                break;
            case R.id.text_open:
                dismiss();

                break;
        }
    }
}
