/*
 * Shows the message dialog for a suggested user. newInstance keeps a FriendsSchoolBean in a static
 * field and passes an empty argument bundle. onCreateView fills the edit field with a greeting
 * from the R.string.s_var_add_hello_msg format and the registered nickname or username, not from
 * the given string. On OK the edited text and the bean go to
 * SuggestionAllActivity.addFriendRequest; both buttons dismiss.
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

import com.telmetia.boomoji.Friends.schooltool.SuggestionAllActivity;
import com.telmetia.boomoji.Friends.service.model.FriendsSchoolBean;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.user.utils.KeyboardManagement;
import com.telmetia.boomoji.user.utils.PreferenceManager;

public class AddSuggestionAllDialog extends DialogFragment {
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
    private static String isPremissionSkip;
    /**
     * Static, so the latest newInstance call decides which bean any open dialog sends; it is not
     * in the arguments and is not restored with the fragment.
     */
    private static FriendsSchoolBean mInviteMessage;

    public static AddSuggestionAllDialog newInstance(String isPremissionsSkips,FriendsSchoolBean friendsSchoolBean) {
        isPremissionSkip = isPremissionsSkips;
        mInviteMessage = friendsSchoolBean;
        Bundle args = new Bundle();
        AddSuggestionAllDialog fragment = new AddSuggestionAllDialog();
        // The bundle stays empty, so nothing passed to newInstance is restored from the arguments.
        fragment.setArguments(args);
        return fragment;
    }
    public AddSuggestionAllDialog() {
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Screen width less 200 pixels, e.g. 1440 gives 1240; the height is kept.
        getDialog().getWindow().setLayout(screenWidth - 200, getDialog().getWindow().getAttributes().height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_add_friend, container, false);
        // Must precede the dialog receiving this view as content, which happens after onCreateView
        // returns.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, mView);
        // Only the two buttons can close the dialog.
        setCancelable(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(meEditNicknameEditNickName, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // The nickname is used when it has at least one character; an empty nickname falls back to
        // the username.
        String name = PreferenceManager.getInstance().getRegisterNickname().length() > 0
                ? PreferenceManager.getInstance().getRegisterNickname() : PreferenceManager.getInstance().getRegisterUsername();
        // The chosen name fills the format string's placeholder, so the greeting follows the
        // current locale's resources.
        String string = String.format(getResources().getString(R.string.s_var_add_hello_msg), name);
        meEditNicknameEditNickName.setText(string);
        CharSequence text = meEditNicknameEditNickName.getText();
        // Puts the caret after the greeting so typing extends it.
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
        // The host must be a SuggestionAllActivity; the cast runs for both buttons, before the
        // switch.
        SuggestionAllActivity activity = (SuggestionAllActivity) getActivity();
        switch (view.getId()){
            case R.id.text_ok:
                activity.addFriendRequest(meEditNicknameEditNickName.getText().toString(),mInviteMessage);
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
