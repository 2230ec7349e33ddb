/*
 * Shows a non-cancelable, title-less dialog that reports the result of an anonymous send, choosing
 * its title, message and image from the isPremissionSkip code given to newInstance. newInstance
 * puts the code and isLeftCount in static fields and also puts the code in the arguments.
 * onCreateView reads the code back, inflates the layout, binds the views with ButterKnife and
 * fills them, and onStart then sizes the window. Both buttons lead to onClick, which calls the
 * host AnonymousContactsActivity's getAnonymous for any nonzero code and then dismisses.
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

import com.telmetia.boomoji.Friends.anony.AnonymousContactsActivity;
import com.telmetia.boomoji.R;

public class AnonyFriendDialog extends DialogFragment {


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
     * Static, so every instance shares the last values passed to newInstance; each dialog reloads
     * isPremissionSkip from its arguments in onCreateView, but isLeftCount is not kept there.
     */
    private static int isPremissionSkip;
    private static int isLeftCount;


    public AnonyFriendDialog() {
    }


    /**
     * Use this rather than the empty constructor, which sets no arguments; without arguments,
     * onCreateView keeps whatever code the static field last held.
     */
    public static AnonyFriendDialog newInstance(int isSkip, int isLeftCount) {
        isPremissionSkip = isSkip;
        AnonyFriendDialog.isLeftCount = isLeftCount;
        AnonyFriendDialog frag = new AnonyFriendDialog();
        // Only isPremissionSkip is kept in the arguments Bundle; isLeftCount lives only in its
        // static field, so it is not restored if the system recreates the fragment.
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
        // For example, a 1080px-wide screen gives an 880px window; params.height is the window's
        // current height setting and is passed through unchanged.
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


        // The dialog's content has not been set yet at this point, so the no-title feature request
        // still takes effect; the transparent decor lets the layout's own background form the
        // visible shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));

        // Binding has to happen before the branch below, which writes to the bound views.
        ButterKnife.bind(this, mView);
        // Back presses and outside touches do not close it, so the user leaves through the two
        // buttons.
        setCancelable(false);

        // Codes 0 and 3 show the same no-more-crushes screen; a value outside 0 to 3 matches no
        // branch and leaves the layout's default text and image.
        if (isPremissionSkip == 0) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_no_more_crushes));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_used_up_crushes));
            imageGuide.setImageResource(R.drawable.anony_send_nomore2x);
        } else if (isPremissionSkip == 1) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_ano_letter_sent));
            String format = getActivity().getResources().getString(R.string.s_notify_crush);
            // isLeftCount + "" passes the count to the format as a String, so 2 becomes "2" in the
            // message.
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
        // The cast requires the host to be AnonymousContactsActivity; any other host throws
        // ClassCastException when either button is clicked.
        AnonymousContactsActivity activity = (AnonymousContactsActivity) getActivity();
        switch (view.getId()) {
            case R.id.image_close:
                // Every nonzero code, 3 included, refreshes through getAnonymous before closing;
                // code 0 only closes.
                if (isPremissionSkip != 0) {
                    activity.getAnonymous();
                }
                dismiss();
                break;
            case R.id.text_ok:
                // Same handling as the close button.
                if (isPremissionSkip != 0) {
                    activity.getAnonymous();
                }
                dismiss();
                break;
        }
    }
}
