/*
 * Shows the same non-cancelable message dialog for a phone contact. newInstance records the
 * prefilled text, an InviteMessage and a position in static fields, and also puts the text in the
 * arguments. On OK the edited text goes with that invite and position to
 * MobileContactsActivity.handAddFriend. onCreateView reloads the text, binds the views, raises the
 * keyboard and puts the caret at the end; onStart sizes the window; both buttons dismiss.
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

import com.telmetia.boomoji.Friends.mobile.MobileContactsActivity;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.KeyboardManagement;

public class AddMobileContactsDialog extends DialogFragment {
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
     * Shared by every instance and reloaded from the arguments in onCreateView before it fills the
     * field.
     */
    private static String isPremissionSkip;
    /**
     * Static, so a later newInstance call replaces the invite and position used by any dialog
     * already open; unlike the text, kept in the arguments, they don't survive process recreation.
     */
    private static InviteMessage mInviteMessage;
    /**
     * Passed back unchanged to handAddFriend alongside the invite.
     */
    private static int mPosition;

    public static AddMobileContactsDialog newInstance(String isPremissionsSkips, InviteMessage inviteMessage, int position) {
        isPremissionSkip = isPremissionsSkips;
        mInviteMessage = inviteMessage;
        mPosition = position;
        Bundle args = new Bundle();
        args.putString("isPremissionSkip", isPremissionsSkips);
        AddMobileContactsDialog fragment = new AddMobileContactsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the framework recreates the fragment; on that path only the text comes back, from
     * the arguments.
     */
    public AddMobileContactsDialog() {
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Screen width less 200 pixels, e.g. a 720-pixel screen gives 520; the height stays as the
        // window already has it.
        getDialog().getWindow().setLayout(screenWidth - 200, getDialog().getWindow().getAttributes().height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_add_friend, container, false);
        if (getArguments() != null) {
            isPremissionSkip = getArguments().getString("isPremissionSkip");
        }
        // Requested here because the feature must be set before this view becomes the dialog's
        // content.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, mView);
        // Back presses and outside touches are ignored, leaving OK and Cancel as the only ways
        // out.
        setCancelable(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(meEditNicknameEditNickName, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        meEditNicknameEditNickName.setText(isPremissionSkip);
        CharSequence text = meEditNicknameEditNickName.getText();
        // Places the caret after the preset text, e.g. at index 20 for a 20-character message.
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
        // The host must be a MobileContactsActivity; the cast runs before the switch, so it
        // applies to Cancel as well as OK.
        MobileContactsActivity activity = (MobileContactsActivity) getActivity();
        switch (view.getId()){
            case R.id.text_ok:
                activity.handAddFriend(meEditNicknameEditNickName.getText().toString(),mInviteMessage,mPosition);
                KeyboardManagement.closeKeyboard(getActivity(), meEditNicknameEditNickName);
                dismiss();
                break;
            case R.id.text_cancel:
                KeyboardManagement.closeKeyboard(getActivity(), meEditNicknameEditNickName);
                dismiss();
                break;
        }
    }



}
