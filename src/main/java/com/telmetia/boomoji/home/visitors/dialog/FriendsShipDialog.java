/*
 * Shows one user's friendship streaks in a dialog. It takes a JSON string, parses it into a
 * FriendShipBean in onCreateView, loads that user's avatar, and reveals the home-visit and
 * greeting lines only when each count is at least 2. The JSON travels through a static field and
 * the fragment arguments, and onCreateView reloads the field from the arguments when they exist.
 * onStart then narrows the window to the screen width minus 200 pixels. The dialog cannot be
 * cancelled, so closing goes through the close image's click handler.
 */
package com.telmetia.boomoji.home.visitors.dialog;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Friends.util.EaseUserUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.home.visitors.model.FriendShipBean;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.google.gson.reflect.TypeToken;

public class FriendsShipDialog extends DialogFragment {
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.image_user_avater)
    ImageView imageUserAvater;
    @BindView(R.id.text_home_count)
    TextView textHomeCount;
    @BindView(R.id.text_greeting_count)
    TextView textGreetingCount;
    @BindView(R.id.rel_friend)
    RelativeLayout relFriend;
    /**
     * When a fragment has no arguments, onCreateView parses whatever the most recent newInstance
     * call stored here.
     */
    private static String isPremissionSkip;

    /**
     * The argument is JSON for a FriendShipBean, stored in a static field shared by every instance
     * and in the arguments, from which onCreateView reloads it before using it.
     */
    public static FriendsShipDialog newInstance(String isGroup) {
        isPremissionSkip = isGroup;
        Bundle args = new Bundle();
        args.putString("isPremissionSkip", isGroup);
        FriendsShipDialog fragment = new FriendsShipDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is the screen width less 200 px, so a 1080 px wide display gives an 880 px
        // dialog. The height reuses the window's current height attribute, and this runs after
        // super.onStart.
        getDialog().getWindow().setLayout(metrics.widthPixels - 200, getDialog().getWindow().getAttributes().height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_ship_dialog,container,false);
        if (getArguments() != null) {
            // Arguments take precedence over the static value, so each instance parses the JSON it
            // was created with.
            isPremissionSkip = getArguments().getString("isPremissionSkip");
        }
        // Window features must be requested before content is added to the window, and the
        // dialog's content is set only after this method returns its view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent decor background leaves only the inflated layout's own drawing visible.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // The @BindView fields are null until this call, so every view access below must come
        // after it.
        ButterKnife.bind(this,view);
        // Back presses and touches outside the dialog no longer dismiss it.
        setCancelable(false);

        // The parsed bean is used below without a null check.
        FriendShipBean friendShipBean = JSONUtils.fromJson(isPremissionSkip, new TypeToken<FriendShipBean>() {
        });
        EaseUserUtils.setInviteUserAvatar(BooMojiApplication.getAppContext(), friendShipBean.getUser_avater(), imageUserAvater);
        // A count of 1 or less leaves the line at the layout's default visibility. A count of 3 is
        // formatted with the name and the string "3".
        if (friendShipBean.getHomeCount()>=2){
            textHomeCount.setVisibility(View.VISIBLE);
            String format = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_visit_home);
            textHomeCount.setText(String.format(format,friendShipBean.getBoo_name(),friendShipBean.getHomeCount()+""));
        }
        if (friendShipBean.getGreetingCount()>=2){
            textGreetingCount.setVisibility(View.VISIBLE);
            String format = BooMojiApplication.getAppContext().getResources().getString(R.string.s_var_send_greetings);
            textGreetingCount.setText(String.format(format,friendShipBean.getBoo_name(),friendShipBean.getGreetingCount()+""));
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bound to the close image through the generated binding, which debounces repeat taps.
     */
    @OnClick(R.id.image_close)
    public void onClick() {
        dismiss();
    }
}
