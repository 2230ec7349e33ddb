/*
 * Shows a non-cancelable, title-less result dialog for the search screen, choosing its title,
 * message and image from the isPremissionSkip code given to newInstance. newInstance puts the code
 * and isLeftCount in static fields and also puts the code in the arguments. onCreateView reads the
 * code back, binds the views and fills them, and onStart narrows the window. The close button only
 * dismisses, while OK asks the host SearchAnonyActivity to run getSearchAnonymous unless the code
 * is 3.
 */
package com.telmetia.boomoji.Friends.anony.dialog;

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

import com.telmetia.boomoji.Friends.anony.SearchAnonyActivity;
import com.telmetia.boomoji.R;

public class AnonySearchFriendDialog extends DialogFragment {


    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.image_guide)
    ImageView imageGuide;
    @BindView(R.id.guide_title)
    TextView guideTitle;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;

    /**
     * Static and shared across instances: newInstance overwrites them for every dialog of this
     * class, so onCreateView reloads isPremissionSkip from the arguments before using it.
     */
    private static int isPremissionSkip;
    private static int isLeftCount;


    public AnonySearchFriendDialog() {
    }


    /**
     * Use this rather than the empty constructor; without arguments, onCreateView keeps whatever
     * code the static field last held.
     */
    public static AnonySearchFriendDialog newInstance(int isSkip, int isLeftCount) {
        isPremissionSkip = isSkip;
        AnonySearchFriendDialog.isLeftCount = isLeftCount;
        AnonySearchFriendDialog frag = new AnonySearchFriendDialog();
        // The Bundle carries isPremissionSkip only; isLeftCount lives only in its static field
        // and recreation does not restore it.
        Bundle args = new Bundle();
        args.putInt("isPremissionSkip", isSkip);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onStart() {
        super.onStart();

        // Get existing layout params for the window
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // Make the window 200px narrower than the screen, keeping its height
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // For example, a 1080px-wide screen gives an 880px window with the window's existing
        // height setting.
        getDialog().getWindow().setLayout(displaymetrics.widthPixels - 200, params.height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the dialog layout
        final View mView = inflater.inflate(R.layout.fragment_anony_dialog, container, false);
        if (getArguments() != null) {
            // A missing key falls back to 0, the no-more-crushes screen.
            isPremissionSkip = getArguments().getInt("isPremissionSkip", 0);
        }


        // The dialog's content is not set yet here, so the no-title request still applies; the
        // transparent decor lets the layout's background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

        // Binding must come before the branch below, which writes to the bound views.
        ButterKnife.bind(this, mView);
        // Back presses and outside touches are ignored, so only the two buttons close it.
        setCancelable(false);

        // Codes 0 and 3 produce identical screens; any value outside 0 to 3 leaves the layout's
        // default text and image.
        if (isPremissionSkip == 0) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_no_more_crushes));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_used_up_crushes));
            imageGuide.setImageResource(R.drawable.anony_send_nomore2x);
        } else if (isPremissionSkip == 1) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_ano_letter_sent));
            String format = getActivity().getResources().getString(R.string.s_notify_crush);
            // The count is passed to the format as a String, so 2 becomes "2" in the message.
            guideMessage.setText(String.format(format, isLeftCount + ""));
            imageGuide.setImageResource(R.drawable.send_love_success2x);
        } else if (isPremissionSkip == 2) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_sth_went_wrong));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_crush_not_sent));
            imageGuide.setImageResource(R.drawable.anony_send_error2x);
        } else if (isPremissionSkip == 3) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_no_more_crushes));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_used_up_crushes));
            imageGuide.setImageResource(R.drawable.anony_send_nomore2x);
        }


        return mView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.text_ok, R.id.image_close})
    public void onClick(View view) {
        // The cast requires a SearchAnonyActivity host; any other host throws ClassCastException
        // on either click.
        SearchAnonyActivity activity = (SearchAnonyActivity) getActivity();
        switch (view.getId()) {
            case R.id.image_close:
                // Closing never refreshes, whatever the code.
                dismiss();
                break;
            case R.id.text_ok:
                // Only code 3 skips the refresh; code 0 still calls getSearchAnonymous even though
                // it shows the same screen as 3.
                if (isPremissionSkip != 3) {
                    activity.getSearchAnonymous();
                }
                dismiss();
                break;
        }
    }
}
