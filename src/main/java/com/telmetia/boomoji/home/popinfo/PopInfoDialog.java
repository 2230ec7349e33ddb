/*
 * Transparent full-screen dialog that stacks one PopInfoView per data bean in a FrameLayout, with
 * the last bean on top. Each view's cancel removes the top child and dismisses the dialog once
 * only one child is left. tellFriends passes the top child and its event type to screenCap. The
 * beans come from a static list that newInstance sets, and show removes any earlier instance
 * before showing.
 */
package com.telmetia.boomoji.home.popinfo;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.popinfo.bean.PopInfoBean;
import com.telmetia.boomoji.home.popinfo.dialog.PopInfoView;

import java.util.List;

public class PopInfoDialog extends DialogFragment {


    /**
     * Root container; children are added in list order, so the last one is drawn on top and is the
     * first removed by cancel.
     */
    private FrameLayout mview;
    /**
     * Static list: the last newInstance call sets it for every instance. A dialog restored after
     * the process was killed finds it null and closes in onCreate.
     */
    private static List<PopInfoBean.DataBean> dataBeans;

    BoomojiOperationDialog.ActionCallBlack callBlack;


    /**
     * After onViewCreated this refers only to the view made for the last bean.
     */
    private PopInfoView mPopInfoView;

    private boolean isCheck = false;

    public static PopInfoDialog newInstance(List<PopInfoBean.DataBean> dataBean) {
        Bundle args = new Bundle();
        dataBeans = dataBean;
        PopInfoDialog fragment = new PopInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBeans == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = (FrameLayout) inflater.inflate(R.layout.fragment_crush_match, container, false);

        ButterKnife.bind(this, mview);
        initView();
        return mview;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Color 0 is fully transparent, a dim of 0 leaves the screen behind undarkened, and
            // clearing FLAG_FORCE_NOT_FULLSCREEN lets the fullscreen flags below apply.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().getAttributes().dimAmount = 0.0f;
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            View decorView = getDialog().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: three beans give three stacked children; cancel removes index 2, then index 1,
        // and a cancel on the one left dismisses the dialog.
        for (int i = 0; i < dataBeans.size(); i++) {

            String url = dataBeans.get(i).getName();
            int contentType = dataBeans.get(i).getEvent_type();
            mPopInfoView = new PopInfoView(getActivity(),url,dataBeans.get(i).getIcon(),contentType);
            mview.addView(mPopInfoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopInfoView.addChangeListener(new PopInfoView.ICrushMatchViewListener() {
                @Override
                public void tellFriends() {
                    // Always captures the current top child, paired with the event type of the
                    // bean whose view registered this listener.
                    screenCap(mview.getChildAt(mview.getChildCount() - 1), contentType);


                }

                @Override
                public void tellFriends(String s) {

                }


                @Override
                public void cancel() {
                    if (mview.getChildCount() > 1) {
                        mview.removeViewAt(mview.getChildCount() - 1);
                    } else {
                        dismiss();
                    }
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
    }


    /**
     * Same as in BoomojiOperationDialog: the earlier instance is removed first, and failures are
     * printed and swallowed.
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

    private void screenCap(View view, int contextType) {

    }
}
