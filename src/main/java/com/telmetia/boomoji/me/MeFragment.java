/*
 * The presenter is created with the view and destroyed with it. refresh runs whenever the tab
 * becomes visible, through onResume or onHiddenChanged: it sets the button label and asks the
 * presenter for both counts, which come back through showCrushPoint and showNewFriendsPoint. A tap
 * on the crush row also asks the presenter to clear that count, which is confirmed through
 * clearScuss. Whether the app is installed is checked by its package name each time.
 */
package com.telmetia.boomoji.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.appupdata.AppUpdate;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The "me" tab of HomeActivity: the Boo app banner (download it, or open it when installed) and
 * the badges of new friends and anonymous crushes, whose rows open those screens. Both counts come
 * from MePresent each time the tab is shown.
 */
public class MeFragment extends BaseFragment implements MeContract.View {

    /**
     * This package name is used both to test whether the app is installed and to get its launch
     * intent.
     */
    private static final String BOO_PACKAGE = "com.telmetia.boochat";

    SimpleDraweeView ivBoo;
    Button btnDownloadBoo;
    TextView new_friends_point;
    TextView text_crush_point;
    LinearLayout ll_down_boo;

    private Unbinder mUnbinder;
    private MePresent mPresent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresent = new MePresent(this);
        BooMojiUtils.loadRefreshLoading(getActivity(), ivBoo, R.raw.boo_guide);
        // Both badges start hidden until the presenter reports a count above zero.
        new_friends_point.setVisibility(View.GONE);
        text_crush_point.setVisibility(View.GONE);
        // Each badge's row opens the screen it counts; the crushes count as seen once opened.
        view.findViewById(R.id.rel_me_new_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtil.jumpNewFriendsActivity(getActivity());
            }
        });
        view.findViewById(R.id.rel_me_crush).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpUtil.jumpLoveLetter(getActivity());
                mPresent.clearCrushPoint();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab also resumes with its activity, so counts are fetched only when the tab is
        // visible; showing it later goes through onHiddenChanged.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Does nothing while the button is not bound.
        if (btnDownloadBoo == null) {
            return;
        }
        btnDownloadBoo.setText(isBooInstalled() ? getString(R.string.s_open_boo) : getString(R.string.s_dl_boo_sm));
        // While offline, the badges keep whatever they last showed.
        if (isNetworkAvailable()) {
            mPresent.getCrushPoint();
            mPresent.getNewFriendsPoint();
        }
    }

    private boolean isBooInstalled() {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and that becomes false.
            getActivity().getPackageManager().getApplicationInfo(BOO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the Boo app when it is installed, otherwise its download page (or its store page when
     * no browser takes the link).
     */
    public void onViewClicked() {
        if (isBooInstalled()) {
            Intent launch = getActivity().getPackageManager().getLaunchIntentForPackage(BOO_PACKAGE);
            // The launch intent is null for a package without a launcher activity, in which case
            // nothing opens.
            if (launch != null) {
                startActivity(launch);
            }
            return;
        }
        DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMME);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.BOOMOJI_BANNER_ME));
        // resolveActivity returns null when nothing handles the link, and startActivity would then
        // throw ActivityNotFoundException, so AppUpdate.gobooplay is the fallback.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            new AppUpdate(getActivity()).gobooplay();
        }
    }

    @Override
    public void showCrushPoint(int all) {
        if (text_crush_point == null) {
            return;
        }
        if (all > 0) {
            // Counts above 99 are capped: 150 shows "99+" and 7 shows "7", while zero or a
            // negative count hides the badge.
            text_crush_point.setText(all > 99 ? "99+" : String.valueOf(all));
            text_crush_point.setVisibility(View.VISIBLE);
        } else {
            text_crush_point.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNewFriendsPoint(int all) {
        if (new_friends_point == null) {
            return;
        }
        if (all > 0) {
            new_friends_point.setText(all > 99 ? "99+" : String.valueOf(all));
            new_friends_point.setVisibility(View.VISIBLE);
        } else {
            new_friends_point.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearScuss() {
        // Clearing reuses showCrushPoint with 0, which hides the crush badge.
        showCrushPoint(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told first, while the views are still bound.
        mPresent.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
