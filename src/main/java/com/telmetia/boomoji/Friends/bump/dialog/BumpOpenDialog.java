/*
 * Shows a dialog for BoomojiBumpActivity that cannot be cancelled and lists two permission rows,
 * one for Bluetooth and one for location. newInstance stores which row to mark in the
 * isPremissionSkip argument. onCreateView reads that value back, binds the views, and marks the
 * chosen row with a visible check icon, black text and a disabled row. Tapping a row asks the
 * activity to run getBluetooth or getLocation and then dismisses; the close icon dismisses and
 * also finishes the activity. show is overridden to add the fragment with a commit that tolerates
 * state loss.
 */
package com.telmetia.boomoji.Friends.bump.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.bump.BoomojiBumpActivity;
import com.telmetia.boomoji.R;

public class BumpOpenDialog extends DialogFragment {
    @BindView(R.id.image_guide_friend)
    ImageView image_guide_friend;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.image_guide)
    LinearLayout imageGuide;

    @BindView(R.id.text_blue)
    TextView textBlue;

    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.image_blue)
    ImageView imageBlue;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.image_location)
    ImageView imageLocation;
    @BindView(R.id.rel_message_location)
    RelativeLayout relMessageLocation;


    /**
     * This is static and shared by every instance, so each dialog reloads the value it was built
     * with from its arguments in onCreateView before using it.
     */
    private static int isPremissionSkip;

    /**
     * A value of 1 marks the Bluetooth row and 2 marks the location row; 0, or any other value,
     * marks neither, as read in onCreateView.
     */
    public static BumpOpenDialog newInstance(int newPreSkip) {
        isPremissionSkip = newPreSkip;
        Bundle args = new Bundle();
        args.putInt("isPremissionSkip", newPreSkip);
        BumpOpenDialog fragment = new BumpOpenDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The width is the screen width less 200 pixels, so 1080 px gives 880 px, and the height
        // keeps the window's current value.
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bump_dialog, container, false);
        if (getArguments() != null) {
            // The default of 0 means arguments without the key leave both rows unmarked.
            isPremissionSkip = getArguments().getInt("isPremissionSkip", 0);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        // Back presses and outside taps do not close the dialog, so only the close icon or a row
        // tap ends it.
        this.setCancelable(false);
        //set Icon check
        imageBlue.setVisibility(View.GONE);
        imageLocation.setVisibility(View.GONE);
        // Both icons start hidden, and this chain shows at most one of them. For example, a value
        // of 1 shows imageBlue, turns textBlue black and disables relMessage, so that row no
        // longer passes taps to onClick.
        if (isPremissionSkip == 0) {

        } else if (isPremissionSkip == 2) {
            imageLocation.setVisibility(View.VISIBLE);
            textLocation.setTextColor(getResources().getColor(R.color.black));
            relMessageLocation.setEnabled(false);
        } else if (isPremissionSkip == 1) {
            imageBlue.setVisibility(View.VISIBLE);
            textBlue.setTextColor(getResources().getColor(R.color.black));
            relMessage.setEnabled(false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * getActivity() is cast to BoomojiBumpActivity, so this dialog must be shown from that
     * activity.
     */
    @OnClick({R.id.image_close, R.id.rel_message, R.id.rel_message_location})
    public void onClick(View view) {
        BoomojiBumpActivity boomojiFloatActivity = (BoomojiBumpActivity) getActivity();
        switch (view.getId()) {
            case R.id.image_close:
                this.dismiss();
                // Closing ends the host activity as well, not just the dialog.
                boomojiFloatActivity.finish();
                break;
            case R.id.rel_message:
                boomojiFloatActivity.getBluetooth();
                // The row is marked the same way onCreateView marks it for a value of 1, and then
                // the dialog is dismissed.
                imageBlue.setVisibility(View.VISIBLE);
                textBlue.setTextColor(this.getResources().getColor(R.color.black));
                this.dismiss();
                break;
            case R.id.rel_message_location:
                boomojiFloatActivity.getLocation();
                imageLocation.setVisibility(View.VISIBLE);
                textLocation.setTextColor(this.getResources().getColor(R.color.black));
                this.dismiss();
                break;

        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
