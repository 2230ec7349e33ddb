/*
 * Full-screen, non-cancelable promotion dialog shown over HomeActivity for one
 * PopInfoBean.DataBean. newInstance stores the bean in a static field; onCreateView inflates,
 * binds views through ButterKnife and fills in the icon and button text. The commit button hands
 * the bean to HomeActivity.isOpenModule, the close icon to isOpenDialog, and both dismiss first.
 * The switch toggles a per-uid preference, and on dismiss the checked state is saved and the
 * callback told, if one is set. show removes any earlier instance before showing.
 */
package com.telmetia.boomoji.home.popinfo;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.Friends.util.SharedPreferencesUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.pubnubsdk.util.LOGUtil;
import com.bumptech.glide.Glide;

public class BoomojiOperationDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.action_commit_tv)
    TextView actionCommitTv;
    @BindView(R.id.action_down_background_rl)
    RelativeLayout actionDownBackgroundRl;
    @BindView(R.id.action_close_iv)
    ImageView actionCloseIv;
    @BindView(R.id.action_switch_tv)
    CheckedTextView actionSwitchTv;
    @BindView(R.id.image_pop_info)
    ImageView image_pop_info;

    /**
     * Starts false on each new instance and flips on every switch tap.
     */
    private boolean isCheck = false;
    private View mView;
    /**
     * Static, so every instance shares it and each newInstance call replaces it; an empty bean is
     * used until then.
     */
    private static PopInfoBean.DataBean dataBeans = new PopInfoBean.DataBean();
    ActionCallBlack callBlack;

    /**
     * Called through the generated view binding, whose listeners drop rapid repeat taps.
     */
    @OnClick({R.id.action_commit_tv, R.id.action_close_iv, R.id.action_switch_tv})
    public void onViewClicked(View view) {
        // Requires a HomeActivity host; any other activity makes this cast throw.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        switch (view.getId()) {
            case R.id.action_commit_tv:

                goToEvventType();

                break;
            case R.id.action_close_iv:

                dismiss();
                homeActivity.isOpenDialog(dataBeans);
                break;
            case R.id.action_switch_tv:
                // Checked saves uid to "isCheck" and unchecked saves uid to "", so uid "42"
                // checked is stored as ("42", "isCheck").
                if (isCheck) {
                    isCheck = false;
                    SharedPreferencesUtil.share().save(dataBeans.getUid(), "");

                } else {
                    isCheck = true;
                    SharedPreferencesUtil.share().save(dataBeans.getUid(), "isCheck");
                }
                actionSwitchTv.setChecked(isCheck);

                break;

            default:
                break;
        }
    }

    /**
     * The bean goes into the shared static field, not the bundle, so the most recent call decides
     * what every instance shows.
     */
    public static BoomojiOperationDialog newInstance(PopInfoBean.DataBean dataBean) {
        Bundle args = new Bundle();
        dataBeans = dataBean;
        BoomojiOperationDialog fragment = new BoomojiOperationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dialog_action, container, false);
        // The title feature is turned off here, before the view is attached to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, mView);
        // Back presses and outside touches no longer close the dialog; only the close icon and the
        // commit button dismiss it.
        setCancelable(false);
        initView();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View decorView = getDialog().getWindow().getDecorView();
        // Full-screen sticky immersive mode with a stable layout behind the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        LOGUtil.e("当前的类型===="+dataBeans.getOrder());
        // The placeholder and error images are the same drawable, so a slow, failed or missing
        // icon shows the default picture.
        Glide
                .with(BooMojiApplication.getAppContext())
                .load(dataBeans.getIcon())
                .placeholder(R.drawable.dialog_operation)
                .error(R.drawable.dialog_operation)
                .into(image_pop_info);
        actionCommitTv.setText(dataBeans.getButton_content());

    }

    /**
     * Dismisses first, then passes the shared bean to the host to open the linked module.
     */
    private void goToEvventType() {
        HomeActivity homeActivity = (HomeActivity) getActivity();
        this.dismiss();
        homeActivity.isOpenModule(dataBeans);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callBlack != null) {
            // 当前被消灭おsharePreference 中保存需要继续保存,当前控制是否是需要的,获得是否弹出的弹窗
            PreferenceManager.getInstance().setShowActionDialog(actionSwitchTv.isChecked());
            callBlack.closeDialog();
        }
    }

    public void setActionCallBlack(ActionCallBlack callBlack) {
        this.callBlack = callBlack;
    }


    /**
     * Removing this fragment first keeps a repeated show of the same instance from failing as
     * already added; any exception is printed and swallowed, so the dialog may then not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * closeDialog is called from onDismiss once the dialog closes.
     */
    public interface ActionCallBlack {
        void closeDialog();
        void inToHomeGiftActivity();
    }
}
