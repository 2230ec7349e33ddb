/*
 * Hosts the home-decoration editor, with a Unity view in one area and a non-swiping pager of
 * native fragments beside it, one fragment per visible resource category from the local ObjectBox
 * store. Categories load off the main thread in initData, are filtered against the stored activity
 * list, and then build the pager and its tab icons in initView. The shared Unity player is
 * reattached and pointed at the home scene on every resume, and its callbacks go through
 * mMainHandler so UI work runs on the main thread. Saving goes from a Unity save request, to a
 * JSON file path, to a background upload, to a handler message; the activity finishes after a
 * code-200 upload, or directly when Unity reports no change. Sticker selections are shared with
 * the fragments through the static mSelectedMap, which also feeds the shopping cart.
 */
package com.telmetia.boomoji.home.homeunity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.character.shoppingcart.ShoppingCartFragment;
import com.telmetia.boomoji.character.store.PurchaseEvent;
import com.telmetia.boomoji.coins.BooMojiCoinsActivity;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager;
import com.telmetia.boomoji.discover.sticker.widget.TabItemView;
import com.telmetia.boomoji.greeting.creation.main.model.ActivityModel;
import com.telmetia.boomoji.home.homeunity.adapter.HomeDesignFragmentPagerAdapter;
import com.telmetia.boomoji.home.homeunity.event.HomeDesignPageChangedEvent;
import com.telmetia.boomoji.home.homeunity.event.HomeUpdaBus;
import com.telmetia.boomoji.home.homeunity.event.OpenHomeEditBus;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData;
import com.telmetia.boomoji.home.homeunity.model.database.HomeResTypeLocalData_;
import com.telmetia.boomoji.home.homeunity.service.HomeResDelegate;
import com.telmetia.boomoji.home.homeunity.widget.HomeDesignCancelDialogFragment;
import com.telmetia.boomoji.home.tools.UserInfoContract;
import com.telmetia.boomoji.home.tools.UserInfoData;
import com.telmetia.boomoji.home.tools.UserInfoPresenter;
import com.telmetia.boomoji.home.widget.CommoditySortDialog;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.user.utils.LogOutUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.okgoutils.MyHttpUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the UserInfoContract view, whose three callbacks here are empty, and as the sort
 * dialog's listener, which stores a sort mode and re-announces the current tab.
 */
public class HomeDesignActivity extends BaseActivityLogin implements UserInfoContract.View, CommoditySortDialog.CommodityClickListener {
    private static final int UNITY_CAN_BACK = 10001;
    public static final  String HOMESORT      = "homesor";


    /**
     * Static, so it is shared with the fragments, which receive it on sticker add and remove, and
     * it outlives the activity; onDestroy clears it. Its values are serialized for the shopping
     * cart in purchase.
     */
    public static Map<String, String> mSelectedMap = new HashMap<>();
    public static String HOME_DESIGN = "com.telmetia.boomoji.home.homeunity";
    private static final int UNITY_CANNOT_LOAD_MORE_STICKER = 10000;
    private static final int UNITY_WANT_BACK         = 100;
    private static final int UNITY_SHOW_RECORDBTN    = 200;
    private static final int UNITY_REMOVE_RECORDBTN  = 300;
    private static final int UNITY_SETUPCOMPLETE     = 400;
    private static final int HOME_RES_UPLOAD_SUCCESS = 500;
    private static final int HOME_RES_UPLOAD_ERRO    = 600;
    private static final int HOME_FINISH             = 700;
    private static final int HOME_ADD_STICKER_SUCCESS = 800;
    private static final int HOME_DELETE_STICKER_SUCCESS = 900;
    /**
     * One static Box for the category records, read on an io thread in initData.
     */
    private static final Box<HomeResTypeLocalData> boomojiBox    = BooMojiApplication.getInstance().getBoxStore().boxFor(HomeResTypeLocalData.class);
    @BindView(R.id.rl_home_design_unity)
    RelativeLayout                                 rlHomeDesignUnity;
    @BindView(R.id.nac_btn_back)
    ImageView                                      nacBtnBack;
    @BindView(R.id.iv_tab_line)
    View                                           ivTabLine;
    @BindView(R.id.m_creat_tab_layout)
    TabLayout                                      mCreatTabLayout;
    @BindView(R.id.home_purchase_ll)
    LinearLayout                                   homePurchaseLl;

    @BindView(R.id.home_shopping_cart_count)
    AppCompatTextView      homeShoppingCartCount;
    @BindView(R.id.nac_btn_ok)
    ImageView              nacBtnOk;
    @BindView(R.id.ll_native_view)
    LinearLayout           llNativeView;
    @BindView(R.id.tv_boo_coins_count)
    AppCompatTextView      tvBooCoinsCount;
    @BindView(R.id.ll_home_sort)
    LinearLayout           llHomeSort;
    @BindView(R.id.tv_sort_type)
    AppCompatTextView      tvSortType;
    @BindView(R.id.ll_boo_coins)
    LinearLayout           llBooCoins;
    @BindView(R.id.ll_home_design_title)
    LinearLayout           llHomeDesignTitle;
    @BindView(R.id.rel_title)
    RelativeLayout         relTitle;
    private String                         home_designId;
    private KProgressHUD                   hud;
    private Context                        mContext;
    private MyUnityPlayer                  mUnityPlayer;
    private             String              currentSceneName       = "";
    /**
     * These three values are passed unchanged to every HomeDesignFragment created in initView.
     */
    private             String              creatType              = "1";
    private             String              creatJson              = "";
    private             String              booId                  = "";
    /**
     * Refreshed on every homeDesignDone call; the upload is requested only when it is true.
     */
    private             boolean             isnet                  = true;
    private             InterfaceManagement mInterfaceManagement;
    private             boolean             isBackIndex;
    private             boolean             canBack                = false;
    /**
     * Holds what the presenter returned from writeHomeJson; a non-empty value is broadcast as
     * HomeUpdaBus before finishing.
     */
    private             String              myHomeJson             = "";
    private             UserInfoPresenter   userInfoPresenter;
    private             boolean             isArScene;
    private             int                 sex;
    private final        Box<ActivityModel>   mActivityModelBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ActivityModel.class);
    /**
     * Stays -1 until initView builds the pages, and the sort callbacks check for that before
     * indexing list.
     */
    private              int                  mCurrentposition   = -1;
    private HomeDesignFragmentPagerAdapter madapter;
    @BindView(R.id.m_creat_view_pager)
    NoScrollViewPager            mViewPager;
    /**
     * Mirrors the filtered categories delivered to the main thread, so the sort callbacks can map
     * mCurrentposition back to a category uid.
     */
    List<HomeResTypeLocalData> list               = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_home_design);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showStatusBar(Color.rgb(0, 0, 0));
        // On devices with a notch, the title bar gets a top margin equal to the notch height so it
        // sits below the cutout.
        if (getNotchHeight(this) > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relTitle.getLayoutParams();
            layoutParams.setMargins(0, getNotchHeight(this), 0, 0);
            relTitle.setLayoutParams(layoutParams);
        }
        setSwipeBackEnable(false);
        // The handler must exist before onResume registers the Unity listeners, because each of
        // them posts to mMainHandler.
        initMainHandler();
        mContext = this;
        userInfoPresenter = UserInfoPresenter.newInstance(this);
        mInterfaceManagement = new InterfaceManagement();
        llNativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //禁止点击torunity
            }
        });
        initData();
        // Non-cancellable spinner shown by homeDesignDone for the duration of a save; it is
        // dismissed on upload success or error, on pause and on destroy.
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        if (hud.isShowing()) {
            hud.dismiss();
        }
        // This runs after initData has started, but the result arrives through
        // observeOn(mainThread) after onCreate returns, so home_designId is already set when
        // initView reads it.
        initDesignation();
    }
    private void initDesignation() {
        home_designId=getIntent().getStringExtra(HOME_DESIGN);

    }
    private void initData() {
        // Loads visible categories on an io thread and delivers the filtered list to the main
        // thread. If the local store is empty, it asks HomeResDelegate to fetch from the server
        // and registers a callback whose complete() re-runs initData against the refreshed store;
        // in that case this subscription emits nothing itself.
        Observable.create(new ObservableOnSubscribe<List<HomeResTypeLocalData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HomeResTypeLocalData>> emitter) throws Exception {
                // Only records with visible equal to 1 are read; the query is closed right after
                // find() to release its native resources.
                Query<HomeResTypeLocalData> query = boomojiBox.query().equal(HomeResTypeLocalData_.visible, 1).build();
                List<HomeResTypeLocalData> list = query.find();
                query.close();
                List<ActivityModel> activityModelList = mActivityModelBox.getAll();
                List<HomeResTypeLocalData> list1 = new ArrayList<>();
                // Example: visible categories A (type 1), B (type 2, active id "x") and C (type 2,
                // active id "y"). If the first ActivityModel uid is "X", the result is [A, B],
                // because the match ignores case. With no stored activities, the result is [A].
                if (list.size() > 0) {
                    if (activityModelList.size() > 0) {
                        //如果服务器有活动
                        for (HomeResTypeLocalData typeModel : list) {
                            if (typeModel.getCategoryType() == 2) {
                                // Only the first stored ActivityModel is compared; other
                                // activities never admit a type-2 category.
                                if (typeModel.getActiveId().equalsIgnoreCase(activityModelList.get(0).getUid())) {
                                    list1.add(typeModel);
                                }
                            }else {
                                list1.add(typeModel);
                            }
                        }
                    }else {
                        //服务器没有活动
                        for (HomeResTypeLocalData typeModel : list) {
                            if (typeModel.getCategoryType() == 2) {
                                continue;
                            }else {
                                list1.add(typeModel);
                            }
                        }
                    }
                    emitter.onNext(list1);
                    emitter.onComplete();
                } else {
                    //返回本地数据为空，请求服务器
                    HomeResDelegate.instance(BooMojiApplication.getAppContext()).fetchHomeResDatas();
                    HomeResDelegate.instance(mContext).addCallback(new HomeResDelegate.Callback() {
                        @Override
                        public void complete() {
                            initData();
                        }

                        @Override
                        public void error(String msg) {
                            Logger.d("\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5\uffe5boomoji home  res \u83b7\u53d6\u6570\u636e\u51fa\u9519   \u56de\u8c03");
                            ToastUtil.showFailToast(mContext, mContext.getResources().getString(R.string.s_common_unable_refresh));
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<HomeResTypeLocalData>>() {
            @Override
            public void accept(List<HomeResTypeLocalData> typeModels) throws Exception {
                // A non-empty list replaces the field list before the views are built. An empty
                // list, for example when every visible category was type 2 and was filtered out,
                // shows the disconnected toast.
                if (typeModels.size() > 0) {
                    list.clear();
                    list.addAll(typeModels);
                    initView(typeModels);
                } else {
                    ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_unable_refresh));
            }
        });
    }
    /**
     * Builds one HomeDesignFragment per category, passing its index as the position, then wires
     * the pager and the tabs and selects the requested category.
     */
    private void initView(final List<HomeResTypeLocalData> typeModels) {
        madapter = new HomeDesignFragmentPagerAdapter(getFragmentManager());
        int currentPositon = 0;
        for (HomeResTypeLocalData typeModel : typeModels) {
            madapter.addFragment(HomeDesignFragment.newInstance(typeModel.getUid(), currentPositon, creatType, creatJson, booId, typeModel));
            currentPositon = currentPositon + 1;
        }
        // An offscreen limit equal to the page count keeps every page's fragment alive rather than
        // recreating it as tabs change.
        mViewPager.setOffscreenPageLimit(typeModels.size());
        // Swiping is disabled, so pages change only through the tab strip or setCurrentItem.
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(madapter);
        initTabLayout(typeModels);
        mCurrentposition = 0;
        // Example: uids [5, 9, 12] and home_designId "9" give setCurrentItem(1) and
        // mCurrentposition 1. The loop does not stop at a match, so if several uids match, the
        // last one wins. Without a match, page 0 stays selected.
        if (home_designId != null) {
            for (int i = 0; i < typeModels.size(); i++) {
                if (String.valueOf(typeModels.get(i).getUid()).equalsIgnoreCase(home_designId)) {
                    mViewPager.setCurrentItem(i);
                    mCurrentposition = i;
                }
            }
        }
        // The listener is added after the initial setCurrentItem, so the preselection posts no
        // HomeDesignPageChangedEvent. Later tab changes update mCurrentposition and broadcast the
        // new category uid.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentposition = position;
                HomeResTypeLocalData typeModel = typeModels.get(position);
                HomeDesignPageChangedEvent homeDesignPageChangedEvent = new HomeDesignPageChangedEvent(typeModel.getUid());
                EventBus.getDefault().post(homeDesignPageChangedEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * setupWithViewPager creates one tab per adapter page in the same order, so getTabAt(i) lines
     * up with typeModels.get(i).
     */
    private void initTabLayout(List<HomeResTypeLocalData> typeModels) {
        mCreatTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < typeModels.size(); i++) {
            mCreatTabLayout.getTabAt(i).setCustomView(createTab(typeModels.get(i)));
        }
    }
    /**
     * Each tab shows the category's pressed and normal icons at a fixed 44dp square, converted to
     * pixels. New LayoutParams are created when the view has none yet.
     */
    private TabItemView createTab(HomeResTypeLocalData typeModel) {
        TabItemView mView = new TabItemView(mContext, "homeres");

        mView.setImageUrl(typeModel.getPressedIcon(), typeModel.getNormalIcon());
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(DevUtil.dip2px(BooMojiApplication.getAppContext(), 44), DevUtil.dip2px(BooMojiApplication.getAppContext(), 44));

        } else {
            layoutParams.width = DevUtil.dip2px(BooMojiApplication.getAppContext(), 44);
            layoutParams.height = DevUtil.dip2px(BooMojiApplication.getAppContext(), 44);
        }
        mView.setLayoutParams(layoutParams);
        return mView;
    }
    /**
     * Called on every resume. The shared player instance may still be attached to another parent,
     * and a View can have only one parent, so it is detached before being added here; addView
     * would otherwise throw.
     */
    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        rlHomeDesignUnity.removeAllViews();
        if (mUnityPlayer != null) {
            ViewGroup view = (ViewGroup) mUnityPlayer.getParent();
            if (view != null) {
                view.removeView(mUnityPlayer);
            }
        }
        rlHomeDesignUnity.addView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        UnityInterface();
        SendParamToUnity();
    }
    /**
     * Asks the Unity side to load the scene named "MyHome".
     */
    private void SendParamToUnity() {
        unityclass.getMunityclass().SetLoadScene("MyHome");
        Logger.d("openorclose  1");
    }
    /**
     * Registers the home-editor callbacks with the Unity bridge. Callbacks that touch the UI are
     * relayed through mMainHandler or posted to it, and the save callback starts a worker thread.
     */
    private void UnityInterface() {
        BooMojiUnityPlus.getInstance().addMyHomeChangeListener(new BooMojiUnityPlus.IunityMyHomeChangedListener() {
            @Override
            public void unitySenderMyhomeJsonConfig(final String myhomeJsonConfig) {
                LogUtil.e("save_home_json:" + myhomeJsonConfig);

                // The upload uses a blocking HTTP call and file read, so it runs on its own
                // thread; its result comes back to the UI through handler messages.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadHomeJsonToService(myhomeJsonConfig);
                    }
                }).start();
            }

            @Override
            public void unityCanNotAddHomeSticker(String s) {
                // The raw limit flag from Unity travels as msg.obj and is read in the
                // UNITY_CANNOT_LOAD_MORE_STICKER branch.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(UNITY_CANNOT_LOAD_MORE_STICKER, s));
            }

            @Override
            public void unityMyhomeIsChange(final String isChange) {
                //收到是否要退出的消息，弹出弹框提示
                LogUtil.e("home design result:" + isChange);
                // Only the exact value "1", ignoring case, opens the cancel dialog; any other
                // value finishes the activity through HOME_FINISH.
                if (isChange.equalsIgnoreCase("1")) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            HomeDesignCancelDialogFragment.newInstance().show(getSupportFragmentManager(), "HomeDesignCancelDialogFragment");
                        }
                    });
                } else {
                    mMainHandler.sendEmptyMessage(HOME_FINISH);
                }
            }

            @Override
            public void loadSceneAssetsComplete(String loadAssetProgress) {
                Logger.d("homedesign load scene complete:" + loadAssetProgress);
                //加载Assets完成
            }

            @Override
            public void unityAddStickerSuccess(String fileName) {
                //贴纸添加成功之后，收到unity的回调
                LogUtil.e("== home res success" + fileName);
                // The file name is handed to the fragment on the current page, which updates
                // mSelectedMap in the handler branch.
                mMainHandler.sendMessage(mMainHandler.obtainMessage(HOME_ADD_STICKER_SUCCESS, fileName));
            }

            @Override
            public void unityDelStickerName(String fileName) {
                //贴纸删除成功之后，收到unity的回调
                LogUtil.e("== home res delete success" + fileName);
                mMainHandler.sendMessage(mMainHandler.obtainMessage(HOME_DELETE_STICKER_SUCCESS, fileName));
            }

            @Override
            public void unityShowCurrentSceneSuccess(String msg) {
                Logger.d("homedesign show scene complete:" + msg);
                // 贴纸展示完成，打开编辑模式
                MyUnityPlayer.UnitySendMessage("MyhomeComponent", "OpenOrCloseEditModle", "1");
            }

            @Override
            public void UnityDownStatus(String s) {

            }

            @Override
            public void UnityDownloadingProcess(String s) {

            }

            @Override
            public void VrFilmRecordDoneCallback(String s) {

            }

            @Override
            public void unityMyHomePhotoSaveDone(String s) {
            }

        });
    }
    /**
     * Runs on the upload thread after a code-200 response. The presenter's return value becomes
     * myHomeJson, and the success message then broadcasts it and finishes.
     */
    private void updataMyHomeJson(String myHomeJson) {
        this.myHomeJson = userInfoPresenter.writeHomeJson(myHomeJson);
        LogUtil.e("#############FriendsPresenter home json------:" + this.myHomeJson);
        mMainHandler.sendEmptyMessage(HOME_RES_UPLOAD_SUCCESS);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // hud is null-checked here, since onDestroy can follow an onCreate that failed before hud
        // was created.
        if (hud != null) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
        }
        // The static selection map is cleared so the next editor session starts empty.
        mSelectedMap.clear();
        EventBus.getDefault().unregister(this);
        BooMojiApplication.getLocalData().setInt(HOMESORT,-1);//默认状态不区分
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // Dismisses any save spinner, then pauses the Unity player before the superclass pause.
        if (hud.isShowing()) {
            hud.dismiss();
        }
        mUnityPlayer.pause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        // initUnity runs before resume so the player is attached to this layout and has the home
        // scene requested.
        initUnity();
        mUnityPlayer.resume();
        // The stored coin count is displayed, with the stored value -1 shown as 0.
        Long booCoins = BooMojiApplication.getLocalData().getLong("userboocoins");
        if (booCoins==-1) {
            booCoins=0L;
        }
        tvBooCoinsCount.setText("" + booCoins);
        super.onResume();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is forwarded to Unity as low memory; other trim levels
        // are ignored here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }
    // Pass any configuration change to the unity player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
    // Notify Unity of the focus change.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
    @Override
    public void onBackPressed() {
        // The system back key goes through the same Unity save request as the back button, instead
        // of finishing at once.
        backActivity();
    }
    private void backActivity() {
        // Argument "0" asks the Unity component to save, in contrast with "1" in homeDesignDone;
        // the activity closes later, from Unity's change callback.
        MyUnityPlayer.UnitySendMessage("MyhomeComponent", "NativeSaveMyhomeData", "0");
    }
    /**
     * Resets the Unity home scene and resumes the player before closing, so the shared player is
     * left in a running state for its next host.
     */
    public void closeCurrentActivity() {
        MyUnityPlayer.UnitySendMessage("StartMyHome", "ResetMyhome", "");
        mUnityPlayer.resume();
        closeActivity();
    }
    private Handler mMainHandler;

    private void initMainHandler() {
        // Bound to the main looper, so messages sent from the upload thread or the Unity callbacks
        // are handled on the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // The want-back, record-button and setup-complete codes are accepted here and
                    // take no action.
                    case UNITY_WANT_BACK:
                        break;
                    case UNITY_SHOW_RECORDBTN:
                        break;
                    case UNITY_REMOVE_RECORDBTN:
                        break;
                    // The HomeUpdaBus event is posted only when myHomeJson is non-empty; the
                    // spinner is dismissed and the activity finishes either way.
                    case HOME_RES_UPLOAD_SUCCESS:
                        if (!"".equalsIgnoreCase(myHomeJson)) {
                            EventBus.getDefault().post(new HomeUpdaBus(myHomeJson));
                        }
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        finish();
                        break;
                    case UNITY_SETUPCOMPLETE:
                        break;
                    case UNITY_CANNOT_LOAD_MORE_STICKER:  //贴纸上限
                        String msg1 = (String) msg.obj;
                        if (msg1.equalsIgnoreCase("1")) {
                            //收到unity添加对象返回的消息,  1 表示2DAnimaToy 超过数目限制
                            ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_3_animated_most));
                        } else {
                            ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_20_items_most));
                        }

                        break;
                    case HOME_RES_UPLOAD_ERRO:
                        if (hud.isShowing()) {
                            hud.dismiss();
                        }
                        ToastUtil.showFailToast(mContext, getResources().getString(R.string.s_common_unable_refresh));
                        break;
                    case HOME_FINISH:
                        finish();
                        break;
                    case HOME_ADD_STICKER_SUCCESS://贴纸添加完成的回调
                        String str1 = (String) msg.obj;
                        // Sticker results always go to the fragment on the current page, and are
                        // dropped if the adapter or that fragment does not exist yet.
                        if (madapter != null && madapter.getFragment(mCurrentposition) != null) {
                            madapter.getFragment(mCurrentposition).addStickersSuccess(str1, mSelectedMap);
                        }
                        break;
                    case HOME_DELETE_STICKER_SUCCESS://贴纸删除完成的回调
                        String str2 = (String) msg.obj;
                        if (madapter != null && madapter.getFragment(mCurrentposition) != null) {
                            madapter.getFragment(mCurrentposition).removeStickers(str2, mSelectedMap);
                        }
                        break;
                }
            }
        };
    }
    /**
     * Back, OK, coins and sort go through DevUtil.isClickAllowed to absorb rapid repeat taps; the
     * purchase bar opens the cart on every tap.
     */
    @OnClick({R.id.nac_btn_back, R.id.nac_btn_ok, R.id.home_purchase_ll,
            R.id.ll_home_sort, R.id.ll_boo_coins})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nac_btn_back:
                // The action runs only when isClickAllowed returns true. This guards against repeated
                // taps sending the same Unity message twice.
                if (DevUtil.isClickAllowed()) {
                    backActivity();
                }
                break;
            case R.id.nac_btn_ok:
                if (DevUtil.isClickAllowed()) {
                    homeDesignDone();
                }
                break;
            case R.id.home_purchase_ll:
                purchase();
                break;
            case R.id.ll_boo_coins:
                if (DevUtil.isClickAllowed()) {
                    Intent intent = new Intent(mContext, BooMojiCoinsActivity.class);
                    intentTo(intent);
                }
                break;
            case R.id.ll_home_sort:
                if (DevUtil.isClickAllowed()) {
                    // The dialog reports back through sortArrivals or sortMine, since this
                    // activity is passed as its listener.
                    new CommoditySortDialog(this, CommoditySortDialog.CommodityHome).show(getSupportFragmentManager(), "CommoditySortDialog");
                }
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PurchaseEvent purchaseEvent) {
        Logger.d("==shoppingcart== 购买成功 home shang chuan ");
        // After a purchase, the save flow starts 500 ms later through the main handler.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                homeDesignDone();
            }
        }, 500);
    }
    private void homeDesignDone() {
        // Without a network connection, no save is requested and only a toast appears.
        isnet = mInterfaceManagement.isNetworkConnected(mContext);
        Logger.d("==shoppingcart== 购买成功 home shang chuan 1");
        if (isnet) {
            hud.show();
            Logger.d("==shoppingcart== 购买成功 home shang chuan 2");
            // Argument "1" asks the Unity component to save; Unity then hands over a JSON file
            // path through unitySenderMyhomeJsonConfig.
            MyUnityPlayer.UnitySendMessage("MyhomeComponent", "NativeSaveMyhomeData", "1");
        } else {
            ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
        }
    }
    /**
     * 将相关的信息上传至服务器
     */
    private void uploadHomeJsonToService(String myHomeJson) {
        // The argument is a file path, not JSON. The file's text is read, Base64-encoded and sent
        // under the "home" key, while the plain text is kept for updataMyHomeJson.
        File file = new File(myHomeJson);
        String decodeJson = DevUtil.getFileContent(file);
        LOGUtils.LOGE("#########要保存的home res json:" + decodeJson + "current t:" + Thread.currentThread().getName());
        try {
            byte[] encodeByte = decodeJson.getBytes();
            // Base64 flag 2 is Android's NO_WRAP, so the encoded value has no line breaks inside
            // the JSON field.
            String myHome = new String(Base64.encode(encodeByte, 2), "utf-8");
            Map<String, String> params = new HashMap<>();
            params.put("home", myHome);
            upLoadProfile(new JSONObject(params), decodeJson);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    private void upLoadProfile(final JSONObject jsonObject, final String decodeJson) {
        // Sends the stored access token as a Bearer authorization header.
        String httoken = "Bearer " + PreferenceManager.getInstance().getAccessToken();

        String url = Constant.UPLOAD_MOJI_V2_INFO;
        MyHttpUtils httpUtils = new MyHttpUtils(BooMojiApplication.getAppContext());
        Response response;
        try {
            // The call blocks until the server answers, which is why this method runs only on the
            // upload thread.
            response = httpUtils.postJsonWithTokenUtils(url, jsonObject, httoken);
            String jsonStr = response.body().string();
            // The branch uses the "code" field in the response body, not the HTTP status. A body
            // that is not JSON, or has no "code", lands in the JSONException catch, which reports
            // the error.
            int code = new org.json.JSONObject(jsonStr).getInt("code");
            switch (code) {
                case 200:
                    updataMyHomeJson(decodeJson);
                    break;
                // On 401 re-authentication is started and this attempt is reported as an error.
                case 401:
                    //token过期，重新请求
                    LogOutUtils logOutUtils = new LogOutUtils();
                    logOutUtils.getAuth();
                    mMainHandler.sendEmptyMessage(HOME_RES_UPLOAD_ERRO);
                    break;
                default:
                    mMainHandler.sendEmptyMessage(HOME_RES_UPLOAD_ERRO);
                    break;
            }
        } catch (IOException e) {
            mMainHandler.sendEmptyMessage(HOME_RES_UPLOAD_ERRO);
            e.printStackTrace();
        } catch (JSONException e) {
            mMainHandler.sendEmptyMessage(HOME_RES_UPLOAD_ERRO);
            e.printStackTrace();
        }
    }
    /**
     * Forwards an image path to the Unity home component as change info.
     */
    public void sendHomePicJsonToUnity(String imagePath) {
        MyUnityPlayer.UnitySendMessage("MyhomeComponent", "NativeChangeHomeWithChangeInfo", imagePath);
    }

    /**
     * These three UserInfoContract view callbacks have empty bodies in this activity.
     */
    @Override
    public void notifyUserInfo(UserInfoData data) {
    }

    @Override
    public void showNoBooMojiView() {
    }
    @Override
    public void showNetErro() {
    }

    @Override
    public void sortArrivals() {
        LogUtil.e("boocoins arrr");
         BooMojiApplication.getLocalData().setInt(HOMESORT,1);
        // The stored sort key is set first; then the current category's page-changed event is
        // posted again so subscribers see the same tab under the new sort. The event is skipped
        // before initView has run.
        if (mCurrentposition!=-1) {
            HomeResTypeLocalData typeModel = list.get(mCurrentposition);
            HomeDesignPageChangedEvent homeDesignPageChangedEvent = new HomeDesignPageChangedEvent(typeModel.getUid());
            EventBus.getDefault().post(homeDesignPageChangedEvent);
        }
    }

    @Override
    public void sortMine() {
        LogUtil.e("boocoins mine");
       BooMojiApplication.getLocalData().setInt(HOMESORT,2);
        if (mCurrentposition!=-1) {
            HomeResTypeLocalData typeModel = list.get(mCurrentposition);
            HomeDesignPageChangedEvent homeDesignPageChangedEvent = new HomeDesignPageChangedEvent(typeModel.getUid());
            EventBus.getDefault().post(homeDesignPageChangedEvent);
        }
    }
    /**
     * Example: three selected names hide the OK button and its label, show the purchase bar and
     * set the count text to "3". An empty list restores the OK button.
     */
    public void showPurchaseView(List<String> namesList) {
        if (namesList.size() > 0) {
            nacBtnOk.setVisibility(View.GONE);
            findViewById(R.id.text_nac_btn_ok).setVisibility(View.GONE);
            homePurchaseLl.setVisibility(View.VISIBLE);
            homeShoppingCartCount.setText(namesList.size()+"");
        } else {
            nacBtnOk.setVisibility(View.VISIBLE);
            findViewById(R.id.text_nac_btn_ok).setVisibility(View.VISIBLE);
            homePurchaseLl.setVisibility(View.GONE);
        }
    }

    private void purchase() {
        // Only the map's values, the selected resource names, are serialized to a JSON array for
        // the cart.
        String values = JSON.toJSONString(mSelectedMap.values());
        LogUtil.e("home design resnames:"+values);
        ShoppingCartFragment.newInstance("com.telmetia.boomoji.character.shoppingcart.HOME_TYPE",values).show(getSupportFragmentManager(),"ShoppingCartFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenHomeEditEvent(OpenHomeEditBus openHomeEditBus) {
        // Only logs, 1550 ms after the event arrives.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("openorclose  1");
            }
        }, 1550);
    }

}
