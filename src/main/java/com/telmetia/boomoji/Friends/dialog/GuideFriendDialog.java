/*
 * Shows a guide dialog that the user cannot cancel. Its title, message and ok-button action all
 * depend on an integer mode passed to newInstance. newInstance stores the mode in the arguments,
 * and onCreateView reads it back into isPremissionSkip and fills the bound views. onClick later
 * reads that same field to decide what follows the dismiss. onStart sizes the window from the
 * screen width. The close image only dismisses, while the ok button dismisses and then, for modes
 * 3 and 6, opens SettingPhoneActivity for a result, or for mode 4 passes READ_CONTACTS to
 * PermissionBaseUtil.
 */
package com.telmetia.boomoji.Friends.dialog;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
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

import com.telmetia.boomoji.Friends.phone.SettingPhoneActivity;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GuideFriendDialog extends DialogFragment {
    @BindView(R.id.image_guide_friend)
    SimpleDraweeView image_guide_friend;
    @BindView(R.id.guide_title)
    TextView guideTitle;
    @BindView(R.id.guide_message)
    TextView guideMessage;
    @BindView(R.id.text_ok)
    TextView textOk;
    // selects the guide texts and the action of the ok button
    private int isPremissionSkip;
    @BindView(R.id.image_close)
    ImageView imageClose;

    /**
     * Stores the mode in the arguments Bundle, so each instance keeps its own value, also after
     * being restored.
     */
    public static GuideFriendDialog newInstance(int isSkip) {
        Bundle args = new Bundle();
        args.putInt("isPremissionSkip", isSkip);
        GuideFriendDialog fragment = new GuideFriendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog window exists, so the layout set here is the one applied to
        // it.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取分辨率
        // The width is the display width less 200 pixels, so a 1080-pixel-wide screen gives an
        // 880-pixel dialog. The height keeps whatever the window's attributes already hold.
        getDialog().getWindow().setLayout(dm.widthPixels - 200
                , getDialog().getWindow().getAttributes().height);//设置宽高
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_dialog, container, false);
        // A window feature can only be requested before the dialog's content is set, and
        // DialogFragment sets it only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题
        // A transparent decor background removes the default dialog frame, so only the inflated
        // layout is drawn.
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        // Binding must come before any use of guideTitle, guideMessage, textOk or imageClose
        // below, since those fields stay null until then.
        ButterKnife.bind(this, view);
        // With cancel off, neither the back key nor a touch outside closes the dialog, so only
        // imageClose or textOk can dismiss it.
        this.setCancelable(false);
        // A missing arguments Bundle falls back to mode 0, and so does a Bundle without the key,
        // since getInt returns 0 then.
        isPremissionSkip = getArguments() != null ? getArguments().getInt("isPremissionSkip") : 0;
        // Mode 0 asks for the phone number and mode 1 asks for more friends. Modes 2 and 5 share
        // one image, and mode 5 also relabels the ok button. Modes 4 and 6 show the same texts and
        // image. Any other value keeps the layout's own texts.
        if (isPremissionSkip == 0) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_how_get_friends));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_bound_pn));
            loadGetMoreFriend(image_guide_friend);
        } else if (isPremissionSkip == 1) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_how_get_more_friends));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_invite_dual));
            loadGetMoreFun(image_guide_friend);

        } else if (isPremissionSkip == 2) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_choose_cruses));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_crushes_match));
            loadLoveLetterFun(image_guide_friend);
        } else if (isPremissionSkip == 3) {

        } else if (isPremissionSkip == 4) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_send_secret_crush));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_contact_first_access));
            loadLoveLetterContacts(image_guide_friend);
        } else if (isPremissionSkip == 5) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_secret_crush_title));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_secret_crush_info));

            loadLoveLetterFun(image_guide_friend);
            textOk.setText(getActivity().getResources().getString(R.string.s_send_crushes));
        } else if (isPremissionSkip == 6) {
            guideTitle.setText(getActivity().getResources().getString(R.string.s_send_secret_crush));
            guideMessage.setText(getActivity().getResources().getString(R.string.s_contact_first_access));
            loadLoveLetterContacts(image_guide_friend);
        }
        // The close button only dismisses and never runs the mode-specific ok action.
        imageClose.setOnClickListener(new View.OnClickListener() {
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

    private void loadLoveLetterFun(SimpleDraweeView image_guide_friend) {
    }

    private void loadLoveLetterContacts(SimpleDraweeView image_guide_friend) {
    }

    private void loadGetMoreFun(SimpleDraweeView image_guide_friend) {
    }

    private void loadGetMoreFriend(SimpleDraweeView image_guide_friend) {
    }


    /**
     * dismiss() removes the fragment through a transaction that runs later, so getActivity() still
     * returns the host in the steps that follow it.
     */
    @OnClick(R.id.text_ok)
    public void onClick() {
        dismiss();
        if (isPremissionSkip == 3) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettingPhoneActivity.class);
            // The extra carries the literal string "phoneNumber", not a number read from anywhere.
            intent.putExtra("CrushphoneNumber", "phoneNumber");
            // The activity, not this fragment, starts the screen, so the result with request code
            // 109 reaches the activity's onActivityResult.
            getActivity().startActivityForResult(intent, 109);
            // Calling this right after starting the activity sets that transition's enter and exit
            // animations.
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        } else if (isPremissionSkip == 4) {

            PermissionBaseUtil.getInstance().getPermission(getActivity(), Manifest.permission.READ_CONTACTS, true);
        } else if (isPremissionSkip == 5) {

        } else if (isPremissionSkip == 6) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettingPhoneActivity.class);
            intent.putExtra("CrushphoneNumber", "phoneNumber");
            getActivity().startActivityForResult(intent, 109);
            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        }

    }


}
