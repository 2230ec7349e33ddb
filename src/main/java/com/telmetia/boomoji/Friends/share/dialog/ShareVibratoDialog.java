/*
 * Shows a non-cancelable dialog that guides the user through sharing to another app, then hands
 * off to the host activity. newInstance stores a mode integer in the arguments. onCreateView reads
 * that mode into isPremissionSkip, binds the views and fills the three texts from string
 * resources. The ok handler uses the same mode to call one of the host activity's go-to methods
 * and then dismisses. The cancel button only dismisses, and onStart sizes the window once the
 * dialog is showing.
 */
package com.telmetia.boomoji.Friends.share.dialog;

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

import com.telmetia.boomoji.Friends.share.BoomojiShareVideoActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;

public class ShareVibratoDialog extends DialogFragment {
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_first_add)
    TextView textFirstAdd;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_cancel)
    TextView text_cancel;
    /**
     * Per instance; read from the arguments so it is restored with the fragment.
     */
    private int isPremissionSkip ;

    /**
     * count selects the mode: 1 to 4 set the texts, 1 to 5 pick the action. The mode is kept
     * in the Bundle, so it is restored with the fragment.
     */
    public static ShareVibratoDialog newInstance(int count) {

        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        ShareVibratoDialog dialog = new ShareVibratoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        //设置宽度和高度，或者在xml中设置也可以
        DisplayMetrics dm = new DisplayMetrics();

        // The width is the screen width minus 200 pixels, so a 1080-pixel-wide screen gives 880.
        // The height is passed back unchanged from the window's attributes, so only the width
        // changes. This needs an attached activity and a live dialog window, and onStart provides
        // both.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments are read unconditionally, so the dialog must be created through
        // newInstance. Both the text branches below and onClick depend on this value being set
        // here.
        isPremissionSkip = getArguments().getInt("count");
        View view = inflater.inflate(R.layout.fragment_share_tiktok, container, false);
        // This must run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor background leaves only the inflated layout's own background visible.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come before the setText calls below, which would otherwise act on null
        // fields.
        ButterKnife.bind(this, view);
        // Back presses and outside taps no longer close the dialog, so the cancel and ok handlers
        // are the only ways out.
        setCancelable(false);
        if (isPremissionSkip == 1) {
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_tiktok));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_tiktok_upload));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_tiktok));
        } else if (isPremissionSkip == 2) {
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_qq_title));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_qq_content));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_qq));
        } else if (isPremissionSkip == 3) {
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_wx_title));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_wx_content));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_wx));
        } else if (isPremissionSkip == 4) {
            // Mode 4 reuses mode 3's button label because onClick routes both modes to goToWeChat.
            guideMessage.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_moment_title));
            textFirstAdd.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_share_moment_content));
            textOk.setText(BooMojiApplication.getAppContext().getResources().getString(R.string.s_open_wx));
        }

        // Cancel dismisses without calling into the host activity.
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.text_ok)
    public void onClick() {
        // The host must be a BoomojiShareVideoActivity, or this cast throws.
        BoomojiShareVideoActivity activity = (BoomojiShareVideoActivity) getActivity();
        if (isPremissionSkip == 1) {
            activity.goToTikTok();
        } else if (isPremissionSkip == 2) {
            activity.goToQQ();
        } else if (isPremissionSkip == 3) {
            activity.goToWeChat();
        } else if (isPremissionSkip == 4) {
            activity.goToWeChat();

        }
        // This check stands outside the chain above. Mode 5 gets no texts in onCreateView but
        // still routes here. Any value outside 1 to 5 calls nothing and just dismisses.
        if (isPremissionSkip == 5){
            activity.goToGoogleTikTok();
        }

        // The dialog is dismissed after every ok click, whatever the mode.
        dismiss();
    }
}
