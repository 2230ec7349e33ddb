/*
 * Shows greeting options as tabbed pages in a ViewPager for a friend whose id and user name arrive
 * as fragment arguments. About a second after the view is created, and on each retry tap, it shows
 * a spinner and asks the presenter to load all greeting info. The presenter answers through
 * showGreetingPanel or showGreetingFailure. The panel gets a featured page only when type "1"
 * greetings exist, then a recent page, then one numbered page per part of the rest. Selecting a
 * page updates the static sCurrentSelectedType and posts an OptionPageSelectedEvent on the default
 * EventBus.
 */
package com.telmetia.boomoji.greeting.menu;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.greeting.creation.model.GreetingInfo;
import com.telmetia.boomoji.greeting.creation.util.GreetingInfoUtil;
import com.telmetia.boomoji.greeting.menu.option.OptionFragment;
import com.telmetia.boomoji.greeting.menu.option.OptionFragmentPageAdapter;
import com.telmetia.boomoji.greeting.menu.option.OptionPageSelectedEvent;
import com.telmetia.boomoji.greeting.menu.recent.GreetingMenuRecentFragment;
import com.telmetia.boomoji.greeting.menu.recent.RecentInfo;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

import org.greenrobot.eventbus.EventBus;

public class GreetingMenuFragment extends BaseFragment implements GreetingMenuContract.View, ViewPager.OnPageChangeListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both must use these same
     * constants.
     */
    private static final String PARAM_FRIEND_BOO_ID = "frinendBooId";
    private static final String PARAM_FRIEND_USER_NAME = "frinendusername";
    /**
     * Tag of the recent page in mTypeList; the other tags are "1" for featured and numbers as text
     * from "2" up.
     */
    private static final String TYPE_RECENT = "recent";
    Unbinder unbinder;
    @BindView(R.id.greeting_menu_vp)
    ViewPager greetingMenuVp;
    /**
     * Type tag of each page, added in the same order as the adapter's fragments, so a page or tab
     * position indexes it directly.
     */
    private List<String> mTypeList = new ArrayList<>();
    @BindView(R.id.greeting_option_tb)
    TabLayout greetingOptionTb;
    private GreetingMenuContract.Presenter mPresenter;
    @BindView(R.id.greeting_creation_option_loading_pb)
    ProgressBar mLoadingPb;

    private OptionFragmentPageAdapter mOptionFragmentPageAdapter;
    /**
     * Main-thread handler for the delayed first load; onDestroyView clears its callbacks so a
     * pending load is dropped once the views are unbound.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one value is shared by every instance; it holds the tag of the selected page,
     * seeded with the first page when the panel is built.
     */
    public static String sCurrentSelectedType;
    @BindView(R.id.greeting_menu_retry_actv)

    AppCompatTextView greetingMenuRetryActv;
    private String mFrinedBooId;
    private String mFrinedUserName;
    @BindView(R.id.greeting_menu_retry_aciv)

    AppCompatImageView greetingMenuRetryAciv;
    @BindView(R.id.greeting_mune_retry_cl)

    ConstraintLayout greetingMuneRetryCl;


    /**
     * Friend id and user name go into the arguments bundle, which Android keeps when it re-creates
     * the fragment, and onCreate reads them back.
     */
    public static GreetingMenuFragment newInstance(String frinendBooId, String frinendUserName) {
        GreetingMenuFragment fragment = new GreetingMenuFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_FRIEND_BOO_ID, frinendBooId);
        args.putString(PARAM_FRIEND_USER_NAME, frinendUserName);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists; getGreetings and onDestroy rely on it being set.
        mPresenter = new GreetingMenuPresenter(this);
        Bundle bundle = getArguments();
        // When this check fails, both friend fields stay null and are passed on to every page as
        // null.
        if (EmptyUtil.isNotEmpty(bundle)) {
            mFrinedBooId = bundle.getString(PARAM_FRIEND_BOO_ID);
            mFrinedUserName = bundle.getString(PARAM_FRIEND_USER_NAME);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_greeting_menu, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the retry icon or the retry text reloads the greetings. DevUtil.isClickAllowed
        // gates each tap.
        greetingMenuRetryAciv.setOnClickListener(v -> {
            if (DevUtil.isClickAllowed()) {
                getGreetings();
            }
        });
        greetingMenuRetryActv.setOnClickListener(v -> {
            if (DevUtil.isClickAllowed()) {
                getGreetings();
            }
        });

        // The first load starts one second after the view is created, on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getGreetings();
            }
        }, 1000);


    }


    private void getGreetings() {
        // With no connection it only shows a toast and still goes on to start the load.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(getActivity(), getResources().getString(R.string.s_common_network_disconnected));
        }
        // The spinner stays up until showGreetingPanel or showGreetingFailure hides it again.
        if (mLoadingPb != null)
            mLoadingPb.setVisibility(View.VISIBLE);


        // Hides the retry group while the load runs; showGreetingFailure shows it again.
        greetingMuneRetryCl.setVisibility(View.GONE);
        mPresenter.getAllGreetingInfo();
    }


    /**
     * Left empty, so items from the presenter's getList are not shown here.
     */
    @Override
    public void showContent(Items items) {

    }


    @Override
    public void onDestroyView() {
        // Drops the pending delayed load before unbind sets the view fields to null.
        mHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's running load, so its callbacks no longer reach this fragment.
        mPresenter.onDestroy();
        super.onDestroy();
    }


    @Override
    public void showGreetingPanel(List<GreetingInfo> greetingInfos) {
        // A load that ends after onDestroyView finds the views unbound and is dropped.
        if (getView() == null) return;
        initBottomPanel(greetingInfos);
    }

    @Override
    public void showGreetingFailure() {
        // Same guard as showGreetingPanel: after the views are unbound, the failure result is
        // ignored.
        if (getView() == null) return;
        if (mLoadingPb != null)
            mLoadingPb.setVisibility(View.GONE);
        greetingMuneRetryCl.setVisibility(View.VISIBLE);
    }


    /**
     * Rebuilds every page from scratch with a new adapter and a cleared tag list, so a retry after
     * a failure leaves no old pages behind.
     */
    private void initBottomPanel(List<GreetingInfo> greetingInfos) {
        if (mLoadingPb != null)
            mLoadingPb.setVisibility(View.GONE);


        greetingMuneRetryCl.setVisibility(View.GONE);

        mOptionFragmentPageAdapter = new OptionFragmentPageAdapter(getChildFragmentManager());
        List<Fragment> fragments = new ArrayList<>();

        // Cleared so the tags line up with the new fragment list from index 0.
        mTypeList.clear();

        //featured 只在有此类GreetingInfo时才显示

        List<GreetingInfo> featuredInfos = new ArrayList<>();
        // Featured greetings are those whose type is "1"; with types "1", "1", "3" and "4", two
        // are featured and a featured page is added first.
        for (GreetingInfo info : greetingInfos) {
            if (info.getGreetingType().equals("1")) {
                featuredInfos.add(info);
            }
        }
        if (featuredInfos.size() > 0) {
            fragments.add(OptionFragment.newInstance(String.valueOf("1"), mFrinedBooId, mFrinedUserName));
            mTypeList.add("1");

        }


        //recent
        mTypeList.add(TYPE_RECENT);
        // The recent page always exists. It sits at position 1 when a featured page exists and at
        // position 0 otherwise.
        fragments.add(GreetingMenuRecentFragment.newInstance(mFrinedBooId, TYPE_RECENT, mFrinedUserName));


        List<GreetingInfo> greetingInfoList = new ArrayList<>();
        greetingInfoList.addAll(greetingInfos);
        // Removes featured entries through GreetingInfo.equals, leaving the greetings that the
        // numbered pages cover.
        greetingInfoList.removeAll(featuredInfos);


        // The part count sets how many numbered pages follow the recent page.
        List<List<GreetingInfo>> greetingInfoListParts = GreetingInfoUtil.splitList(greetingInfoList, 8);


        // one page per part of the remaining greetings, numbered from 2
        int index = 2;
        // Each part adds one page tagged with its number. With no featured greetings and three
        // parts, the tags are recent, "2", "3", "4".
        for (List<GreetingInfo> part : greetingInfoListParts) {
            fragments.add(OptionFragment.newInstance(String.valueOf(index), mFrinedBooId, mFrinedUserName));
            mTypeList.add(String.valueOf(index));
            index++;
        }


        greetingOptionTb.setPadding(0, 0, 0, 0);
        mOptionFragmentPageAdapter.setmFragments(fragments);
        greetingMenuVp.setAdapter(mOptionFragmentPageAdapter);
        greetingOptionTb.setupWithViewPager(greetingMenuVp);
        // Tabs are created from the adapter's pages, so tab i matches mTypeList index i; each tab
        // gets a custom view whose background and label depend on that tag.
        for (int i = 0; i < greetingOptionTb.getTabCount(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_greeting_creation_option_indicator, null);
            AppCompatImageView indicatorAciv = (AppCompatImageView) view.findViewById(R.id.greeting_creation_option_indicator_aciv);
            TextView indicatorTv = (TextView) view.findViewById(R.id.greeting_creation_option_indicator_tv);
            if (mTypeList.get(i).equals("1")) {
                indicatorAciv.setBackgroundResource(R.drawable.greeting_creation_option_indicator_activity_bg);
                indicatorTv.setText(R.string.s_word_event);
            } else if (TYPE_RECENT.equals(mTypeList.get(i))) {
                indicatorAciv.setBackgroundResource(R.drawable.greeting_creation_option_indicator_recent_bg);
                indicatorTv.setText(R.string.s_word_recent);
            } else {
                indicatorAciv.setBackgroundResource(R.drawable.greeting_creation_option_indicator_bg);
                indicatorTv.setText(R.string.s_word_greetings);
            }

            greetingOptionTb.getTabAt(i).setCustomView(view);
        }
        greetingMenuVp.addOnPageChangeListener(this);
        // Seeded here because setCurrentItem only reports a page through onPageSelected when it
        // moves away from the current one.
        sCurrentSelectedType = mTypeList.get(0);

        // open the recent page if there are recent greetings, otherwise the page after it
        List<RecentInfo> allRecentInfos = BooMojiApplication.getInstance().getBoxStore().boxFor(RecentInfo.class).getAll();
        // Traced: featured and recent greetings both present opens index 1, the recent page. With
        // featured greetings but no recent ones it opens index 2, the first numbered page.
        if (allRecentInfos.size() > 0) {
            if (featuredInfos.size() > 0) {
                greetingMenuVp.setCurrentItem(1);
            } else {
                greetingMenuVp.setCurrentItem(0);
            }
        } else {
            if (featuredInfos.size() > 0) {
                greetingMenuVp.setCurrentItem(2);
            } else {
                greetingMenuVp.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position indexes mTypeList because the pages and tags were added in the same order.
        sCurrentSelectedType = mTypeList.get(position);
        EventBus.getDefault().post(new OptionPageSelectedEvent(GreetingMenuFragment.sCurrentSelectedType));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
