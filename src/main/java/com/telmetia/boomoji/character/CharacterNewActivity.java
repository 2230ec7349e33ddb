/*
 * Hosts the avatar editor: a shared Unity player view on top and, below it, either a tabbed
 * character panel (body features) or a tabbed store panel (items bought with coins). onCreate
 * reads the launch extras, then CharacterNewPresenter loads part types from local data and calls
 * back showCharacter or showStore, which build a ViewPager of fragments per type. Page changes are
 * posted on EventBus and sent to Unity as view switches, while fragments report priced picks
 * through showPurchaseView into mPurchaseMap. Confirming or completing a purchase runs upload,
 * which saves and uploads the avatar JSON only when it differs from the stored one and then
 * finishes.
 */
package com.telmetia.boomoji.character;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Profile.event.SexChangeEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.character.character.CharacterFragment;
import com.telmetia.boomoji.character.character.CharacterFragmentPager;
import com.telmetia.boomoji.character.character.CharacterPageChangedEvent;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData;
import com.telmetia.boomoji.character.database.CharacterTypeLocalData_;
import com.telmetia.boomoji.character.database.StoreTypeLocalData;
import com.telmetia.boomoji.character.database.StoreTypeLocalData_;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.character.store.PurchaseEvent;
import com.telmetia.boomoji.character.store.StoreFragment;
import com.telmetia.boomoji.character.store.StoreFragmentPager;
import com.telmetia.boomoji.character.store.StorePageChangedEvent;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.home.GenderActivity;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.home.userjson.UserJson;
import com.telmetia.boomoji.home.widget.CommoditySortDialog;
import com.telmetia.boomoji.manager.ActivityManager;
import com.telmetia.boomoji.manager.ActivityManagerNew;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.NetworkUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Avatar list page
 *  avatar DIY, avatar equipment changes
 */
public class CharacterNewActivity extends BaseActivityLogin implements View.OnClickListener,
        CharacterNewContract.View,
        CommoditySortDialog.CommodityClickListener {
    /**
     * Process-wide player taken from MyUnityPlayer.getInstance in initUnity on every onResume; the
     * memory, configuration and focus callbacks below dereference it, so they assume onResume has
     * run.
     */
    protected MyUnityPlayer mUnityPlayer;
    public static final int ACTIVTIY_FROM = 1;
    public static final String FROM = "from";
    /**
     * Launch source read from the FROM extra; stays 0 when there are no extras, which getParam
     * treats as the home-screen path.
     */
    private int form = 0;
    public static final String UID = "com.telmetia.boomoji.character.UID";
    private AppCompatImageView  mSureAciv;
    private AppCompatTextView mBooCoinActv;
    private RelativeLayout mUnityLl;
    private RelativeLayout mCharacterLl;
    private RelativeLayout mBottomLayout;

    public static final String GENDER = "com.telmetia.boomoji.character.GENDER";
    private String mGender;
    private String mUid;

    public static final String FROM_TYPE = "com.telmetia.boomoji.character.FROM_TYPE";
    private String mFromType;
    public static final String TYPE_ONE = "com.telmetia.boomoji.character.TYPE_ONE";
    public static final String TYPE_TWO = "com.telmetia.boomoji.character.TYPE_TWO";
    /** is show FASHION*/
    public static final String SHOW_FASHION = "com.telmetia.boomoji.character.SHOW_FASHION";
    /**
     * Stays true when the intent has no extras, but Bundle.getBoolean returns false for a missing
     * key, so any extras bundle without SHOW_FASHION hides the store button.
     */
    private boolean mIsShowFanshion = true;

    private CharacterNewPresenter mCharacterNewPresenter;

    private NoScrollViewPager mCharacterVp;
    private TabLayout mCharacterTl;
    private TabLayout mStoreTl;
    private RelativeLayout mStoreRl;
    private RelativeLayout mCharacterRl;
    private AppCompatImageView mStoreAciv;
    private AppCompatImageView mBackAciv;
    private AppCompatTextView mTotalActv;
    private NoScrollViewPager mStoreVp;
    private StoreFragmentPager mStoreFragmentPager;
    private LinearLayout mPurchaseLl;
    private ProgressBar mStorePb;
    private ProgressBar mCharacterPb;
    private String mUserInfoPath = "";
    /**
     * Items waiting to be bought, keyed by item uid with the item's purchase JSON as value; its
     * size drives the cart badge and the sure/purchase button swap.
     */
    private Map<String, String> mPurchaseMap = new HashMap<>();
    /**
     * Static, so it is shared across instances; reset in onCreate and set by the Unity scene-load
     * callback one second after the scene reports complete.
     */
    public static boolean mIsSceneLoaded;

    private List<CharacterTypeLocalData> mCharacterTypeLocalDataList = new ArrayList<>();
    private List<StoreTypeLocalData> mStoreTypeLocalDataList = new ArrayList<>();

    private AppCompatTextView mSortActv;
    /**
     * Index of the last selected character tab, -1 until a page is selected; initStorePanel uses
     * it to open the matching store tab.
     */
    private int mCharactePageSelectedPosition = -1;
    /**
     * Index of the selected store tab; -1 until the store panel is built, which makes the sort
     * callbacks do nothing but store the sort value.
     */
    private int mStorePageSelectedPosition = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, CharacterNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App-wide caches are emptied before any fragment can read them, so choices from a
        // previous editor session are not carried over.
        BooMojiApplication.getInstance().getCharacterMap().clear();
        BooMojiApplication.getInstance().getStoreMap().clear();
        BooMojiApplication.getInstance().getDownloadingMap().clear();
        BooMojiApplication.getInstance().getProgressMap().clear();
        BooMojiApplication.getInstance().getSelectedColorMap().clear();
        setContentView(R.layout.activity_character_new);
        // Reset before the Unity scene is loaded; only initGreetingCallback sets it back to true.
        mIsSceneLoaded = false;
        setSwipeBackEnable(false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getParam must run before initData, because initData uses mGender and mFromType to decide
        // which panel to load.
        getParam();
        initView();
        initData();
        HomeActivity.isMyHomeLoadDone = false;
    }

    /**
     * Picks the user-info JSON path and gender by launch source: from the gender screen (form 1)
     * the gender comes from the intent and the temp path is used; otherwise the new path is used
     * and the sex is read from that JSON file.
     */
    private void getParam() {
        Bundle bundle = getIntent().getExtras();
        BundlePathManager bundlePathManager = new BundlePathManager();
        if (null != bundle) {
            form = bundle.getInt(FROM);
            mUid = bundle.getString(UID);
            mIsShowFanshion = bundle.getBoolean(SHOW_FASHION);
        }
        if (form == ACTIVTIY_FROM) {//from gender activity
            mGender = getIntent().getStringExtra(GENDER);
            mUserInfoPath = bundlePathManager.getuserInfoPathTemp();
        } else {// from home activity
            mUserInfoPath = bundlePathManager.getuserInfoPathNew();
            mGender = UserJson.newInstance(BooMojiApplication.getAppContext()).getsex(mUserInfoPath);
        }
        // Loads the working copy of the user JSON for this launch source, which later calls such
        // as getCurrentjson and getCurrentJsonClass read from.
        UserJson.newInstance(BooMojiApplication.getAppContext()).getTempUserjson(form);
        unitysticker.getInstance().SetMeJson(mUserInfoPath);

        // Seeds the selected-field state from the current avatar JSON so the panels open with the
        // avatar's present choices marked.
        CharacterUtil.updateSelectedFiled(UserJson.newInstance(this).getCurrentJsonClass());
        mFromType = getIntent().getStringExtra(FROM_TYPE);
    }

    private void initView() {
        BooMojiApplication.getInstance().getCharacterMap().clear();
        BooMojiApplication.getInstance().getStoreMap().clear();
        mBackAciv = (AppCompatImageView) findViewById(R.id.character_new_back_aciv);
        mSureAciv = (AppCompatImageView) findViewById(R.id.character_new_sure_aciv);
        mCharacterTl = (TabLayout) findViewById(R.id.character_new_tl);
        mCharacterVp = (NoScrollViewPager) findViewById(R.id.character_new_vp);
        mStoreTl = (TabLayout) findViewById(R.id.character_store_tl);
        mStoreVp = (NoScrollViewPager) findViewById(R.id.character_store_vp);
        mStoreRl = (RelativeLayout) findViewById(R.id.character_store_layout);
        mCharacterRl = (RelativeLayout) findViewById(R.id.character_character_layout);
        mStoreAciv = (AppCompatImageView) findViewById(R.id.character_new_store);
        mPurchaseLl = (LinearLayout) findViewById(R.id.character_purchase_ll);
        mTotalActv = (AppCompatTextView) findViewById(R.id.character_shopping_cart_count);
        mUnityLl = (RelativeLayout) findViewById(R.id.character_new_unity_ll);
        mCharacterLl = (RelativeLayout) findViewById(R.id.character_boocoin_ll);
        mBooCoinActv = (AppCompatTextView) findViewById(R.id.character_boocoin_actv);
        mSortActv = (AppCompatTextView) findViewById(R.id.character_store_sort);
        mStorePb = (ProgressBar) findViewById(R.id.store_loading_pb);
        mCharacterPb = (ProgressBar) findViewById(R.id.character_loading_pb);
        mBottomLayout = (RelativeLayout) findViewById(R.id.character_new_bottom_rl);

        mBackAciv.setOnClickListener(this);
        // ImageView.setAlpha takes 0 to 255, so the confirm button starts dimmed and without a
        // click listener; initCharacterPanel or initStorePanel sets it to 255 and makes it
        // clickable once data arrives.
        mSureAciv.setAlpha(50);
        mStoreAciv.setOnClickListener(this);
        mPurchaseLl.setOnClickListener(this);
        mCharacterLl.setOnClickListener(this);
        mSortActv.setOnClickListener(this);

        String dir = new BundlePathManager().getuserInfoPathNew();
        File userDir = new File(dir);

    }

    /**
     * Only the presenter is created here; the panels are built later in showCharacter or showStore
     * when it calls back.
     */
    private void initData() {
        mCharacterNewPresenter = new CharacterNewPresenter(this);
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
        // TYPE_ONE and any other or missing from type both open the character panel; only TYPE_TWO
        // opens the store panel directly.
        if (TYPE_ONE.equals(mFromType)) {
            mCharacterPb.setVisibility(View.VISIBLE);
            Log.e("character-->","获取底部按钮1=");
            mCharacterNewPresenter.loadCharacterFromLocal(mGender);
            if (!mIsShowFanshion) {
                mStoreAciv.setVisibility(View.GONE);
                findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
            }
        } else if (TYPE_TWO.equals(mFromType)) {
            // The store layout is shown before the data arrives so its progress bar is visible
            // while loading.
            mStorePb.setVisibility(View.VISIBLE);
            mStoreRl.setVisibility(View.VISIBLE);
            Log.e("character-->","开始调用道具接口2");
            mCharacterNewPresenter.loadStoreFromLocal(mGender);
        } else {
            mCharacterPb.setVisibility(View.VISIBLE);
            Log.e("character-->","获取底部按钮2=");
            mCharacterNewPresenter.loadCharacterFromLocal(mGender);
            if (!mIsShowFanshion) {
                mStoreAciv.setVisibility(View.GONE);
                findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
            }
        }
    }

    /**
     *  init unity view
     */
    private void initUnity() {
        // Called from onResume, so the player is reattached and the scene reloaded each time the
        // activity returns to the foreground.
        initGreetingCallback();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        if (mUnityPlayer != null){
            // A view can have only one parent, so the shared player is detached from whatever
            // layout held it before it is added here.
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }
        // Skips adding when the player is already a child of this layout, so repeated onResume
        // calls do not add it twice.
        if (mUnityLl.indexOfChild(mUnityPlayer) == -1) {
            mUnityLl.addView(mUnityPlayer);
        }
        mUnityPlayer.requestFocus();
        unityclass.getMunityclass().SetLoadScene("Character Setup");
    }

    /**
     * Builds one CharacterFragment per part type, wires the tab strip to the pager and gives each
     * tab a custom icon view from the type's remote and local icons.
     */
    private void initCharacterPanel(final List<CharacterTypeLocalData> list) {
        mSureAciv.setAlpha(255);
        mSureAciv.setOnClickListener(this);
        mCharacterPb.setVisibility(View.GONE);
        this.mCharacterTypeLocalDataList = list;
        List<Fragment> fragmentList = new ArrayList<>();
        for (CharacterTypeLocalData entity : list) {
            CharacterFragment characterFragment = CharacterFragment.newInstance(entity, mGender);
            fragmentList.add(characterFragment);
        }
        CharacterFragmentPager characterFragmentPager = new CharacterFragmentPager(getSupportFragmentManager());
        characterFragmentPager.setFragments(fragmentList);
        mCharacterVp.setAdapter(characterFragmentPager);
        mCharacterTl.setupWithViewPager(mCharacterVp);
        // Tabs come from the pager's pages, so list.get(i) lines up with tab i; the store button
        // is set from the first tab's product type only, hidden when it is 0.
        for (int i = 0; i < mCharacterTl.getTabCount(); i++) {
            CharacterTypeLocalData characterTypeLocalData = list.get(i);
            if (i == 0) {
                if (characterTypeLocalData.getProductType() == 0) {
                    mStoreAciv.setVisibility(View.GONE);
                    findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
                } else {
                    if (mIsShowFanshion) {
                        mStoreAciv.setVisibility(View.VISIBLE);
                        findViewById(R.id.text_character_new_store).setVisibility(View.VISIBLE);
                    } else {
                        mStoreAciv.setVisibility(View.GONE);
                        findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
                    }
                }
            }
            mCharacterTl.getTabAt(i).setCustomView(createTab(characterTypeLocalData.getName(), characterTypeLocalData.getPressedIcon(), characterTypeLocalData.getNormalIcon(),
                    characterTypeLocalData.getLocalPressedIconPath(), characterTypeLocalData.getLocalNormalIconPath()));
        }
        // The saved page is applied first and the requested mUid, if present in the list, then
        // overrides it.
        if (mCharactePageSelectedPosition != -1) {
            mCharacterVp.setCurrentItem(mCharactePageSelectedPosition);
        }
        if (mUid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(mUid)) {
                    mCharacterVp.setCurrentItem(i);
                    break;
                }
            }
        }
        mCharacterVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Product type 1 shows the store button, subject to mIsShowFanshion, and every other
            // type hides it; the event carries the type's u3dType to subscribers.
            @Override
            public void onPageSelected(int i) {
                mCharactePageSelectedPosition = i;
                CharacterTypeLocalData characterTypeLocalData = list.get(i);
                if (characterTypeLocalData.getProductType() == 1) {
                    if (mIsShowFanshion) {
                        mStoreAciv.setVisibility(View.VISIBLE);
                        findViewById(R.id.text_character_new_store).setVisibility(View.VISIBLE);
                    } else {
                        mStoreAciv.setVisibility(View.GONE);
                        findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
                    }
                } else {
                    mStoreAciv.setVisibility(View.GONE);
                    findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
                }
                CharacterPageChangedEvent event = new CharacterPageChangedEvent(characterTypeLocalData.getU3dType());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUnity();
        // A stored -1 is shown as 0 coins.
        Long boocoin = BooMojiApplication.getLocalData().getLong("userboocoins");
        if (boocoin.longValue() == -1) {
            boocoin = 0l;
        }
        mBooCoinActv.setText(String.valueOf(boocoin));
    }

    /**
     * Swaps the character layout for the store layout and builds one StoreFragment per store type,
     * with sort and coin controls visible.
     */
    private void initStorePanel(final List<StoreTypeLocalData> list) {
        mSureAciv.setAlpha(255);
        mSureAciv.setOnClickListener(this);
        this.mStoreTypeLocalDataList = list;
        mSortActv.setVisibility(View.VISIBLE);
        mStoreAciv.setVisibility(View.GONE);
        findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
        mCharacterLl.setVisibility(View.VISIBLE);
        mCharacterRl.setVisibility(View.GONE);
        mStoreRl.setVisibility(View.VISIBLE);
        List<Fragment> fragmentList = new ArrayList<>();
        for (StoreTypeLocalData entity : list) {
            StoreFragment fragment = StoreFragment.newInstance(entity, mGender);
            fragmentList.add(fragment);
        }
        mStoreFragmentPager = new StoreFragmentPager(getSupportFragmentManager());
        mStoreFragmentPager.setFragments(fragmentList);
        mStoreVp.setAdapter(mStoreFragmentPager);
        mStoreTl.setupWithViewPager(mStoreVp);
        for (int i = 0; i < mStoreTl.getTabCount(); i++) {
            StoreTypeLocalData storeTypeLocalData = list.get(i);
            mStoreTl.getTabAt(i).setCustomView(createTab(storeTypeLocalData.getName(), storeTypeLocalData.getPressedIcon(), storeTypeLocalData.getNormalIcon(),
                    storeTypeLocalData.getLocalPressedIconPath(), storeTypeLocalData.getLocalNormalIconPath()));
        }
        // Opens the store on the tab whose u3dType matches the last character tab; with no
        // character page selected it starts at 0, and with no match the pager stays on its first
        // page and the index keeps its prior value.
        if (mCharactePageSelectedPosition != -1) {
            CharacterTypeLocalData characterTypeLocalData = mCharacterTypeLocalDataList.get(mCharactePageSelectedPosition);
            for (int i = 0; i < list.size(); i++) {
                if (characterTypeLocalData.getU3dType() == list.get(i).getU3dType()) {
                    mStoreVp.setCurrentItem(i);
                    mStorePageSelectedPosition = i;
                    break;
                }
            }
        } else {
            mStorePageSelectedPosition = 0;
        }
        // Selecting by uid moves the pager but leaves mStorePageSelectedPosition as set above,
        // since the page listener is attached only afterwards.
        if (mUid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUid().equals(mUid)) {
                    mStoreVp.setCurrentItem(i);
                    break;
                }
            }
        }

        mStoreVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Records the tab for the sort callbacks, posts the page event, then switches the
            // Unity camera: types with getIsFromChacater 1 get the body view "0", all others the
            // clothes view "1".
            @Override
            public void onPageSelected(int i) {
                mStorePageSelectedPosition = i;
                StoreTypeLocalData storeTypeLocalData = list.get(i);
                StorePageChangedEvent event = new StorePageChangedEvent(storeTypeLocalData);
                EventBus.getDefault().post(event);
                if (storeTypeLocalData.getIsFromChacater() == 1) {
                    unityclass.getMunityclass().ChangeFeatureView("0");// initiate the body view

                } else {
                    unityclass.getMunityclass().ChangeFeatureView("1");// initiate the clothes view
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });
    }

    /**
     * Uses the character tab strip's context for both panels; the tab view is made to fill its tab
     * in both directions and shows the type's name over its icon, so tabs without icons differ.
     */
    private TabItemView createTab(String name, String onIconURL, String offIconURL, String localOnIconPath, String localoffIconPath) {
        TabItemView tabItemView = new TabItemView(mCharacterTl.getContext());
        ((TextView) tabItemView.findViewById(R.id.view_character_tab_tv)).setText(name);
        tabItemView.setImageUrl(onIconURL, offIconURL);
        tabItemView.setLocalPath(localOnIconPath, localoffIconPath);
        ViewGroup.LayoutParams layoutParams = tabItemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        tabItemView.setLayoutParams(layoutParams);
        return tabItemView;
    }

    /**
     * Every branch acts only when DevUtil.isClickAllowed() returns true.
     */
    @Override
    public void onClick(View v) {
        if (v == mBackAciv) {
            if (DevUtil.isClickAllowed()) {
                goBack();
            }
        } else if (v == mStoreAciv) {
            if (DevUtil.isClickAllowed()) {
                // update the selected color information before switching to the store
                CharacterUtil.updateSelectedFiled(UserJson.newInstance(this).getCurrentJsonClass());
                switchStorePanel();
            }
        } else if (v == mPurchaseLl) {
            if (DevUtil.isClickAllowed()) {
                purchase();
            }
        } else if (v == mSureAciv) {
            if (DevUtil.isClickAllowed()) {
                // When isNetworkAvailable() returns true, GenderActivity is finished and the
                // avatar is uploaded; otherwise only a network toast is shown.
                if (isNetworkAvailable()) {
                    ActivityManager.getInstance().finishActivityclass(GenderActivity.class);
                    upload();
                } else {
                    ToastUtil.showFailToast(this, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        } else if (v == mCharacterLl) {
            if (DevUtil.isClickAllowed()) {
                Intent intent = new Intent(this, BooMojiCoinsActivity.class);
                startActivity(intent);
            }
        } else if (v == mSortActv) {
            if (DevUtil.isClickAllowed()) {
                new CommoditySortDialog(this, CommoditySortDialog.CommodityCharacter).show(getSupportFragmentManager(), "CommoditySortDialog");
            }
        }
    }

    /**
     * Opens the cart dialog with a JSON array of all purchase JSON values in mPurchaseMap and
     * hides the character layout behind it.
     */
    private void purchase() {
        mCharacterRl.setVisibility(View.GONE);
        ShoppingCartFragment.newInstance(ShoppingCartFragment.SHOPPING_TYPE, JSON.toJSONString(mPurchaseMap.values())).show(getSupportFragmentManager(), "ShoppingCartFragment");
    }

    public void showRightView() {
        mPurchaseLl.setVisibility(View.GONE);
        mSureAciv.setVisibility(View.VISIBLE);
    }


    /**
     * Items 301 and 302/303 exclude each other: picking one removes the other from the cart. An
     * item is kept only when it costs something and download is not 1; for example uid "302",
     * price 10, download 0 removes "301", adds "302", and the badge shows 1 with the purchase
     * button replacing the sure button.
     */
    public void showPurchaseView(String uid, String purchaseJson, long price, int download) {

        if (uid.equals("302") || uid.equals("303")) {
            if (mPurchaseMap.containsKey("301")) {
                mPurchaseMap.remove("301");
            }
        }

        if (uid.equals("301")) {
            if (mPurchaseMap.containsKey("302")) {
                mPurchaseMap.remove("302");
            }
            if (mPurchaseMap.containsKey("303")) {
                mPurchaseMap.remove("303");
            }
        }

        if (price != 0 && download != 1) {
            mPurchaseMap.put(uid, purchaseJson);
        } else {
            if (mPurchaseMap.containsKey(uid)) {
                mPurchaseMap.remove(uid);
            }
        }

        // An empty cart always shows the sure button; a non-empty one hides it so the user must go
        // through the purchase flow.
        if (mPurchaseMap.size() == 0) {
            mSureAciv.setVisibility(View.VISIBLE);
            mPurchaseLl.setVisibility(View.GONE);
        } else {
            mSureAciv.setVisibility(View.GONE);
            mPurchaseLl.setVisibility(View.VISIBLE);
            mTotalActv.setText("" + mPurchaseMap.size());
        }
    }

    /**
     * Runs on the main thread after a purchase; the 500 ms delay through a view's handler
     * postpones saving and closing, and upload itself also calls finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PurchaseEvent event) {
        mSortActv.postDelayed(new Runnable() {
            @Override
            public void run() {
                upload();
                finish();
            }
        }, 500);
    }

    /**
     * Hides both buttons and empties the cart, so showPurchaseView must be called again before
     * either button returns.
     */
    public void clearPurchase() {
        mPurchaseLl.setVisibility(View.GONE);
        mSureAciv.setVisibility(View.GONE);
        mPurchaseMap.clear();
    }

    /**
     * Points Unity's me JSON back to the saved user file if it exists and loads the Home scene
     * before closing, so the home screen shows the stored avatar rather than unsaved edits.
     */
    private void goBack() {
        if (form == ACTIVTIY_FROM) {
            unityclass.getMunityclass().SetLoadScene("Home");
        }
        String newuserinfoPath = new BundlePathManager().getuserInfoPathNew();
        File newUserFile = new File(newuserinfoPath);
        if (newUserFile.exists()) {
            unitysticker.getInstance().SetMeJson(newuserinfoPath);
        }
        new unityclass(this, mUnityPlayer).SetLoadScene("Home");
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The stored coin balance is refreshed here because the coin bar only becomes visible with the
     * store panel; -1 is shown as 0.
     */
    private void switchStorePanel() {
        mSortActv.setVisibility(View.VISIBLE);
        mStoreAciv.setVisibility(View.GONE);
        findViewById(R.id.text_character_new_store).setVisibility(View.GONE);
        mCharacterLl.setVisibility(View.VISIBLE);
        Long boocoin = BooMojiApplication.getLocalData().getLong("userboocoins");
        if (boocoin.longValue() == -1) {
            boocoin = 0l;
        }
        mBooCoinActv.setText(String.valueOf(boocoin));
        mCharacterRl.setVisibility(View.GONE);
        mStoreRl.setVisibility(View.VISIBLE);
        getStoreData();
    }

    private void getStoreData() {
        Log.e("character-->","开始调用道具接口1");
        mCharacterNewPresenter.loadStoreFromLocal(mGender);
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showNoNetworkToast(this, getResources().getString(R.string.s_common_network_disconnected));
        }
    }

    @Override
    public void showStore(List<StoreTypeLocalData> list) {
        Log.e("character-->","按钮个数="+list.size());
        initStorePanel(list);
        mStorePb.setVisibility(View.GONE);
    }

    @Override
    public void showStoreFailure() {
    }

    @Override
    public void showCharacter(List<CharacterTypeLocalData> list) {
        Log.e("character-->","按钮个数11="+list.size());
        initCharacterPanel(list);
        mCharacterPb.setVisibility(View.GONE);
    }

    @Override
    public void showCharacterFailure() {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Sort mode is cleared so the next store visit starts unsorted.
        BooMojiApplication.getLocalData().setInt("sort", -1);
        // Clears every saved selected color for this gender on an io thread; keys have the form
        // character_selected_color_ plus gender, an underscore and the type's u3dType, built for
        // both character and store types.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(s -> {

                    List<CharacterTypeLocalData> characterTypeLocalDataList
                            = BooMojiApplication.getInstance().getBoxStore().boxFor(CharacterTypeLocalData.class)
                            .query()
                            .equal(CharacterTypeLocalData_.gender, mGender)
                            .build()
                            .find();
                    for (CharacterTypeLocalData characterTypeLocalData : characterTypeLocalDataList) {
                        String key = "character_selected_color_" + mGender + "_" + characterTypeLocalData.getU3dType();
                        BooMojiApplication.getLocalData().setString(key, null);
                    }
                    List<StoreTypeLocalData> storeTypeLocalDataList
                            = BooMojiApplication.getInstance().getBoxStore().boxFor(StoreTypeLocalData.class)
                            .query()
                            .equal(StoreTypeLocalData_.gender, mGender)
                            .build()
                            .find();
                    for (StoreTypeLocalData storeTypeLocalData : storeTypeLocalDataList) {
                        String key = "character_selected_color_" + mGender + "_" + storeTypeLocalData.getU3dType();
                        BooMojiApplication.getLocalData().setString(key, null);
                    }
                    Logger.d("==更新选中颜色值成功==");
                }, e -> {
                    Logger.d("==更新选中颜色值失败==");
                    e.printStackTrace();
                });
        // super.onDestroy runs right away; the background clearing is not awaited, and a failure
        // there is only logged.
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed on to the Unity player; other trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * Copies the download progress of each selected color into local data under the key uid + type
     * (uid "12" with type "3" gives "123"), skipping entries with no progress.
     */
    private void upload() {
        for (Map.Entry<String, String> entry : BooMojiApplication.getInstance().getSelectedColorMap().entrySet()) {
            String uid = entry.getKey();
            String type = entry.getValue();
            if (null != BooMojiApplication.getInstance().getProgressMap().get(uid + type)) {
                int progress = BooMojiApplication.getInstance().getProgressMap().get(uid + type);
                BooMojiApplication.getLocalData().setInt(uid + type, progress);
            }
        }
        final String content = UserJson.newInstance(BooMojiApplication.getAppContext()).getCurrentjson();
        final String uid = PreferenceManager.getInstance().getRegisterBooId();
        final String filePath = BundlePathManager.userInfoPath + uid + "/" + uid;
        final String oldJson = UserJson.newInstance(BooMojiApplication.getAppContext()).getMeUserjson();
        final String newJson = UserJson.newInstance(BooMojiApplication.getAppContext()).getCurrentjson();
        // Saving, event posting and uploading happen only when the current JSON differs from the
        // saved one after trimming; an unchanged avatar just refreshes state and closes.
        if (!oldJson.trim().equals(newJson.trim())) {
            try {
                // The version is bumped before writing; an IOException here is printed and the
                // steps below are skipped, leaving the editor open.
                UserJson.newInstance(BooMojiApplication.getAppContext()).UpdtateVersion();
                UserJson.newInstance(BooMojiApplication.getAppContext()).write(filePath, "Character.json", content);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }


            // Stays empty if the new JSON has no readable gender, and that empty value is then
            // saved as the user's sex and used for the upload.
            String gender = "";
            try {
                JSONObject obj = new JSONObject(newJson);
                gender = obj.getString("gender");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String path = filePath + "/Character.json";
            // Marks the avatar JSON as needing upload and records that an avatar exists before the
            // file is sent.
            BooMojiApplication.getLocalData().setString(LocalData.KEY_USER_AVART, "needuploadjson");
            DipperStatisticsHelper.eventCreatChar(newJson);
            EventBus.getDefault().post(new SexChangeEvent(path));
            BooMojiApplication.getLocalData().setBoolean(Constant.HASCREATAvate, true);
            BooMojiApplication.getLocalData().setString(Constant.SEX, gender);
            com.telmetia.boomoji.discover.sticker.tools.CharacterUtil.upLoadFileToBoo(gender, path);

            // Switches Unity to the newly written user file and tells it the character changed, so
            // other scenes render the saved avatar.
            mUserInfoPath = new BundlePathManager().getuserInfoPathNew();
            unitysticker.getInstance().SetMeJson(mUserInfoPath);
            unityclass.getMunityclass().CharacterIsChange();
        }

        // refresh the selected color information from the current json
        CharacterUtil.updateSelectedFiled(UserJson.newInstance(this).getCurrentJsonClass());
        // Runs whether or not anything was saved: clears the activities tracked by
        // ActivityManagerNew and closes this one.
        ActivityManagerNew.getInstance().clearAll();
        finish();
    }


    /**
     * Registers a Unity listener; when the scene assets finish loading, mIsSceneLoaded is set one
     * second later on the main thread and the camera view is chosen from the launch type.
     */
    private void initGreetingCallback() {
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(new BooMojiUnityPlus.IgreetingFriendsChangedListener() {
            @Override
            public void loadSceneAssetsComplete(String s) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsSceneLoaded = true;
                    }
                }, 1000);

                Logger.d("==greeting== loadSceneAssetsComplete " + s);
                // TYPE_ONE starts on the body view "0", TYPE_TWO on the costume view "1", and any
                // other from type keeps the scene's default view.
                if (TYPE_ONE.equals(mFromType)) {
                    unityclass.getMunityclass().ChangeFeatureView("0");// initiate the body view
                } else if (TYPE_TWO.equals(mFromType)) {
                    unityclass.getMunityclass().ChangeFeatureView("1");// initiate the costume view
                }
            }

            @Override
            public void GreetPlayFinish(String s) {

            }
        });
    }

    /**
     * Saves sort mode 1 and re-posts the page event for the current store type so its subscribers
     * reload with the new sort; does nothing more before the store panel exists.
     */
    @Override
    public void sortArrivals() {
        BooMojiApplication.getLocalData().setInt("sort", 1);//shelves
        if (mStorePageSelectedPosition != -1) {
            StoreTypeLocalData storeTypeLocalData = mStoreTypeLocalDataList.get(mStorePageSelectedPosition);
            StorePageChangedEvent event = new StorePageChangedEvent(storeTypeLocalData);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Same as sortArrivals but saves sort mode 2.
     */
    @Override
    public void sortMine() {
        BooMojiApplication.getLocalData().setInt("sort", 2);//has it
        if (mStorePageSelectedPosition != -1) {
            StoreTypeLocalData storeTypeLocalData = mStoreTypeLocalDataList.get(mStorePageSelectedPosition);
            StorePageChangedEvent event = new StorePageChangedEvent(storeTypeLocalData);
            EventBus.getDefault().post(event);
        }
    }
}
