/*
 * Full-screen transparent dialog that reports the result of a coin purchase. newInstance packs the
 * success flag, the coin count and the bonus count into the arguments, and onCreate reads them
 * back. onCreateView binds the views and fills their texts from those fields, so the arguments
 * must be set before the fragment is created. Tapping the confirm text dismisses the dialog, and
 * onDismiss then notifies the optional ActionCallBlack.
 */
package com.telmetia.boomoji.coins.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;

public class CoinsResultFragment extends DialogFragment {

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;
    @BindView(R.id.dialog_commit_tv)
    TextView dialogCommitTv;
    @BindView(R.id.dialog_first_bug_tv)
    TextView dialogFirstBugTv;
    private View mView;
    private boolean isCheck = false;

    public static String IS_SUCCESS = "is_success";
    public static String COINS_SIZE = "cins_size";
    public static String AWARD_COINS = "award_coins";

    Unbinder unbinder;
    public boolean isSuccess;
    String coinsSize;
    String awardCoins;
    /**
     * Optional listener set by setActionCallBlack. It lives only in this instance and is not
     * stored in the arguments, so a recreated fragment starts without it.
     */
    ActionCallBlack callBlack;

    /**
     * The values go into the arguments Bundle rather than into fields, because the framework keeps
     * arguments when it recreates the fragment.
     */
    public static CoinsResultFragment newInstance(boolean isSuccess, String coinsSize, String awardCoins) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SUCCESS, isSuccess);
        bundle.putString(COINS_SIZE, coinsSize);
        bundle.putString(AWARD_COINS, awardCoins);
        CoinsResultFragment fragment = new CoinsResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields keep their defaults: isSuccess is false and both strings
        // are null, so the failure layout is shown.
        if (EmptyUtil.isNotEmpty(bundle)) {
            isSuccess = bundle.getBoolean(IS_SUCCESS);
            coinsSize = bundle.getString(COINS_SIZE);
            awardCoins = bundle.getString(AWARD_COINS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_coins_result, container, false);
        // initView must run after bind, because the TextView fields are only assigned by the
        // binding.
        unbinder = ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the window background and its dim so only the layout draws, then stretches the
        // window over the whole screen. getDialog() is usable here because the fragment is shown
        // as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().dimAmount = 0.0f;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set by bind; the fields are null afterwards.
        unbinder.unbind();
    }

    private void initView() {
        Log.e("liuqiang-->", "222");
        if (isSuccess) {
            dialogTitleTv.setText(getString(R.string.s_phurase_comple));
            dialogContentTv.setText(String.format(getResources().getString(R.string.s_var_got_bcoins), coinsSize));
            // The constant-first equals also handles null: a null awardCoins takes the else
            // branch. For example, "0" hides the bonus line, while "50" shows it with 50 formatted
            // into the bonus string.
            if ("0".equals(awardCoins)) {
                dialogFirstBugTv.setVisibility(View.GONE);
            } else {
                dialogFirstBugTv.setVisibility(View.VISIBLE);
                dialogFirstBugTv.setText(String.format(getResources().getString(R.string.s_var_extra_bonus), awardCoins));
            }
        } else {
            dialogTitleTv.setText(getString(R.string.s_sever_lost));
            dialogContentTv.setText(getString(R.string.s_phurchase_boocoins));
            // INVISIBLE keeps the bonus line's space in the layout, unlike GONE in the success
            // branch.
            dialogFirstBugTv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment before showing it lets a repeated show on the same instance avoid
        // adding it twice. Any exception from either transaction is printed and swallowed, so the
        // dialog may simply not appear.
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.dialog_commit_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_commit_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, not only the confirm tap, so the listener also hears dismissals
        // from other paths.
        if (callBlack != null) {
            callBlack.closeDialog();
        }
    }

    public interface ActionCallBlack {
        void closeDialog();
    }

    public void setActionCallBlack(ActionCallBlack callBlack) {
        this.callBlack = callBlack;
    }

}
