/*
 * Shows a non-cancelable dialog whose edit field is prefilled with the string given to
 * newInstance, and on OK hands the edited text to the host activity's addFriendRequest.
 * newInstance stores the string in a static field and in the fragment arguments. onCreateView
 * reloads it, binds the views, styles the window, raises the keyboard and places the caret after
 * the text. onStart then widens the window, and onClick dismisses on either button.
 */
package com.telmetia.boomoji.Friends.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.friendhome.FriendsHomeActivity;
import com.telmetia.boomoji.me.ProfileShowActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.KeyboardManagement;

/**
 * Dialog that lets the user edit a message and send a friend request through the hosting
 * FriendsHomeActivity or ProfileShowActivity.
 */
public class AddFriendDialog extends DialogFragment {
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_first_add)
    TextView textFirstAdd;
    @BindView(R.id.meEditNicknameEditNickName)
    EditText meEditNicknameEditNickName;
    @BindView(R.id.text_ok)
    TextView textOk;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    /**
     * This is static and shared by every instance, so each dialog reloads the value it was built
     * with from its arguments in onCreateView before using it.
     */
    private static String isPremissionSkip;

    /**
     * The string is stored in a static field and in args, so a dialog recreated later still
     * shows the text it was built with.
     */
    public static AddFriendDialog newInstance(String isPremissionsSkips) {
        isPremissionSkip = isPremissionsSkips;
        Bundle args = new Bundle();
        args.putString("isPremissionSkip", isPremissionsSkips);
        AddFriendDialog fragment = new AddFriendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments are recreated by the framework through this empty public constructor, so anything
     * needed after recreation must come from the arguments.
     */
    public AddFriendDialog() {
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is the screen width less 200 pixels, e.g. a 1080-pixel screen gives 880, while
        // the height keeps what the window attributes already hold; the dialog's window exists by
        // onStart.
        int screenWidth = displayMetrics.widthPixels;
        getDialog().getWindow().setLayout(screenWidth - 200, getDialog().getWindow().getAttributes().height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_add_friend, container, false);
        if (getArguments() != null) {
            isPremissionSkip = getArguments().getString("isPremissionSkip");
        }
        // The no-title feature must be requested before the dialog receives its content, which
        // this view only becomes after onCreateView returns.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor lets the inflated layout draw its own shape instead of the default
        // dialog frame.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, mView);
        // Back presses and outside touches no longer dismiss the dialog, so only the two buttons
        // close it.
        setCancelable(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both calls ask the input method to bring the keyboard up as the dialog opens.
        inputMethodManager.showSoftInput(meEditNicknameEditNickName, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        meEditNicknameEditNickName.setText(isPremissionSkip);
        CharSequence text = meEditNicknameEditNickName.getText();
        // Moves the caret to the end of the preset text, e.g. a 12-character message puts it at
        // index 12, so typing continues after it.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.text_ok,R.id.text_cancel })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_ok:
                // Any host that is not a ProfileShowActivity is cast to FriendsHomeActivity, so
                // this dialog may only be shown from one of those two activities.
                if (getActivity() instanceof ProfileShowActivity) {
                    ((ProfileShowActivity) getActivity()).addFriendRequest(meEditNicknameEditNickName.getText().toString());
                } else {
                    ((FriendsHomeActivity) getActivity()).addFriendRequest(meEditNicknameEditNickName.getText().toString());
                }
                KeyboardManagement.closeKeyboard(getActivity(), meEditNicknameEditNickName);
                dismiss();
                break;
            case R.id.text_cancel:
                KeyboardManagement.closeKeyboard(getActivity(), meEditNicknameEditNickName);
                KeyboardManagement.closeKeyboard(getActivity(), meEditNicknameEditNickName);
                dismiss();
                break;
        }
    }



}
