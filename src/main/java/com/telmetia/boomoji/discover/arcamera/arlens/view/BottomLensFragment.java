/*
 * Implements the bottom control strip of an AR camera screen as a FrameLayout. It holds a capture
 * button, a collapsible lens picker (group tabs above a row of lenses) and a filter row, and
 * reports user actions to a host through IBottomLensFragmentListener. Lens groups are read from
 * BooDataBase on an RxJava io thread and delivered on the main thread into mGroupLensdata; each
 * lens's issel, isdownload, isload and isnew fields carry its selection and download state, and
 * the adapters draw from them. Clicking a lens either queues its zip download or hands its
 * unpacked effect path to the host, and download results come back through loveMessageHandler on
 * the main looper. Filters and camera switching go straight to the unityclass singleton, while
 * camera-change notices return through BooMojiUnityPlus.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.BooDataBase;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.grouplensdata;
import com.telmetia.boomoji.discover.arcamera.arlens.DBmanager.lens;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.BottomFilterAdapter;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.BottomLensMenuAdapter;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.BottomLensTabAdapter;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.DownloadGame;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.FileManage;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.LensLoadingControl;
import com.telmetia.boomoji.discover.arcamera.arlens.controller.UtilCameraClass;
import com.telmetia.boomoji.discover.arcamera.arlens.model.FilterModel;
import com.telmetia.boomoji.discover.arcamera.arlens.model.FilterPlistData;
import com.telmetia.boomoji.discover.arcamera.arlens.server.LensService;
import com.telmetia.boomoji.discover.arcamera.arlens.server.NetworkConnectChangedReceiver;
import com.telmetia.boomoji.discover.arcamera.arlens.videoview.NewRecordButton;
import com.telmetia.boomoji.discover.sticker.widget.LockClickDialogFragment;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both constructors build the whole view synchronously through loadView. The record button's click
 * and long-press callbacks are implemented further down, and each one is forwarded to the host
 * listener when a listener is set.
 */
public class BottomLensFragment extends FrameLayout implements NewRecordButton.OnLongClickListener, NewRecordButton.OnClickListener {

    @BindView(R.id.rv_filter)
    MyRecyclerView rvFilter;
    @BindView(R.id.tv_doublets)
    TextView tvdoublets;
    @BindView(R.id.rl_filterRecycler)
    RelativeLayout rlfilterRecycler;
    @BindView(R.id.rl_filter)
    RelativeLayout rlfilter;
    @BindView(R.id.rv_bomlay)
    RelativeLayout rvBomlay;
    @BindView(R.id.btn_filter)
    Button btnfilter;
    @BindView(R.id.btn_ar_camerachange)
    ImageButton btnarcamerachange;
    /**
     * LogCat Tag
     */
    private static final String TAG = "BottomLensFragment";
    Unbinder unbinder;
    @BindView(R.id.btn_ar_cancel)
    ImageButton btnArCancel;
    @BindView(R.id.btn_lens)
    Button btnLens;
    @BindView(R.id.rb_recorder)
    NewRecordButton rbRecorder;
    @BindView(R.id.rv_lay)
    RelativeLayout rvLay;
    @BindView(R.id.rv_tab)
    MyRecyclerView rvTab;
    @BindView(R.id.rv_menulay)
    RelativeLayout rvMenulay;
    @BindView(R.id.rv_menu)
    MyRecyclerView rvMenu;
    @BindView(R.id.bottom_rcy)
    RelativeLayout bottomRcy;
    //镜头列表是否展开
    boolean isShow;
    //放大缩小anim动画
    private Animator anim1, anim2, anim3, anim4, anim5, anim6;
    private BottomLensMenuAdapter mBottomMenuAdapter;
    private BottomLensTabAdapter mBottomTabAdapter;
    private BottomFilterAdapter mBottomFilterAdapter;


    /**
     * An Activity is kept rather than a plain Context because it registers the connectivity
     * receiver and supplies getFragmentManager for the lock and asset-update dialogs.
     */
    private Activity mContext = null;
    /**
     * Compared case-insensitively with "doubleframe" everywhere; any other value takes the
     * single-person path. It must be non-null, because loadView calls equalsIgnoreCase on it.
     */
    private String lensType = null;
    private LensService mLensService;
    private List<String> lensList = new ArrayList<>();

    /**
     * Replaced on the io thread by loadFilterData and then handed to the filter adapter;
     * cancelFilter later edits the same objects in place.
     */
    private ArrayList<FilterModel> mFilterlist = new ArrayList<>();

    private int friendType = 1;
    private LinearLayoutManager mMenuLayoutManager;
    private LinearLayoutManager mTabLayoutManager;


    /**
     * Index of the selected group tab in mGroupLensdata. getMenuView compares a caller's captured
     * index against it, so a row lookup made for a tab the user has since left returns null.
     */
    private int selindex = 0;
    /**
     * Position of the chosen lens within the current group's arraylens. Position 0 is the entry
     * whose click clears the lens and sends an empty path to the host.
     */
    private int selposition = 0;
    /**
     * Previous value of selposition; it is set equal to selposition after a lens is applied and
     * reset to 0 with it on every cancel.
     */
    private int selpositionpre = 0;
    private boolean isUnitystate = false;
    private boolean isLoadingUnity = false;
    private boolean closeMusic = false;
    private boolean isMusicClick = false;


    /**
     * Id of the lens last marked by selData or selloadlensscuess, cleared to an empty string on
     * deselect and in resume. A click on the lens whose id matches this value deselects it instead
     * of applying it again.
     */
    private String selLensid = "";


    /**
     * Menu positions from the lens adapter index directly into
     * mGroupLensdata.get(selindex).arraylens, so that list and the list given to the menu adapter
     * must stay the same size and order.
     */
    private ArrayList<grouplensdata> mGroupLensdata = new ArrayList<>();

    /**
     * Used only in double mode, where it is the same list object as group 0's arraylens; clearing
     * and refilling it rewrites that group's list in place.
     */
    private ArrayList<lens> mLnes = new ArrayList<>();
    /**
     * Created once in NetWorkState and registered with the Activity; it has to be unregistered
     * exactly once, through onDestroyView or UnregisterReceiver.
     */
    private NetworkConnectChangedReceiver netWorkStateReceiver;
    /**
     * Stays -1 unless the second constructor sets it. Value 1 loads lens groups during
     * construction; value 0 hides the lens button and, in double mode, shows the two-person hint
     * for three seconds.
     */
    private int mIsMemoji = -1;
    /**
     * Starts true in initView and showCameraBtnView, and is then overwritten by the camera-facing
     * value reported in unityCameraFrontNow; setCamera passes it on as "1" or "0".
     */
    private boolean mIsFrontCamera = false;
    /**
     * Set when a camera switch is requested and cleared only when the camera-change callback
     * arrives, so repeated taps cannot start a second switch while one is running.
     */
    private boolean mIsCameraChange = false;
    private Gson gson;

    /**
     * Needs mGroupLensdata to hold more than selindex entries; before RefreshData has delivered
     * data the list is empty and get throws.
     */
    public String getGroupName() {
        return mGroupLensdata.get(selindex).group.localicon;
    }

    /**
     * Leaves mIsMemoji at -1, so loadView neither loads lens groups nor hides the lens button;
     * RefreshData has to be called before the menu shows anything.
     */
    public BottomLensFragment(@NonNull Activity context, String lensType, int friendType, List<String> lensList) {
        super(context);
        this.mContext = context;
        this.lensType = lensType;
        this.friendType = friendType;
        this.lensList = lensList;
        loadView();
    }

    /**
     * Leaves lensList as the empty list from its field initializer; mIsMemoji decides whether lens
     * data loads at once.
     */
    public BottomLensFragment(@NonNull Activity context, String lensType, int friendType, int memoji) {
        super(context);
        this.mContext = context;
        this.lensType = lensType;
        this.friendType = friendType;
        this.mIsMemoji = memoji;
        loadView();

    }

    /**
     * The order of steps matters. Views must be bound before initView and initRecordBtnAnimation
     * touch them, and initView creates the adapters whose setList the asynchronous loaders call
     * once their results reach the main thread.
     */
    private void loadView() {
        // The inflated root is kept in mView because showCameraBtnView and hideCameraBtnView look
        // up btn_ar_cancel_word through it, as that view has no bound field.
        this.mView = View.inflate(mContext, R.layout.fragment_bottom_lens, null);
        unbinder = ButterKnife.bind(this, mView);
        addView(mView);

        initView();
        initRecordBtnAnimation();
        loadFilterData();
        if (mIsMemoji == 1) {
            RefreshData();
        }
        NetWorkState();
        rvMenu.setEnabled(false);
        rvTab.setEnabled(false);
        //双人模式下短暂显示提示
        if (lensType.equalsIgnoreCase("doubleframe") && mIsMemoji == 0) {
            tvdoublets.setVisibility(VISIBLE);
            // The Handler binds to the constructing thread's looper and hides the hint 3000 ms
            // later; if the view is destroyed first, the runnable still runs against tvdoublets.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvdoublets.setVisibility(GONE);
                }
            }, 3000);
        }
    }

    /**
     * Called once from loadView. Connected events rebind every tab and menu row; disconnected
     * events show a network toast using the application context.
     */
    private void NetWorkState() {
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetworkConnectChangedReceiver();
        }
        netWorkStateReceiver.addListener(new NetworkConnectChangedReceiver.NetworkConnectChangedListener() {
            @Override
            public void netWorkConnected() {
                if (mBottomTabAdapter != null) {
                    mBottomTabAdapter.notifyDataSetChanged();
                }
                if (mBottomMenuAdapter != null) {
                    mBottomMenuAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void noNetWorkConnected() {
                ToastUtil.showNoNetworkToast(BooMojiApplication.getAppContext(), BooMojiApplication.getAppContext().getString(R.string.s_common_network_disconnected));
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered for CONNECTIVITY_ACTION on the Activity, so the Activity must outlive this
        // registration until it is paired with unregisterReceiver.
        mContext.registerReceiver(netWorkStateReceiver, filter);
    }

    /**
     * Reloads every lens group for the current mode and resets the picker to the first tab with
     * nothing chosen. The three indexes are zeroed at once, while the lists are swapped later on
     * the main thread when onNext runs.
     */
    public void RefreshData() {
        selposition = 0;
        selpositionpre = 0;
        selindex = 0;
        Observable.create(new ObservableOnSubscribe<ArrayList<grouplensdata>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<grouplensdata>> e) throws Exception {
                // Runs on the io scheduler. Selection is reset to item 0 of every group once the
                // list reaches the main thread.
                ArrayList<grouplensdata> groupList;
                // Double mode and single mode read separate group lists from the database; the
                // choice follows lensType each time this runs.
                if (lensType.equalsIgnoreCase("doubleframe")) {
                    groupList = BooDataBase.getDBInstence(mContext).getDoubleGroupLens();

                } else {
                    groupList = BooDataBase.getDBInstence(mContext).getSingleGroupLens();

                }
                LogUtil.e(TAG, "" + groupList.size());
                if (groupList != null) {
                    groupList.size();
                }
                e.onNext(groupList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ArrayList<grouplensdata>>() {

                    @Override
                    public void onNext(@NonNull ArrayList<grouplensdata> grouplensdata) {

                        // The whole list is replaced, and selCancelData then marks item 0 of every
                        // group with issel 0 and every other lens with -1.
                        mGroupLensdata = grouplensdata;
                        selCancelData();
                        if (grouplensdata == null || grouplensdata.size() == 0) {
                            LogUtil.e(TAG, "lensDataBase is null");
                            return;
                        }
                        // Double mode shows only group 0's lenses and never fills the tab adapter;
                        // single mode shows tabs and the first group's lenses.
                        if (lensType.equalsIgnoreCase("doubleframe")) {
                            mLnes = grouplensdata.get(0).arraylens;
                            lens  mLenHead = new lens();
                            // The head entry is kept aside and the rest are filtered by
                            // extra_info. For example, [head, a with "0", b with "1", c with null]
                            // becomes [head, a]. When the list is empty, a new lens() becomes the
                            // head.
                            if (mLnes.size() > 0) {
                                mLenHead = mLnes.get(0);
                                mLnes.remove(0);
                            }
                            List<lens>lensEx = new ArrayList<>();
                            for (int i = 0; i < mLnes.size(); i++) {
                                if (mLnes.get(i).extra_info != null) {
                                    if ("".equalsIgnoreCase(mLnes.get(i).extra_info) || mLnes.get(i).extra_info.equals("0") ||
                                            mLnes.get(i).extra_info.equals("2")) {
                                        lensEx.add(mLnes.get(i));
                                    }
                                }
                            }
                            // The head returns to index 0 so the clearing entry keeps position 0;
                            // because mLnes aliases group 0's list, mGroupLensdata sees the
                            // filtered order the menu shows.
                            lensEx.add(0, mLenHead);
                            mLnes.clear();
                            mLnes.addAll(lensEx);

                            mBottomMenuAdapter.setList(mLnes);
                        } else {
                            // Highlights tab 0, since selindex was reset above, and fills the menu
                            // with the first group.
                            mBottomTabAdapter.setselindex(selindex);
                            mBottomTabAdapter.setList(grouplensdata);
                            mBottomMenuAdapter.setList(grouplensdata.get(0).arraylens);
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("onError", "onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("onComplete", "onComplete");
                    }
                });
    }

    /**
     * Reads the filter list on the io thread, marks its first entry selected, and gives it to the
     * filter adapter on the main thread. The adapter must already exist, which holds because
     * initView runs before this in loadView.
     */
    public void loadFilterData() {
        Observable.create(new ObservableOnSubscribe<ArrayList<FilterModel>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<FilterModel>> e) throws Exception {
                FilterPlistData data = new FilterPlistData();
                mFilterlist = data.getFilterData();
                // An empty or null filter list makes this line throw inside subscribe;
                // Observable.create routes that to onError, so onNext only receives a list with at
                // least one entry.
                mFilterlist.get(0).setmIsSel(true);
                e.onNext(mFilterlist);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ArrayList<FilterModel>>() {

                    @Override
                    public void onNext(@NonNull ArrayList<FilterModel> filterModels) {

                        if (filterModels == null || filterModels.size() == 0) {
                            LogUtil.e(TAG, "lensDataBase is null");
                            return;
                        }
                        // mFilterlist and filterModels are the same object here, so cancelFilter
                        // later edits exactly the list the adapter holds.
                        mBottomFilterAdapter.setList(mFilterlist);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("onError", "onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("onComplete", "onComplete");
                    }
                });
    }

    /**
     * Rebinds the menu rows from the current in-memory lens states without reading the database
     * again.
     */
    public void RefreshDatanew() {
        mBottomMenuAdapter.notifyDataSetChanged();

    }

    /**
     * mIsSelButton is cleared immediately below, and message 3 clears it again 500 ms later, so a
     * value set in between is also undone.
     */
    public void cancelLens() {
        //取消镜头选择

        loveMessageHandler.sendEmptyMessageDelayed(3, 500);
        if (sdvsel != null) {
            sdvsel.setVisibility(INVISIBLE);
        }
        // Every lens in every group gets issel -1, so unlike cancelSelLens not even item 0 keeps a
        // mark.
        cancelselData();
        mBottomMenuAdapter.notifyDataSetChanged();
        selpositionpre = 0;
        selposition = 0;
        UtilCameraClass.mIsSelButton = false;

    }

    /**
     * Clears every filter's mark, marks entry 0, and makes the adapter select index 0; it does
     * nothing on a null or empty list. The filter effect already sent to unityclass is not changed
     * here.
     */
    public void cancelFilter() {
        if (mFilterlist != null && mFilterlist.size() > 0) {
            for (int i = 0; i < mFilterlist.size(); i++) {
                mFilterlist.get(i).setmIsSel(false);
            }
            mFilterlist.get(0).setmIsSel(true);
            mBottomFilterAdapter.setList(mFilterlist);
            mBottomFilterAdapter.SetSel(0);
        }
    }

    /**
     * Performs the same steps as cancelLens, including the delayed message 3.
     */
    public void cancelLensdata() {
        loveMessageHandler.sendEmptyMessageDelayed(3, 500);
        if (sdvsel != null)
            sdvsel.setVisibility(INVISIBLE);
        cancelselData();
        mBottomMenuAdapter.notifyDataSetChanged();
        selpositionpre = 0;
        selposition = 0;
        UtilCameraClass.mIsSelButton = false;
    }

    /**
     * Only resets the tab index; adapters are not refreshed, so the highlighted tab changes only
     * when the tab adapter is next updated.
     */
    public void cancelLenstab() {
        selindex = 0;
    }

    /**
     * Builds the three horizontal lists and attaches every click, touch and camera callback. It
     * must run after binding and before any data arrives.
     */
    private void initView() {
        // The camera-change listener is registered first, so switch results reach
        // loveMessageHandler even if they arrive during setup.
        unityCameraCallBack();
        //镜头选择
        btnarcamerachange.setVisibility(GONE);
        if (mIsMemoji == 0) {
            btnLens.setVisibility(GONE);
        }

        // Front camera is assumed until unityCameraFrontNow reports the real facing.
        mIsFrontCamera = true;
        mMenuLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvMenu.setLayoutManager(mMenuLayoutManager);
        mBottomMenuAdapter = new BottomLensMenuAdapter();
        rvMenu.setAdapter(mBottomMenuAdapter);
        // layoutManager is taken from rvMenu here, before mMenuLayoutManager is reassigned for
        // rvFilter below; getMenuView and startView find menu rows through this reference.
        layoutManager = rvMenu.getLayoutManager();
        mTabLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvTab.setLayoutManager(mTabLayoutManager);
        mBottomTabAdapter = new BottomLensTabAdapter();
        rvTab.setAdapter(mBottomTabAdapter);

        mMenuLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvFilter.setLayoutManager(mMenuLayoutManager);
        mBottomFilterAdapter = new BottomFilterAdapter();
        // The filter click callback is installed before the adapter is attached to rvFilter.
        BottomFilterAdapterCallBack();
        rvFilter.setAdapter(mBottomFilterAdapter);



        rbRecorder.setOnClickListener(this);
        rbRecorder.setOnLongClickListener(this);
        // Both lists forward their touch flag straight to the host's closeViewPageMove whenever a
        // listener is set.
        rvMenu.addBackChangeListener(new MyRecyclerView.IMyRecyclerViewListener() {
            @Override
            public void ontouch(boolean y) {
                if (mIBottomLensFragmentListener != null)
                    mIBottomLensFragmentListener.closeViewPageMove(y);

            }
        });
        rvTab.addBackChangeListener(new MyRecyclerView.IMyRecyclerViewListener() {
            @Override
            public void ontouch(boolean y) {
                if (mIBottomLensFragmentListener != null)
                    mIBottomLensFragmentListener.closeViewPageMove(y);

            }
        });
        // Swaps the bottom layout for the filter panel, then slides the filter list in from 200 px
        // below.
        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlfilter.setVisibility(VISIBLE);
                rvBomlay.setVisibility(GONE);
                startFilterView();
            }
        });
        // Returning true consumes every touch on the filter panel; lifting or cancelling any touch
        // runs closeFilterView, which restores the bottom layout when its animation ends.
        rlfilter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    closeFilterView();
                }
                return true;
            }
        });
        btnarcamerachange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The host's mask is shown and filters are reset before the switch;
                // mIsCameraChange and the mask are released only in the unityCameraFrontNow path,
                // through message 7.
                if (!mIsCameraChange) {
                    mIBottomLensFragmentListener.showMask(true);
                    cancelFilter();
                    mIsCameraChange = true;
                    if (!lensType.equalsIgnoreCase("doubleframe")) {
                        unityclass.getMunityclass().SwitchCamera();

                    } else {
                        unityclass.getMunityclass().SwitchCameraDouble();
                    }

                }
            }
        });
        mBottomMenuAdapter.setOnItemClickListener(new BottomLensMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(lens data, int positnew, View view) {
                LogUtil.e("setOnItemClickListener", "setOnItemClickListener");
                // A lens with islock 1 opens the lock dialog and applies nothing, unless the
                // ACTIVITYBOO flag in local data is true.
                boolean isactivity =
                        BooMojiApplication.getLocalData().getBoolean(LocalData.ACTIVITYBOO);
                if (mGroupLensdata.get(selindex).arraylens.get(positnew).islock == 1 &&
                        !isactivity) {
                    DipperStatisticsHelper.eventLockClick("lens",
                            lensType.equalsIgnoreCase("doubleframe") ? "double" : "single");
                    LockClickDialogFragment lockClickDialogFragment =
                            LockClickDialogFragment.newInstance();
                    lockClickDialogFragment.show(mContext.getFragmentManager(),
                            "LockClickDialogFragment");
                } else {
                    String lensLastSupportVersion =
                            mGroupLensdata.get(selindex).arraylens.get(positnew).lastSupportVersion;
                    LogUtil.e("lens last version" + lensLastSupportVersion);
                    // When lastSupportVersion is set and isSupportAssets returns true, the
                    // asset-update dialog is shown instead of loading the lens.
                    if (lensLastSupportVersion != null && VersionCompareUtils.isSupportAssets(mContext, lensLastSupportVersion)) {
                        AssetsNeedUploadDialog assetsNeedUploadDialog = AssetsNeedUploadDialog.newInstance();
                        assetsNeedUploadDialog.show(mContext.getFragmentManager(), "AssetsNeedUploadDialog");
                    } else {
                        // The tab index is captured at click time and passed on, so getMenuView
                        // can refuse a row lookup once the user has switched tabs.
                        int selindex = BottomLensFragment.this.selindex;

                        // Position 0 clears the lens. The previous row's spinner is hidden, the
                        // marker moves to this row, item 0 of every group is marked, and the host
                        // receives an empty path with a null lens.
                        if (positnew == 0) {
                            setButtonEnable();
                            if (sdvsel != null) {
                                sdvsel.setVisibility(INVISIBLE);
                            }
                            View view1 = getMenuView(selLensid, selindex);
                            if (view1 != null)
                                ((LensLoadingControl) view1.findViewById(R.id.sdv_loading)).setVisibility(INVISIBLE);
                            sdvsel = view.findViewById(R.id.sdv_sel);
                            sdvsel.setVisibility(VISIBLE);
                            selCancelData();
                            mIBottomLensFragmentListener.onClick("", null, "");
                            selposition = 0;
                            selpositionpre = 0;
                            UtilCameraClass.mIsSelButton = false;
                            UtilCameraClass.isLoadLens = false;
                            return;
                        }
//加镜头
                        if (data.isdownload == 0 || data.isdownload == 2) {
                            LogUtil.e("setOnItemClickListener", "setOnItemClickListener 10");
                            if (data.isdownload == 2) {
                                FileManage fileManage = FileManage.getInstance(mContext);
                                String path = fileManage.getSourceBasePath();
                                fileManage = FileManage.getInstance(mContext);
                                fileManage.getSourceBasePath();
                                // The base path loses its last character before a separator is
                                // added. With a base of /a/b/ and effectname fox, the zip path is
                                // /a/b/fox.zip.
                                String zippath = path.substring(0, path.length() - 1) + "/" +
                                        mGroupLensdata.get(selindex).arraylens.get(positnew).effectname + ".zip";
                                File file1 = new File(zippath);
                                if (file1.exists())
                                    file1.delete();
                            }
                            setButtonEnable();

                            // mIsSelButton is cleared 200 ms later through message 3.
                            loveMessageHandler.sendEmptyMessageDelayed(3, 200);
                            downloadLens(view, positnew, selindex);
                        } else if (mGroupLensdata.get(selindex).arraylens.get(positnew).isdownload == 1) {

                            // isdownload 1 means the lens should be unpacked on disk, which is
                            // checked through its effect directory before anything is applied.
                            FileManage fileManage = FileManage.getInstance(mContext);
                            String path = fileManage.getSourceBasePath();
                            fileManage = FileManage.getInstance(mContext);
                            fileManage.getSourceBasePath();
//加载镜头
                            String zippath = path.substring(0, path.length() - 1) + "/" +
                                    mGroupLensdata.get(selindex).arraylens.get(positnew).effectname + ".zip";
                            String effectpath = "";
                            // Single lenses sit one folder deeper than double ones. With a base of
                            // /a/b/ and name fox, the single path is /a/b/fox/fox and the double
                            // path is /a/b/fox.
                            if (!lensType.equalsIgnoreCase("doubleframe")) {
                                effectpath = path.substring(0, path.length() - 1) + "/" +
                                        mGroupLensdata.get(selindex).arraylens.get(positnew).effectname + "/" + mGroupLensdata.get(selindex).arraylens.get(positnew).effectname;
                            } else {
                                effectpath = path.substring(0, path.length() - 1) + "/" +
                                        mGroupLensdata.get(selindex).arraylens.get(positnew).effectname;
                            }

                            File file = null;
                            file = new File(effectpath);

                            if (!file.exists()) {
                                //资源目录不存在时删除旧压缩包并重新下载
                                File file1 = new File(zippath);
                                if (file1.exists())
                                    file1.delete();
                                // downloadLens returns without doing anything while the lens's
                                // isload flag is true, so repeated taps during a download do not
                                // queue it twice.
                                downloadLens(view, positnew, selindex);
                            } else {
                                LogUtil.e("setOnItemClickListener", "setOnItemClickListener 1");
                                // selposition is set before branching; the deselect branch below
                                // sets it back to 0.
                                selposition = positnew;
                                // Clicking the already-chosen lens turns it off: the host gets an
                                // empty path, selLensid is cleared, and the marker moves to row 0
                                // if that row is laid out.
                                if (selLensid.equals(mGroupLensdata.get(selindex).arraylens.get(positnew).lenid)) {
                                    LogUtil.e("setOnItemClickListener", "setOnItemClickListener 1 postion:" + selposition);
                                    if (sdvsel != null)
                                        sdvsel.setVisibility(INVISIBLE);
                                    LoadLensSucess();
                                    selCancelData();
                                    mIBottomLensFragmentListener.onClick("", null, "");
                                    selpositionpre = 0;
                                    selposition = 0;

                                    selLensid = "";
                                    UtilCameraClass.mIsSelButton = false;
                                    UtilCameraClass.isLoadLens = false;

                                    view = layoutManager.findViewByPosition(0);
                                    if (view != null) {
                                        sdvsel = view.findViewById(R.id.sdv_sel);
                                        sdvsel.setVisibility(VISIBLE);
                                    }
                                } else {
                                    // Applies a different lens. LoadLensSucess runs while
                                    // selLensid still holds the previous id, so it hides that
                                    // lens's spinner. selData then rewrites every issel, leaving
                                    // only the new lens at 0, and a later LoadLensSucess call
                                    // moves it to 1.
                                    LogUtil.e("setOnItemClickListener", "setOnItemClickListener 2");
                                    setButtonEnable();
                                    if (sdvsel != null)
                                        sdvsel.setVisibility(INVISIBLE);
                                    LogUtil.e("setOnItemClickListener", "setOnItemClickListener 3");
                                    sdvsel = view.findViewById(R.id.sdv_sel);
                                    sdvsel.setVisibility(VISIBLE);
                                    LoadLensSucess();
                                    selData(mGroupLensdata.get(selindex).arraylens.get(positnew).lenid);
                                    selpositionpre = selposition;
                                    if (mIBottomLensFragmentListener != null) {
                                        // The host receives the full effect path built above, the
                                        // lens record, and the current group's localicon.
                                        mIBottomLensFragmentListener.onClick(effectpath,
                                                mGroupLensdata.get(selindex).arraylens.get(positnew),
                                                mGroupLensdata.get(selindex).group.localicon);
                                    }
                                    LogUtil.e("setOnItemClickListener", "setOnItemClickListener 4");
                                }


                            }


                        }


                    }
                }
            }

            // The adapter hands back the marker ImageView of the row it drew as selected, so later
            // clicks can hide it.
            @Override
            public void selView(ImageView view) {
                sdvsel = view;
                view.setVisibility(VISIBLE);

            }
        });
        // Switching tabs scrolls to the first lens in the new group whose issel is above -1. For
        // example, with issel [-1, -1, 0] both positions become 2; with all -1 the menu resets to
        // row 0.
        mBottomTabAdapter.setOnItemClickListener(new BottomLensTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(grouplensdata data, int positnew) {
                selindex = positnew;
                int size = mGroupLensdata.get(selindex).arraylens.size();
                boolean isscuess = false;
                for (int i = 0; i < size; i++) {
                    if (mGroupLensdata.get(selindex).arraylens.get(i).issel > -1) {
                        rvMenu.scrollToPosition(i);
                        selposition = i;
                        selpositionpre = i;
                        isscuess = true;
                        break;
                    }
                }

                if (isscuess == false) {
                    sdvsel = null;
                    rvMenu.scrollToPosition(0);
                    // With nothing marked in the new group, the old marker reference is dropped;
                    // item 0 is marked 1 only while selposition is still 0.
                    mBottomMenuAdapter.setInitView();
                    if (selposition == 0) {
                        data.arraylens.get(0).issel = 1;
                    }
                }


                // The menu shows the clicked group's list, which must be the same object as
                // mGroupLensdata.get(positnew).arraylens for click positions to line up.
                mBottomMenuAdapter.setList(data.arraylens);

            }
        });

    }

    /**
     * Starts or queues a download for one lens and updates its row. The isload flag guards against
     * queueing a lens that is already loading.
     */
    private void downloadLens(View view, int positnew, int selindex) {

        grouplensdata griuplensData = mGroupLensdata.get(selindex);
        lens lens = griuplensData.arraylens.get(positnew);
        if (!lens.isload) {
            InterfaceManagement interfaceManagement = new InterfaceManagement();
            ImageView sdv_new = (ImageView) view.findViewById(R.id.sdv_new);
            sdv_new.setVisibility(GONE);
            // Without a network the lens is marked failed in memory (isdownload 2), its row shows
            // the error icon at full opacity, and nothing is queued.
            if (!interfaceManagement.isNetworkConnected(mContext)) {
                ToastUtil.showNoNetworkToast(mContext, mContext.getResources().getString(R.string.s_network_disconnected_reload));
                updateData(false, griuplensData.arraylens.get(positnew).lenid);
                SimpleDraweeView sdv_error = (SimpleDraweeView) view.findViewById(R.id.sdv_error);
                sdv_error.setVisibility(VISIBLE);
                ImageView sdv_download = (ImageView) view.findViewById(R.id.sdv_download);
                sdv_download.setVisibility(GONE);
                LensLoadingControl sdv_loading = (LensLoadingControl) view.findViewById(R.id.sdv_loading);
                sdv_loading.setVisibility(GONE);
                SimpleDraweeView s_menu = (SimpleDraweeView) view.findViewById(R.id.sdv_menu);
                s_menu.setAlpha(1f);
                return;
            }
            // Enqueued before the row changes, so the handler finds this entry at the head of the
            // queue once the download finishes.
            addLoad(view, positnew, selindex);

            SimpleDraweeView sdv_error = (SimpleDraweeView) view.findViewById(R.id.sdv_error);
            sdv_error.setVisibility(GONE);
            ImageView sdv_download = (ImageView) view.findViewById(R.id.sdv_download);
            sdv_download.setVisibility(GONE);
            SimpleDraweeView s_menu = (SimpleDraweeView) view.findViewById(R.id.sdv_menu);
            s_menu.setAlpha(0.4f);
            LensLoadingControl sdv_loading = (LensLoadingControl) view.findViewById(R.id.sdv_loading);
            sdv_loading.setVisibility(VISIBLE);
            // isload is set in memory so later clicks skip this lens until updateData clears the
            // flag.
            updateDataload(griuplensData.arraylens.get(positnew).lenid);
            // The database row goes through updatelensdownerror before the download runs; the
            // success path in message 0 later calls updatelensdown for the same id.
            BooDataBase.getDBInstence(mContext).updatelensdownerror(griuplensData.arraylens.get(positnew).lenid);
        }
    }

    /**
     * Queue entry holding the row view, the lens position, the tab index, the lens id and the
     * effectname, all captured at enqueue time.
     */
    class downloadclass {
        public View view;
        public int postion;
        public int tabpostion;
        public String lensid = "";
        public String lensname = "";
    }


    /**
     * The head of arrdownloadclass is always the download in progress. With an empty queue the
     * download starts at once and the entry is added; with one entry already waiting, this one
     * only joins the queue until the handler starts it.
     */
    private void addLoad(View view, int positnew, int selindex) {
        downloadclass data1 = new downloadclass();
        data1.postion = positnew;
        data1.view = view;
        data1.tabpostion = selindex;
        data1.lensid = mGroupLensdata.get(selindex).arraylens.get(positnew).lenid;
        data1.lensname = mGroupLensdata.get(selindex).arraylens.get(positnew).effectname;
        //队列为空时立即开始下载，否则排队等待
        if (arrdownloadclass.size() == 0) {
            download(data1.view, data1.postion, data1.tabpostion);
        }
        arrdownloadclass.add(data1);
    }

    /**
     * Main-looper handler for download results and camera notices. Messages 0 and 1 pop the
     * finished queue head, update the database, the in-memory state and the row, and then start
     * the next queued download.
     */
    private Handler loveMessageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0: {
                    // Success. A name that does not contain the head's lensname is ignored and the
                    // queue is left untouched, so a late result for another lens cannot pop the
                    // wrong entry.
                    String name = (String) message.obj;
                    View view = null;
                    if (arrdownloadclass != null && arrdownloadclass.size() > 0) {
                        if (!name.contains(arrdownloadclass.get(0).lensname))
                            return;
                        Log.e("loveMessageHandler", "loveMessageHandler scuess:" + name);
                        // The row is looked up by id in the current tab; it is null when the row
                        // is off screen or its tab is no longer selected.
                        view = getMenuView(mGroupLensdata.get(arrdownloadclass.get(0).tabpostion).arraylens.get(arrdownloadclass.get(0).postion).lenid, selindex);
                        BooDataBase.getDBInstence(mContext).updatelensdown(arrdownloadclass.get(0).lensid);
                        updateData(true, arrdownloadclass.get(0).lensid);

                        arrdownloadclass.remove(0);
                    }
                    // With no visible row, all rows are rebound from the updated state instead,
                    // and the next queued download starts.
                    if (view == null) {
                        if (mBottomMenuAdapter != null)
                            mBottomMenuAdapter.notifyDataSetChanged();
                        if (arrdownloadclass != null && arrdownloadclass.size() > 0)
                            download(arrdownloadclass.get(0).view, arrdownloadclass.get(0).postion, arrdownloadclass.get(0).tabpostion);
                        return;
                    }
                    view.setEnabled(true);
                    ((LensLoadingControl) view.findViewById(R.id.sdv_loading)).setVisibility(GONE);
                    SimpleDraweeView s_menu = (SimpleDraweeView) view.findViewById(R.id.sdv_menu);
                    s_menu.setAlpha(1f);
                    SimpleDraweeView sdv_error = (SimpleDraweeView) view.findViewById(R.id.sdv_error);
                    sdv_error.setVisibility(GONE);
                    ImageView sdv_new = (ImageView) view.findViewById(R.id.sdv_download);
                    sdv_new.setVisibility(GONE);
                    // After the row shows its finished state, the next queued lens starts
                    // downloading.
                    if (arrdownloadclass != null && arrdownloadclass.size() > 0) {
                        download(arrdownloadclass.get(0).view, arrdownloadclass.get(0).postion, arrdownloadclass.get(0).tabpostion);
                    }
                }
                break;
                case 1: {
                    // Failure. The row passed in the message is replaced by a fresh lookup of the
                    // head's row, the lens is marked failed in the database and in memory, and the
                    // head is popped.
                    View view = (View) message.obj;
                    if (arrdownloadclass != null && arrdownloadclass.size() > 0) {
                        View view1 = getMenuView(mGroupLensdata.get(arrdownloadclass.get(0).tabpostion).arraylens.get(arrdownloadclass.get(0).postion).lenid, selindex);
                        BooDataBase.getDBInstence(mContext).updatelensdownerror(arrdownloadclass.get(0).lensid);
                        updateData(false, arrdownloadclass.get(0).lensid);
                        view = view1;
                        arrdownloadclass.remove(0);
                    }
                    if (view == null) {
                        if (mBottomMenuAdapter != null)
                            mBottomMenuAdapter.notifyDataSetChanged();
                        if (arrdownloadclass != null && arrdownloadclass.size() > 0)
                            download(arrdownloadclass.get(0).view, arrdownloadclass.get(0).postion, arrdownloadclass.get(0).tabpostion);
                        return;
                    }

                    SimpleDraweeView sdv_error = (SimpleDraweeView) view.findViewById(R.id.sdv_error);
                    sdv_error.setVisibility(VISIBLE);
                    ImageView sdv_new = (ImageView) view.findViewById(R.id.sdv_download);
                    sdv_new.setVisibility(GONE);
                    LensLoadingControl sdv_loading = (LensLoadingControl) view.findViewById(R.id.sdv_loading);
                    sdv_loading.setVisibility(GONE);
                    SimpleDraweeView s_menu = (SimpleDraweeView) view.findViewById(R.id.sdv_menu);
                    s_menu.setAlpha(1f);
                    if (arrdownloadclass != null && arrdownloadclass.size() > 0) {
                        download(arrdownloadclass.get(0).view, arrdownloadclass.get(0).postion, arrdownloadclass.get(0).tabpostion);
                    }
                    if (mBottomMenuAdapter != null)
                        mBottomMenuAdapter.notifyDataSetChanged();

                }
                break;
                // Re-sends the current lens to the host, passing its effectname in the first
                // argument rather than a full path.
                case 2:
                    if (mIBottomLensFragmentListener != null) {
                        mIBottomLensFragmentListener.onClick(mGroupLensdata.get(selindex).arraylens.get(selposition).effectname,
                                mGroupLensdata.get(selindex).arraylens.get(selposition),
                                mGroupLensdata.get(selindex).group.localicon);
                    }
                    if (mBottomMenuAdapter != null)
                        mBottomMenuAdapter.notifyDataSetChanged();
                    break;
                // Delayed clear of mIsSelButton posted by the cancel and click paths.
                case 3:
                    UtilCameraClass.mIsSelButton = false;
                    break;
                //vuforia
                case 5:
                    // Posted when unityVuforiaNotSupport is reported; the camera switch button is
                    // hidden.
                    btnarcamerachange.setVisibility(GONE);
                    break;
                // Posted by unityCameraFrontNow at the end of a camera switch; it removes the
                // host's mask.
                case 7:
                    loveMessageHandler.sendEmptyMessage(6);
                    mIBottomLensFragmentListener.showMask(false);
                    break;
                default:
                    break;


            }

        }

    };

    /**
     * Starts one zip download for the lens at tabpostion and postion. Its callbacks post messages
     * to loveMessageHandler, so the queue and rows are always changed on the main thread.
     */
    private void download(final View view, int postion, int tabpostion) {
        DownloadGame downloadGame = new DownloadGame(mContext);
        downloadGame.addChangeListener(new DownloadGame.IDownloadGameChangedListener() {
            @Override
            public void scuess(View view, int postion, String name) {
                LogUtil.e("setOnItemClickListener", "setOnItemClickListenernnd scuess name :" + name);
                // The effect name returned by the downloader is checked in message 0 against the
                // queue head's lensname.
                Message message = new Message();
                message.obj = name;
                message.arg1 = postion;
                message.what = 0;
                loveMessageHandler.sendMessage(message);

            }

            @Override
            public void fail(View view, int postion) {
                LogUtil.e("setOnItemClickListener", "setOnItemClickListenernnd false name :false");
                Message message = new Message();
                message.obj = view;
                message.arg1 = postion;
                message.what = 1;
                loveMessageHandler.sendMessage(message);
            }

            @Override
            public void process(View view, int postion, int process, String path) {
            }


        });
        String name = mGroupLensdata.get(tabpostion).arraylens.get(postion).effectname;
        String data = mGroupLensdata.get(tabpostion).arraylens.get(postion).data;
        LogUtil.e("setOnItemClickListener", "setOnItemClickListenernnd false name :" + name);
        // Passes the lens's data field and effectname to the downloader along with the position
        // and row view.
        downloadGame.getZipPage(postion, view, data, name);
    }

    /**
     * Every lens with this id, in every group, is updated: success sets isdownload 1 and failure
     * sets 2, and both clear isnew and isload.
     */
    private void updateData(boolean isscuess, String lenID) {

        int sizet = mGroupLensdata.size();
        for (int sizeindex = 0; sizeindex < sizet; sizeindex++) {
            int size = mGroupLensdata.get(sizeindex).arraylens.size();
            for (int i = 0; i < size; i++) {
                if (mGroupLensdata.get(sizeindex).arraylens.get(i).lenid.equals(lenID)) {
                    if (isscuess) {
                        mGroupLensdata.get(sizeindex).arraylens.get(i).isdownload = 1;
                        mGroupLensdata.get(sizeindex).arraylens.get(i).isnew = 0;
                        mGroupLensdata.get(sizeindex).arraylens.get(i).isload = false;
                    } else {
                        mGroupLensdata.get(sizeindex).arraylens.get(i).isdownload = 2;
                        mGroupLensdata.get(sizeindex).arraylens.get(i).isnew = 0;
                        mGroupLensdata.get(sizeindex).arraylens.get(i).isload = false;
                    }
                }
            }
        }

    }

    /**
     * The matching lens in every group gets issel 0 and every other lens -1, and selLensid takes
     * the id; an id that matches nothing leaves all lenses at -1 and selLensid unchanged.
     */
    private void selData(String lenID) {

        int sizet = mGroupLensdata.size();
        for (int sizeindex = 0; sizeindex < sizet; sizeindex++) {
            int size = mGroupLensdata.get(sizeindex).arraylens.size();
            for (int i = 0; i < size; i++) {
                if (mGroupLensdata.get(sizeindex).arraylens.get(i).lenid.equals(lenID)) {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).issel = 0;
                    selLensid = lenID;
                } else {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).issel = -1;
                }
            }
        }

    }

    /**
     * Same pass as selData, but the matching lens gets issel 1.
     */
    private void selloadlensscuess(String lenID) {

        int sizet = mGroupLensdata.size();
        for (int sizeindex = 0; sizeindex < sizet; sizeindex++) {
            int size = mGroupLensdata.get(sizeindex).arraylens.size();
            for (int i = 0; i < size; i++) {
                if (mGroupLensdata.get(sizeindex).arraylens.get(i).lenid.equals(lenID)) {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).issel = 1;
                    selLensid = lenID;
                } else {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).issel = -1;
                }
            }
        }

    }


    /**
     * Marks item 0 of every group with issel 0 and every other lens with -1.
     */
    private void selCancelData() {

        int sizet = mGroupLensdata.size();
        for (int sizeindex = 0; sizeindex < sizet; sizeindex++) {
            int size = mGroupLensdata.get(sizeindex).arraylens.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).issel = 0;
                } else {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).issel = -1;
                }
            }
        }

    }

    /**
     * Sets issel -1 on every lens; a null list is skipped.
     */
    private void cancelselData() {
        if (mGroupLensdata == null)
            return;
        int sizet = mGroupLensdata.size();
        for (int sizeindex = 0; sizeindex < sizet; sizeindex++) {
            int size = mGroupLensdata.get(sizeindex).arraylens.size();
            for (int i = 0; i < size; i++) {
                mGroupLensdata.get(sizeindex).arraylens.get(i).issel = -1;
            }
        }


    }

    /**
     * Flags every lens with this id as loading and no longer new.
     */
    private void updateDataload(String lenID) {

        int sizet = mGroupLensdata.size();
        for (int sizeindex = 0; sizeindex < sizet; sizeindex++) {
            int size = mGroupLensdata.get(sizeindex).arraylens.size();
            for (int i = 0; i < size; i++) {
                if (mGroupLensdata.get(sizeindex).arraylens.get(i).lenid.equals(lenID)) {
                    mGroupLensdata.get(sizeindex).arraylens.get(i).isload = true;
                    mGroupLensdata.get(sizeindex).arraylens.get(i).isnew = 0;
                }
            }
        }

    }

    @Override
    public void onLongClick() {

    }

    /**
     * The record button's start, too-short, finish and tap callbacks are each forwarded to the
     * host only when a listener is set.
     */
    @Override
    public void onRecorStartListener() {
        if (mIBottomLensFragmentListener != null) {
            mIBottomLensFragmentListener.recordBtnLongClickStart();
        }
    }

    @Override
    public void onNoMinRecord(int length) {
        if (mIBottomLensFragmentListener != null) {
            mIBottomLensFragmentListener.recordBtnMinClick();
        }

    }

    @Override
    public void onRecordFinishedListener() {
        if (mIBottomLensFragmentListener != null) {
            mIBottomLensFragmentListener.recordBtnLongClickFinish();
        }

    }

    @Override
    public void onClick() {
        if (mIBottomLensFragmentListener != null) {
            mIBottomLensFragmentListener.recordBtnClick();
        }
    }



    /**
     * Restores the buttons and lists hidden by hideCameraBtnView, then reapplies the mIsMemoji
     * rule that keeps the lens button hidden.
     */
    public void showCameraBtnView() {
        btnArCancel.setVisibility(VISIBLE);
        mView.findViewById(R.id.btn_ar_cancel_word).setVisibility(VISIBLE);
        btnLens.setVisibility(VISIBLE);
        rvTab.setVisibility(VISIBLE);
        rvMenu.setVisibility(VISIBLE);
        //镜头选择
        btnarcamerachange.setVisibility(GONE);
        if (mIsMemoji == 0) {
            btnLens.setVisibility(GONE);
        }

        mIsFrontCamera = true;
    }

    public void hideCameraBtnView() {
        btnArCancel.setVisibility(GONE);
        mView.findViewById(R.id.btn_ar_cancel_word).setVisibility(GONE);
        btnLens.setVisibility(GONE);
        rvTab.setVisibility(GONE);
        rvMenu.setVisibility(GONE);
    }

    /**
     * Unmarks all lenses, then marks item 0 of the current tab with issel 1 when any group exists,
     * and resets both positions.
     */
    public void cancelSelLens() {
        cancelselData();
        if (mGroupLensdata.size() > 0) {
            mGroupLensdata.get(selindex).arraylens.get(0).issel = 1;
        }
        if (mBottomMenuAdapter != null) {
            mBottomMenuAdapter.notifyDataSetChanged();
        }
        selposition = 0;
        selpositionpre = 0;
    }

    /**
     * Clearing selLensid means the next click on the previously chosen lens applies it again
     * instead of turning it off.
     */
    public void resume() {
        selLensid = "";
        UtilCameraClass.mIsSelButton = false;
    }


    /**
     * 对外提供的接口回调
     */
    public interface IBottomLensFragmentListener {
        void back();

        void recordBtnLongClickStart();

        void recordBtnMinClick();

        void recordBtnLongClickFinish();

        void recordBtnClick();

        void closeViewPageMove(Boolean isclose);

        void musicController();

        /**
         * Receives the effect path (empty when the lens is cleared), the lens record or null, and
         * the group's localicon.
         */
        void onClick(String data, lens postion, String localicon);

        /**
         * Called with true when a camera switch starts and with false through message 7 when it
         * ends.
         */
        void showMask(boolean show);
    }

    /**
     * Null until addBackChangeListener runs. The camera switch button, the clearing menu entry,
     * the deselect branch and message 7 call it without a null check, so it must be set before
     * users can interact.
     */
    private IBottomLensFragmentListener mIBottomLensFragmentListener = null;

    public void addBackChangeListener(IBottomLensFragmentListener mIBottomLensFragmentListener) {
        this.mIBottomLensFragmentListener = mIBottomLensFragmentListener;
    }

    /**
     * Unregisters the connectivity receiver and unbinds ButterKnife, which sets the bound view
     * fields to null, so later calls that touch them fail.
     */
    public void onDestroyView() {
        mContext.unregisterReceiver(netWorkStateReceiver);
        unbinder.unbind();
    }

    private View mView = null;

    /**
     * Returns the on-screen menu row for lenID in tab selindex. It returns null when the id is not
     * found, the row is not laid out, or the current tab no longer equals the one passed in.
     */
    private View getMenuView(String lenID, int selindex) {
        int i = -1;
        int selViewPostion = -1;
        for (int sizeindex = 0; sizeindex < mGroupLensdata.get(selindex).arraylens.size(); sizeindex++) {
            if (BottomLensFragment.this.selindex != selindex)
                return null;
            if (lenID.equals(mGroupLensdata.get(selindex).arraylens.get(sizeindex).lenid)) {
                selViewPostion = sizeindex;
                break;
            }
        }
        LogUtil.e("getMenuView", "getMenuView:" + lenID + " selViewPostion:" + selViewPostion);
        if (BottomLensFragment.this.selindex != selindex)
            return null;
        if (selViewPostion != -1) {
            i = selViewPostion;
            View view = layoutManager.findViewByPosition(i);
            return view;
        }
        return null;

    }

    /**
     * The selection marker currently shown in the menu, or null when none is known; the click and
     * tab paths hide it before showing another.
     */
    ImageView sdvsel = null;
    private boolean ismove = false;


    /**
     * FIFO download queue. Only the head is downloading, and messages 0 and 1 remove it and start
     * the next entry.
     */
    private ArrayList<downloadclass> arrdownloadclass = new ArrayList<>();
    /**
     * 镜头菜单列表的布局管理器
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Hides the loading spinner of selLensid's row if it is visible in the current tab, then marks
     * that lens issel 1.
     */
    public void LoadLensSucess() {
        View view = getMenuView(selLensid, selindex);
        if (view != null)
            ((LensLoadingControl) view.findViewById(R.id.sdv_loading)).setVisibility(GONE);
        selloadlensscuess(selLensid);
    }


    public void setButtonEnable() {
    }


    /**
     * Only the cancel button is bound to this method; it asks the host to go back.
     */
    @OnClick(R.id.btn_ar_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ar_cancel:
                if (mIBottomLensFragmentListener != null) {
                    mIBottomLensFragmentListener.back();
                }
                break;
        }
    }

    /**
     * Toggles the lens picker on isShow.
     */
    @OnClick(R.id.btn_lens)
    public void onViewClicked() {
        if (isShow) {
            CloseView();
        } else {
            startView();
        }
    }

    /**
     * Requires initRecordBtnAnimation to have run. The record, lens and filter buttons rise and
     * the record button shrinks to 0.75, while bottomRcy slides up by 70 dp in double mode or by
     * its own current height otherwise, over 250 ms.
     */
    public void startView() {
        anim1.start();
        anim3.start();
        anim5.start();
        isShow = true;
        rvLay.setVisibility(VISIBLE);

        ObjectAnimator animator = null;
        if (lensType.equalsIgnoreCase("doubleframe")) {
            animator = ObjectAnimator.ofFloat(bottomRcy, "translationY",
                    0, -DevUtil.dip2px(BooMojiApplication.getAppContext(), 70));
        } else {
            animator = ObjectAnimator.ofFloat(bottomRcy, "translationY",
                    0, -bottomRcy.getHeight());
        }
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(250);
        animator.start();

        //镜头选择按钮切换
        btnLens.setBackgroundResource(R.drawable.btn_camera_lens_hide_click);

        // When no lens is chosen, the marker is shown on row 0 if that row is already laid out.
        if (layoutManager != null) {
            View view = null;
            if (selposition == 0)
                view = layoutManager.findViewByPosition(0);
            if (view != null) {
                sdvsel = view.findViewById(R.id.sdv_sel);
                sdvsel.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Reverses startView: the buttons return to translationY 0 and full scale, and bottomRcy
     * slides back over 200 ms.
     */
    public void CloseView() {

        anim2.start();
        anim4.start();
        anim6.start();
        isShow = false;

        ObjectAnimator animator = null;
        if (lensType.equalsIgnoreCase("doubleframe")) {
            animator = ObjectAnimator.ofFloat(bottomRcy, "translationY",
                    -DevUtil.dip2px(BooMojiApplication.getAppContext(), 70), 0);
        } else {
            animator = ObjectAnimator.ofFloat(bottomRcy, "translationY",
                    -bottomRcy.getHeight(), 0);
        }
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
        if (btnLens != null) {
            btnLens.setBackgroundResource(R.drawable.btn_camera_lens_click);
        }
    }

    /**
     * Slides the filter list up from 200 px below its resting place over 200 ms.
     */
    private void startFilterView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlfilterRecycler, "translationY",
                200, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();

    }

    /**
     * Slides the filter list 300 px down; only when the animation ends is the filter panel hidden
     * and the bottom layout shown again.
     */
    private void closeFilterView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlfilterRecycler, "translationY",
                0, 300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
        // The listener is added right after start but on the same thread, before any frame runs,
        // so onAnimationEnd is still delivered.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rlfilter.setVisibility(GONE);
                rvBomlay.setVisibility(VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void initRecordBtnAnimation() {
        // 展开镜头列表时：按钮缩小并上移
        PropertyValuesHolder holder1a = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.75f);
        PropertyValuesHolder holder2a = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.75f);
        PropertyValuesHolder translatea;
        if (lensType.equalsIgnoreCase("doubleframe")) {
            translatea = PropertyValuesHolder.ofFloat("translationY",
                    -DevUtil.dip2px(BooMojiApplication.getAppContext(), 15));
        } else {
            translatea = PropertyValuesHolder.ofFloat("translationY",
                    -DevUtil.dip2px(BooMojiApplication.getAppContext(), 55));
        }

        // One translation holder is shared by the three expand animators, so the record, lens and
        // filter buttons move by the same distance: 15 dp in double mode and 55 dp otherwise.
        anim1 = ObjectAnimator.ofPropertyValuesHolder(rbRecorder, holder1a, holder2a, translatea);
        anim3 = ObjectAnimator.ofPropertyValuesHolder(btnLens, translatea);
        anim5 = ObjectAnimator.ofPropertyValuesHolder(btnfilter, translatea);
        anim1.setDuration(200);
        anim1.setInterpolator(new LinearInterpolator());
        anim3.setDuration(200);
        anim3.setInterpolator(new LinearInterpolator());
        anim5.setDuration(200);
        anim5.setInterpolator(new LinearInterpolator());
        // 收起镜头列表时：按钮还原
        PropertyValuesHolder holder1b = PropertyValuesHolder.ofFloat("scaleX", 0.75f, 1f);
        PropertyValuesHolder holder2b = PropertyValuesHolder.ofFloat("scaleY", 0.75f, 1f);
        PropertyValuesHolder translateb;
        if (lensType.equalsIgnoreCase("doubleframe")) {
            translateb = PropertyValuesHolder.ofFloat("translationY",
                    DevUtil.dip2px(BooMojiApplication.getAppContext(), 0));
        } else {
            translateb = PropertyValuesHolder.ofFloat("translationY",
                    DevUtil.dip2px(BooMojiApplication.getAppContext(), 0));
        }

        // The collapse animators target translationY 0 in both modes, returning the buttons to
        // their laid-out place.
        anim2 = ObjectAnimator.ofPropertyValuesHolder(rbRecorder, holder1b, holder2b, translateb);
        anim4 = ObjectAnimator.ofPropertyValuesHolder(btnLens, translateb);
        anim6 = ObjectAnimator.ofPropertyValuesHolder(btnfilter, translateb);
        anim2.setDuration(200);
        anim2.setInterpolator(new LinearInterpolator());
        anim4.setDuration(200);
        anim4.setInterpolator(new LinearInterpolator());
        anim6.setDuration(200);
        anim6.setInterpolator(new LinearInterpolator());
    }

    /**
     * Resets the record button through its setInit.
     */
    public void initRbBtn() {
        rbRecorder.setInit();
    }

    /**
     * Sends the current facing to unitysticker as "1" for front and "0" otherwise.
     */
    public void setCamera() {
        if (mIsFrontCamera) {
            unitysticker.getInstance().SetunityARInitWithFrontCamera("1");
        } else {
            unitysticker.getInstance().SetunityARInitWithFrontCamera("0");
        }
    }

    public void setFrontCamera() {
        mIsFrontCamera = true;
        setCamera();
    }

    /**
     * A tapped filter's effect name goes to the double or single add-effect call of unityclass
     * according to lensType.
     */
    private void BottomFilterAdapterCallBack() {
        mBottomFilterAdapter.setOnItemClickListener(new BottomFilterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FilterModel model, int positnew, View view) {
                LogUtil.d("AddEffectWithName", "AddEffectWithName:" + model.getEffect_name());
                if (lensType.equalsIgnoreCase("doubleframe")) {
                    unityclass.getMunityclass().DoubleAddEffectWithName(model.getEffect_name());
                } else {
                    unityclass.getMunityclass().AddEffectWithName(model.getEffect_name());
                }
            }
        });
    }



    /*UnityClass*/
    private void unityCameraCallBack() {
        // unityCameraFrontNow stores the reported facing, releases the switch guard and posts
        // message 7; unityVuforiaNotSupport posts message 5. Both reach the UI through the
        // main-looper handler.
        BooMojiUnityPlus.getInstance().addCameraChangeListener(new BooMojiUnityPlus.IunityCameraChangedListener() {
            @Override
            public void unityCameraFrontNow(Boolean isFront) {
                mIsFrontCamera = isFront;
                mIsCameraChange = false;


                loveMessageHandler.sendEmptyMessage(7);
            }

            @Override
            public void unityVuforiaNotSupport() {
                loveMessageHandler.sendEmptyMessage(5);
            }

            @Override
            public void unityTapScreenAction() {
            }
        });
    }

    /**
     * Unregisters the connectivity receiver when one exists; it must not be combined with
     * onDestroyView, since each unregisters the same receiver.
     */
    public void UnregisterReceiver() {
        if (netWorkStateReceiver != null) {
            mContext.unregisterReceiver(netWorkStateReceiver);
        }
    }
}
