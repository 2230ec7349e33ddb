/*
 * Shows a bottom-sheet dialog asking whether to delete a named friend, and on confirmation passes
 * the stored InviteMessage to the host NewFriendsActivity's deleteFriend. The name travels in the
 * fragment's argument bundle. The message is kept in a static field, so it is shared by every
 * instance, and the most recent newInstance call decides which message gets deleted. Cancel only
 * dismisses the dialog.
 */
package com.telmetia.boomoji.Friends.newfriend;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.service.model.InviteMessage;
import com.telmetia.boomoji.R;

public class FriendDeleteDialog extends DialogFragment {

    @BindView(R.id.tv_name)
    TextView mNameTextView;

    private Context mContext;
    /**
     * Static, so it holds the message from the most recent newInstance call for every instance of
     * the dialog.
     */
    private static InviteMessage updateMessage;

    public static FriendDeleteDialog newInstance(String name, InviteMessage updateMessage1) {
        Bundle args = new Bundle();
        args.putString("name", name);
        FriendDeleteDialog fragment = new FriendDeleteDialog();
        fragment.setArguments(args);
        updateMessage = updateMessage1;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_delete_bottom_dialog, container, false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        View decorView = getDialog().getWindow().getDecorView();
        // 0x0000 has zero alpha, so the window background is fully transparent and only the
        // inflated layout shows.
        decorView.setBackground(new ColorDrawable(0x0000));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Reads the name that newInstance stored; a dialog created without newInstance would have
        // no arguments bundle here.
        String name = bundle.getString("name");
        LOGUtils.LOGI("name=======" + name);
        String str = getResources().getString(R.string.s_var_sure_to_del);
        // The string resource s_var_sure_to_del is used as a format pattern, and the friend's name
        // is its argument.
        mNameTextView.setText(String.format(str, name));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_delete)
    public void onReport(View view) {
        // The dialog is dismissed first. The host activity is then cast to NewFriendsActivity, so
        // any other host would throw a ClassCastException.
        dismiss();

        NewFriendsActivity activity = (NewFriendsActivity)getActivity();
        activity.deleteFriend(updateMessage);
    }
}
