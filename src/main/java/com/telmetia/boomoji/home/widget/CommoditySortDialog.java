/*
 * Shows a bottom-anchored sort sheet with two options and reports the chosen one to a
 * CommodityClickListener. The constructor supplies the listener and a sortType. onCreate sets the
 * style, onCreateView binds the two option views, and onViewCreated highlights one option from a
 * value stored in the application's local data under a key picked by sortType. A tap
 * re-highlights, calls sortArrivals or sortMine and dismisses; onDestroyView releases the
 * bindings. show is overridden so the fragment is added with a commit that tolerates saved state.
 */
package com.telmetia.boomoji.home.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

import java.lang.reflect.Field;

/**
 * 商品排序弹出层
 */
@SuppressLint("ValidFragment")
public class CommoditySortDialog extends DialogFragment {
    /**
     * Assigned in onCreateView and released in onDestroyView, so it is null before the view
     * exists.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_sort_arrivals)
    TextView tvSortArrivals;
    @BindView(R.id.tv_sort_mine_first)
    TextView tvSortMineFirst;

    /**
     * sortType is compared to this value ignoring case; any other non-null sortType, CommodityHome
     * included, falls to the "homesor" key in onViewCreated.
     */
    public static String CommodityCharacter = "CommodityCharacter";
    public static String CommodityHome = "CommodityHome";
    private CommodityClickListener commodityClickListener;
    private Context mContext;
    /**
     * Picks which stored key restores the highlight. Null skips restoring, which leaves both
     * options as the layout defines them.
     */
    private final String sortType;

    /**
     * Takes the listener and sort type through the constructor rather than fragment arguments,
     * which is why lint's ValidFragment check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public CommoditySortDialog(CommodityClickListener commodityClickListener,String sortType) {
        this.commodityClickListener = commodityClickListener;
        this.sortType = sortType;
    }

    /**
     * Styles the window each time the fragment starts: transparent decor with zero padding, 0.7
     * dim behind, pinned to the bottom at full width, and closed by a touch outside. The setup is
     * skipped when there is no dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View view = getDialog().getWindow().getDecorView();
            view.setBackground(new ColorDrawable(Color.TRANSPARENT));
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.7f;
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.setCanceledOnTouchOutside(true);
            window.setAttributes(lp);
        }
    }

    /**
     * setStyle must come before the dialog is built, and onCreate runs before onCreateDialog does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodity_sort, container, false);
        // Fills the @BindView fields and hooks onViewClicked to both options; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.e("commodity : " +sortType);
        if (sortType!=null){
            if (sortType.equalsIgnoreCase(CommodityCharacter)){
                // A stored -1 or 1 highlights the arrivals option; any other value highlights
                // mine-first. For example, a stored 0 shows mine-first selected with white text.
                int recoverState = BooMojiApplication.getLocalData().getInt("sort");
                if (recoverState==-1||recoverState==1){
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortArrivals.setTextColor(Color.WHITE);
                    tvSortMineFirst.setTextColor(Color.BLACK);
                }else {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortArrivals.setTextColor(Color.BLACK);
                    tvSortMineFirst.setTextColor(Color.WHITE);
                }
            }else {
                // Same rule as above, read from the "homesor" key for every sortType other than
                // CommodityCharacter.
                int recoverState = BooMojiApplication.getLocalData().getInt("homesor");
                if (recoverState==-1||recoverState==1){
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortArrivals.setTextColor(Color.WHITE);
                    tvSortMineFirst.setTextColor(Color.BLACK);
                }else {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortArrivals.setTextColor(Color.BLACK);
                    tvSortMineFirst.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * Clears the bound view fields and listeners; unbind would throw if it ran a second time for
     * the same binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The highlight swap and the callback run only when a listener is set, but dismiss always
     * runs. Nothing here writes the stored sort value that onViewCreated reads.
     */
    @OnClick({R.id.tv_sort_arrivals, R.id.tv_sort_mine_first})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_arrivals:
                if (commodityClickListener != null) {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortArrivals.setTextColor(Color.WHITE);
                    tvSortMineFirst.setTextColor(Color.BLACK);
                    commodityClickListener.sortArrivals();
                }
                dismiss();
                break;
            case R.id.tv_sort_mine_first:
                if (commodityClickListener != null) {
                    tvSortArrivals.setBackgroundResource(R.drawable.home_sort_normal_bg);
                    tvSortMineFirst.setBackgroundResource(R.drawable.home_sort_selected_bg);
                    tvSortArrivals.setTextColor(Color.BLACK);
                    tvSortMineFirst.setTextColor(Color.WHITE);
                    commodityClickListener.sortMine();
                }
                dismiss();
                break;
        }
    }

    /**
     * Sets the base class's private mDismissed and mShownByMe flags to false through reflection,
     * then adds this fragment with commitAllowingStateLoss. Showing after the host has saved state
     * therefore does not throw. If the reflection fails, the stack trace is printed and the
     * transaction still runs.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class cls = Class.forName("android.support.v4.app.DialogFragment");
            Object obj = this;
            Field dismissed = cls.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj, false); // 标志位 DialogFragment 关闭

            Field shown = cls.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(obj, false); // 标志位 DialogFragment 显示;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 提交时允许丢失状态
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Receives the chosen sort; exactly one method is called per tap, and only when a listener was
     * given.
     */
    public interface CommodityClickListener {
        void sortArrivals();
        void sortMine();
    }
}
