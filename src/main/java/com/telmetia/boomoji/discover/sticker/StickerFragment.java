/*
 * Builds the sticker screen as a tabbed pager with one StickerTabFragment per sticker type. On
 * activity creation, or on a StickerChangeTypeEvent before the pager exists, the stored sex
 * setting is read and fetchTypes queries the types on an IO thread. The result is filtered, then
 * initView and initTabLayout build the pages and icon tabs on the main thread. Each page selection
 * posts a StickerPageChangedEvent carrying that page's type. EventBus registration and the pending
 * query are both tied to the view's lifetime and released in onDestroyView.
 */
package com.telmetia.boomoji.discover.sticker;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.event.StickerChangeTypeEvent;
import com.telmetia.boomoji.discover.sticker.event.StickerPageChangedEvent;
import com.telmetia.boomoji.discover.sticker.model.TypeModel;
import com.telmetia.boomoji.discover.sticker.provider.StickerProviderDelegate;
import com.telmetia.boomoji.discover.sticker.widget.TabItemView;
import com.telmetia.boomoji.fragment.BaseFragment;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StickerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private static final String PARAM_SEX = "sex";
    @BindView(R.id.m_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;
    Unbinder unbinder;

    private StickerFragmentPagerAdapter adapter;
    private String mSex;
    /**
     * Set once the pager has been built; it stops a later change event from fetching again.
     */
    private boolean isInit = false;
    private List<TypeModel> mTypeModeList = null;
    private Disposable mTypesDisposable;

    public static StickerFragment newInstance(String sex) {
        Bundle args = new Bundle();
        args.putString(PARAM_SEX, sex);
        StickerFragment instance = new StickerFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSex = bundle.getString(PARAM_SEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_sticker, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The isRegistered check prevents a double registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mViewPager.addOnPageChangeListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        if (sex != null && !sex.equalsIgnoreCase("")) {
            // A stored "0" is queried as "2", so "0" and "2" load the same types. A null or empty
            // value skips the fetch and leaves the pager empty until a change event arrives.
            if (sex.equals("0")) {
                sex = "2";
            }
            mSex = sex;
            fetchTypes(sex);
        }
    }

    private void initView(List<TypeModel> list) {
        mTypeModeList = list;
        isInit = true;
        Logger.d("StickerFragment initView");
        adapter = new StickerFragmentPagerAdapter(getChildFragmentManager());
        int index = 0;
        // index counts only the fragments actually added, so each page's index matches its adapter
        // position.
        for (TypeModel typeModel : list) {

            if (mSex != null && !"".equalsIgnoreCase(mSex)) {
                adapter.addFragment(StickerTabFragment.newInstance(typeModel.getType(), index));
                index++;
            }
        }
        // A limit equal to the type count keeps every tab fragment alive. For 5 types, all 5 pages
        // stay created and are never rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(adapter);
        initTabLayout(list);

    }

    private void initTabLayout(List<TypeModel> list) {
        mTabLayout.setupWithViewPager(mViewPager);
        // Assumes one tab per list entry. setupWithViewPager creates a tab per adapter page, and
        // initView adds one page per type.
        for (int i = 0; i < list.size(); i++) {
            mTabLayout.getTabAt(i).setCustomView(createTab(list.get(i)));
        }
        // ViewPager does not report its initial page through onPageSelected, so the event for page
        // 0 is posted by hand after a 500 ms delay. The Handler is bound to the main thread, where
        // initView runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StickerFragment.this.onPageSelected(0);
            }
        }, 500);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerChangeTypeEvent(StickerChangeTypeEvent event) {
        LogUtil.e("onStickerChangeTypeEvent-------");
        String sex = BooMojiApplication.getLocalData().getString(Constant.SEX);
        if (sex != null && !sex.equalsIgnoreCase("")) {
            if (sex.equals("0")) {
                sex = "2";
            }
            mSex = sex;
            // Only the first successful fetch builds the pager; once isInit is true, a later sex
            // change just updates mSex.
            if (!isInit) {
                fetchTypes(sex);
            }
        }
    }

    private TabItemView createTab(TypeModel typeModel) {
        TabItemView view = new TabItemView(getActivity(), "sticker");
        view.setImageUrl(typeModel.getPressImgUrl(), typeModel.getNormalImgUrl());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        view.setLayoutParams(params);
        return view;
    }

    private void fetchTypes(final String sex) {
        // 在IO线程查询贴纸类型，过滤掉 uires 和 doubleframe
        if (mTypesDisposable != null) {
            mTypesDisposable.dispose();
        }
        mTypesDisposable = Observable
                .create((ObservableOnSubscribe<List<TypeModel>>) e -> {
                    // parseInt throws on a non-numeric sex, which reaches the error handler; it is
                    // logged and the pager is left unbuilt.
                    List<TypeModel> types = new StickerProviderDelegate().queryStickerTypes(BooMojiApplication.getAppContext(), Integer.parseInt(sex));
                    List<TypeModel> list = new ArrayList<>();
                    for (TypeModel typeModel : types) {
                        if (!typeModel.getType().equalsIgnoreCase("uires") && !typeModel.getType().equalsIgnoreCase("doubleframe")) {
                            list.add(typeModel);
                        }

                    }
                    // When every type is filtered out, the stream neither emits nor completes, so
                    // initView is never called and no error is logged.
                    if (list.size() > 0) {
                        e.onNext(list);
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {
                    initView(strings);
                }, throwable -> {
                    LogUtil.e("fetchTypes error: " + throwable);
                });
    }

    @Override
    public void onDestroyView() {
        // The query is disposed before unbinding, so a result that arrives late cannot call
        // initView on released views.
        if (mTypesDisposable != null) {
            mTypesDisposable.dispose();
            mTypesDisposable = null;
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.e("StickerFragment onPageSelected position=" + position + "mTypeModeList size:" + mTypeModeList.size());
        if (mTypeModeList != null && mTypeModeList.size() > 0) {
            // position indexes mTypeModeList directly, which works because the adapter pages
            // follow the same order as the list.
            EventBus.getDefault().post(new StickerPageChangedEvent(mTypeModeList.get(position).getType()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
