/*
 * Shows a help dialog over BoomojiBumpActivity, with no title and a transparent background, whose
 * two buttons both hand control back to that activity. newInstance builds it with empty arguments.
 * onCreateView inflates the layout and binds the views through ButterKnife. onStart sizes the
 * window once it exists. onClick calls the activity's getBluttooth and then dismisses. The host
 * must be a BoomojiBumpActivity, because onClick casts getActivity() to that type.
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

public class BumpHelpDialog extends DialogFragment {
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.image_close)
    ImageView imageClose;

    public static BumpHelpDialog newInstance() {
        Bundle args = new Bundle();
        BumpHelpDialog fragment = new BumpHelpDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The width is the screen width less 200 pixels, so a 1080 px screen gives 880 px, and the
        // height keeps the window's current value. This runs in onStart because the dialog and its
        // window exist by then.
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_dialog, container, false);
        // Window features must be requested before content is added, so this runs here, before
        // DialogFragment sets the inflated view as the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        // The dialog is not cancelable, so a back press or an outside tap does not close it, and
        // onClick is the only way out.
        this.setCancelable(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Both buttons take the same path, calling getBluttooth and then dismissing, so OK and cancel
     * behave identically.
     */
    @OnClick({R.id.text_ok, R.id.text_cancel})
    public void onClick(View view) {
        BoomojiBumpActivity boomojiFloatActivity = (BoomojiBumpActivity) getActivity();
        switch (view.getId()) {
            case R.id.text_ok:
                boomojiFloatActivity.getBluttooth();
                this.dismiss();
                break;
            case R.id.text_cancel:
                boomojiFloatActivity.getBluttooth();
                this.dismiss();
                break;
        }

    }
}
