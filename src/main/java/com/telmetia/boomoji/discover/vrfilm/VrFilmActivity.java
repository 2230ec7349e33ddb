/*
 * Shows stored films as cards in a paging carousel, filtered by the theater type passed in the
 * intent, and lets the user download, unzip and open each one. onCreate reads the type and starts
 * getVrFileData, which reads the local box on an io thread and fetches remotely through the data
 * delegate when the box is empty. Once the list is non-empty, initView builds the pager on the
 * main thread. A card click opens the player screen when an unzipped path exists on disk. A
 * download click runs downloadVrFilm, which writes progress to the shared box and then posts
 * message 2 so the adapter redraws.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.Profile.event.NetworkDisConnect;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.app.networkcontroller.NetworkConnectBus;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.sticker.tools.StickerHelper;
import com.telmetia.boomoji.discover.vrfilm.adapter.VrFilmAdapter;
import com.telmetia.boomoji.discover.vrfilm.model.VrFilmModel;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.discover.vrfilm.server.VrFilmDataDelegate;
import com.telmetia.boomoji.discover.vrfilm.server.VrfilmService;
import com.telmetia.boomoji.discover.vrfilm.widget.GlideImageClient;
import com.telmetia.boomoji.discover.vrfilm.widget.VrFilmViewPager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.RxUtil;
import com.telmetia.boomoji.utils.generalutils.VersionCompareUtils;
import com.telmetia.boomoji.utils.okgoutils.BooMojiUploadUtils;
import com.telmetia.boomoji.widget.dialogwiget.AssetsNeedUploadDialog;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qdx.bezierviewpager_compile.util.ImageLoadFactory;

/**
 * 电影
 */
public class VrFilmActivity extends BaseActivityLogin {

    /**
     * One static box shared by every instance; the loader, the remote-fetch callback and the
     * download steps all read from and write to it.
     */
    private static final Box<VrFilmModel> boomojiBox = BooMojiApplication.getInstance()
            .getBoxStore()
            .boxFor(VrFilmModel.class);

    @BindView(R.id.nac_btn_back)
    Button nacBtnBack;
    @BindView(R.id.nav_tv_title2)
    TextView navTvTitle2;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.vp_film)
    VrFilmViewPager vpFilm;
    @BindView(R.id.tv_vr_title)
    TextView tvVrTitle;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    private Context mContext;

    /**
     * Null until initView runs, which is why onResume, the handler and the disconnect handler
     * check it before redrawing.
     */
    private VrFilmAdapter cardAdapter;
    /**
     * Selected page index: download progress is drawn only on the card at this index, and the
     * loader sets the title from item 0 only while this is still 0.
     */
    private int mCurrentPosition = 0;
    /**
     * Filled on an io thread by getVrFileData, then read on the main thread by the pager and card
     * callbacks, whose pos values index into it.
     */
    private List<VrFilmModel> mList = new ArrayList<>();
    private VrFilmViewPager viewPager;
    private BooMojiUploadUtils booMojiUploadUtils;
    /**
     * Download root, assigned in onCreate after loading starts; archives go under PATH +
     * "/download/" and unpacked files under PATH + "unzip/".
     */
    private String PATH = "";
    private InterfaceManagement mInterfaceManagement;
    /**
     * "1" keeps every film, "2" keeps only films whose user count is above 1, and any other value
     * keeps every film.
     */
    private String theaterType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme(R.style.NoTranslucent);
        setContentView(R.layout.activity_vr_film);
        // Must run before anything touches the @BindView fields.
        ButterKnife.bind(this);
        showStatusBar(Color.argb(50,0,0,0));
        setSwipeBackEnable(false);
        mContext = this;
        theaterType = getIntent().getStringExtra("theatertype");//"1":All; "2":Group;
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        booMojiUploadUtils=new BooMojiUploadUtils(mContext);
        mInterfaceManagement = new InterfaceManagement();
        // The toast only warns; loading still runs, since films already in the local box can be
        // shown offline.
        isnet = mInterfaceManagement.isNetworkConnected(mContext);
        if(!isnet){
            ToastUtil.showNoNetworkToast(this,getResources().getString(R.string.s_common_network_disconnected));
        }
        getVrFileData();
        PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getVrfilmBundlePath();


    }

    /**
     * Builds the adapter and pager from mList; the loader's main-thread consumer calls it only
     * when the list has at least one item.
     */
    private void initView(){
        ImageLoadFactory.getInstance().setImageClient(new GlideImageClient());

        int px = getWindowManager().getDefaultDisplay().getWidth();
        cardAdapter = new VrFilmAdapter(mContext);
        cardAdapter.addList(mList);
        // Sizes come from the screen width in pixels; for px = 1080, elevation = 1080 / 16 = 67.
        int elevation = px / 16;
        cardAdapter.setMaxElevationFactor(elevation);

        float multiple = 1.4f;
        int padding = px / 7;
        float mSumHeight = elevation * 4 + dp2px(3);
        float mTempHeight = elevation + dp2px(3);
        // With px = 1080 and density 3: padding 154, dp2px(3) = 9, mSumHeight 277, mTempHeight 76,
        // so 154 × 1.4 − (277 − 76 × 1.4) comes to roughly 45 pixels top and bottom.
        int paddingTopBottom = (int) (padding * multiple - (mSumHeight - mTempHeight * multiple));

        viewPager = (VrFilmViewPager) findViewById(R.id.vp_film);
        // The pager is 1.4 times as tall as it is wide, so a width of 1080 gives a height of 1512.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(px, (int) (px * multiple));
        viewPager.setLayoutParams(params);
        viewPager.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        // Turning off padding clipping lets the neighbouring cards show through the side padding.
        viewPager.setClipToPadding(false);
        viewPager.setAdapter(cardAdapter);
        viewPager.showTransformer(0.2f);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                // The position is zero-based but is shown one-based, so position 2 of 5 cards
                // reads "3/5".
                tvIndex.setText(mCurrentPosition + 1 + "/" + mList.size());
                if (mList.size() > 0) {
                    tvVrTitle.setText(mList.get(position).getShowName());
                }
            }

        });

        cardAdapter.setOnCardItemClickListener(new VrFilmAdapter.OnCardItemClickListener() {
            @Override
            public void onClick(int pos) {

                LogUtil.e("vr film adpter"+pos);
                String thresholdVersion=mList.get(pos).getLastSupAppVersion();
                LogUtil.e("vrfilm last version"+thresholdVersion);
                // When a film declares a last supported app version and isSupportAssets returns
                // true for it, the dialog is shown and the film is not opened.
                if(thresholdVersion!=null&&VersionCompareUtils.isSupportAssets(mContext,thresholdVersion)){
                    AssetsNeedUploadDialog.newInstance().show(getFragmentManager(),"AssetsNeedUploadDialog");
                    return;
                }

                // Opening needs a non-null unzipped path that still exists on disk; otherwise the
                // click does nothing.
                if(mList.get(pos).getLocalZipPath()!=null&&new File(mList.get(pos).getLocalZipPath()).exists()){
                    Intent boomojiVrfilm = new Intent(mContext, BoomojiVirfilmActivity.class);
                    // Only the path, name, resource id and user count are copied into the object
                    // handed to the player under "filmdata".
                    ThreaterInfoLocalData film = new ThreaterInfoLocalData();
                    film.setLocalZipPath(mList.get(pos).getLocalZipPath());
                    film.setShowName(mList.get(pos).getShowName());
                    film.setResId(mList.get(pos).getResId());
                    film.setUserCount(mList.get(pos).getUserCount());
                    boomojiVrfilm.putExtra("filmdata",film);
                    boomojiVrfilm.putExtra("filmtype",theaterType);//"1":All; "2":Group;
                    intentTo(boomojiVrfilm);
                }
            }

            @Override
            public void onDownloadClick(int pos) {

                LogUtil.e("vr film adpter download"+pos);
                // The network state is checked again on every click, because the flag from
                // onCreate may be stale.
                isnet = mInterfaceManagement.isNetworkConnected(mContext);
                if(isnet){
                    // When the film is already unzipped, posting message 2 only redraws the cards.
                    if(mList.get(pos).getLocalZipPath()!=null&&new File(mList.get(pos).getLocalZipPath()).exists()){
                        loveMessageHandler.sendEmptyMessage(2);
                    }else {
                        VrFilmModel bean = mList.get(pos);
                        downloadVrFilm(bean,pos);
                        // The icon and label are hidden straight away only on the selected card,
                        // and only if its view is currently available.
                        if(pos==mCurrentPosition){
                            LogUtil.e("vr film adpter download gone"+pos);
                          if(cardAdapter.getCardViewAt(pos)!=null){
                              ImageView downloadProgress = (ImageView) cardAdapter.getCardViewAt(pos).findViewById(R.id.iv_download_vr);
                            downloadProgress.setVisibility(View.INVISIBLE);
                            cardAdapter.getCardViewAt(pos).findViewById(R.id.tv_download_vr).setVisibility(View.INVISIBLE);
                          }
                        }
                    }
                }else {
                    ToastUtil.showNoNetworkToast(mContext,getResources().getString(R.string.s_common_network_disconnected));
                }

            }
        });
    }
    /**
     * Runs on the main looper, so download callbacks on other threads can post here; only what ==
     * 2 is handled, and it redraws the adapter.
     */
    private Handler loveMessageHandler  =   new Handler(Looper.getMainLooper()) {
        @Override
        public  void  handleMessage(Message msg) {
            switch  (msg.what) {
                case  2:
                    if(cardAdapter!=null){
                        cardAdapter.notifyDataSetChanged();
                    }
                    break ;
            }
        }
    };

    public int getCurrentPagerIdx() {
        return mCurrentPosition;
    }
    /**
     * Reloads mList from the box, applies the theater filter, and hands the result to a
     * main-thread consumer that builds the pager.
     */
    private void getVrFileData() {
        mList.clear();
        Observable.create(new ObservableOnSubscribe<List<VrFilmModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VrFilmModel>> e) {

                Query<VrFilmModel> query = boomojiBox.query().build();
                List<VrFilmModel> fileList = query.find();
                query.close();
                // Duplicates are removed before the theater filter is applied.
                List<VrFilmModel> uniqueList = DevUtil.removeDuplicteDatas((ArrayList) fileList);
                if(theaterType.equalsIgnoreCase("1")){
                    mList.addAll(uniqueList);
                }else if(theaterType.equalsIgnoreCase("2")){
                    for(int i=0;i<uniqueList.size();i++){
                        if(uniqueList.get(i).getUserCount()>1){
                            mList.add(uniqueList.get(i));
                        }
                    }
                }else {
                    mList.addAll(uniqueList);
                }

                // An empty database triggers a remote fetch, and the list is emitted from the
                // completion callback. A fetch error takes the same path: the cards come from
                // their own list request, and the list is emitted even if it stays empty.
                if (fileList.size() == 0) {
                    //下载完成回调
                    VrFilmDataDelegate.instance(BooMojiApplication.getAppContext())
                            .addCallback(new VrFilmDataDelegate.Callback() {
                                @Override
                                public void complete() {
                                    // The theater sync writes only the theater tables; the cards
                                    // are the video list, stored here into the box read below.
                                    try {
                                        boomojiBox.put(new VrfilmService().getVrFilmList().blockingFirst());
                                    } catch (Exception ex) {
                                        LogUtil.e("vr film list " + ex.getMessage());
                                    }
                                    // The box is queried again so the films stored just above are
                                    // included.
                                    Query<VrFilmModel> query = boomojiBox.query().build();
                                    List<VrFilmModel> fileList = query.find();
                                    query.close();
                                    fileList = DevUtil.removeDuplicteDatas((ArrayList) fileList);
                                    if(theaterType.equalsIgnoreCase("1")){
                                        mList.addAll(fileList);
                                    }else if(theaterType.equalsIgnoreCase("2")){
                                        for(int i=0;i<fileList.size();i++){
                                            if(fileList.get(i).getUserCount()>1){
                                                mList.add(fileList.get(i));
                                            }
                                        }
                                    }else {
                                        mList.addAll(fileList);
                                    }
                                    // The outer emitter is completed from the callback's thread;
                                    // observeOn still moves the consumer onto the main thread.
                                    e.onNext(mList);
                                    e.onComplete();
                                }

                                @Override
                                public void error(final String msg) {
                                    LogUtil.e("vr film fetch " + msg);
                                    // Routing the error through complete means the subscriber
                                    // still receives a list after a failed fetch.
                                    complete();
                                }
                            });
                    VrFilmDataDelegate.instance(BooMojiApplication.getAppContext())
                            .fetchDatas(null);

                } else {
                    e.onNext(mList);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VrFilmModel>>() {
                    @Override
                    public void accept(List<VrFilmModel> fileList)
                            throws Exception {
                        // The title comes from the first film only while the selection is still
                        // page 0.
                        if (mList.size() > 0&&mCurrentPosition==0) {
                            tvVrTitle.setText(mList.get(0).getShowName());
                        }
                        // The pager is built only when there are items; with an empty list,
                        // showEmptyView is called instead.
                        if (mList.size() > 0) {
                            initView();
                            tvIndex.setText(mCurrentPosition + 1 + "/" + mList.size());
                        }else {
                            showEmptyView();

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("获取boomoji profile 失败");
                    }
                });
    }

    private void showEmptyView() {
    }

    /**
     * Downloads the film's archive, saves it with status 1 and its local path, unzips it, then
     * saves status 2 and the unzipped path, and finally posts message 2. postion is the card index
     * whose views show the progress.
     */
    private void downloadVrFilm(final VrFilmModel bean,final int postion) {
        final BoomojiDownloadUtil boomojiDownloadUtil = new BoomojiDownloadUtil();
        boomojiDownloadUtil.setOnProgressListener(new BoomojiDownloadUtil.OnProgressListener() {
            @Override
            public void onProgress(long progress) {
                RxUtil.doOnMain(new Runnable() {
                    @Override
                    public void run() {
                        int pos=postion;
                        // Progress is drawn only while this card is still selected, so swiping
                        // away stops updating the old card without stopping the download.
                        if(pos==mCurrentPosition) {
                            if (cardAdapter.getCardViewAt(pos)!=null) {
                                ProgressBar downloadProgress = (ProgressBar) cardAdapter.getCardViewAt(pos).findViewById(R.id.pb_vr_progressbar);
                                downloadProgress.setVisibility(View.VISIBLE);
                                downloadProgress.setProgress((int) progress);
                                LogUtil.e("--------progress" + progress);
                                ImageView downloadVr = (ImageView) cardAdapter.getCardViewAt(pos).findViewById(R.id.iv_download_vr);
                                if(downloadVr.getVisibility()==View.VISIBLE){
                                    downloadVr.setVisibility(View.INVISIBLE);
                                    cardAdapter.getCardViewAt(pos).findViewById(R.id.tv_download_vr).setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                });
            }
        });
        Logger.d("vr film download" + bean.getDownloadUrl() + " 开始下载");
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // The file name is the text after the last '/': "a/b/film.zip" gives "film.zip",
                // and a URL with no '/' uses the whole string.
                String suffix = bean.getDownloadUrl()
                        .substring(bean.getDownloadUrl().lastIndexOf("/") + 1);
                String temp_path = PATH + "/download/" + suffix;
                // A file left by an earlier attempt is deleted so the new download does not start
                // from it.
                if (new File(temp_path).exists()) {
                    Logger.d("vr film download 下载完成  删除无效文件" + temp_path);
                    AbFileUtil.deleteFile(temp_path);
                }
                String downloadPath = boomojiDownloadUtil
                        .download(bean.getDownloadUrl(), PATH + "/download/", bean.getSize());
                // A null path skips the store and unzip steps, yet the stream still emits and
                // completes, so onComplete redraws the cards.
                if (downloadPath != null) {
                    // The archive path and status 1 are stored before unzipping, so a completed
                    // download is kept even if the unzip then fails.
                    bean.setStatus(1);
                    bean.setLocalPath(downloadPath);
                    boomojiBox.put(bean);
                    Logger.d("vr film download 下载完成 " + downloadPath);
                    //解压

                    String unzipPath = PATH + "unzip/";
                    try {
                        Logger.d("vr film download 开始解压缩");
                        if(bean.getLocalPath()==null){
                            downloadVrFilm(bean,postion);
                        }
                        // The returned folder becomes localZipPath, which the card click checks
                        // before opening the player.
                        String unzipFile = StickerHelper.unzipFile(bean.getLocalPath(), unzipPath);
                        bean.setLocalZipPath(unzipFile);
                        bean.setStatus(2);
                        boomojiBox.put(bean);
                        Logger.d("vr film 解压缩完成 " + unzipFile);
                    } catch (IOException e) {
                        // An unzip failure is reported as an error, and the status stays at 1
                        // with the archive saved.
                        e.printStackTrace();
                        // onError is sent only while the subscriber is still attached.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                        return;
                    }
                }
                emitter.onNext(1);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to booMojiUploadUtils so that its dispose in
                        // onDestroy cancels downloads still running.
                        booMojiUploadUtils.addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("vr film download failed " + e.getMessage());
                        // A failure still redraws the cards so they show what was last saved to
                        // the box.
                        loveMessageHandler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onComplete() {
                        loveMessageHandler.sendEmptyMessage(2);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on return, for example from the player, so the download and unzip state is shown
        // again.
        if(cardAdapter!=null){
            cardAdapter.notifyDataSetChanged();
        }

    }

    private boolean isnet = true;
    /**
     * 网络失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkDisConnect(NetworkDisConnect event) {
        LogUtil.e("profile---net disconnect");
        // Redraws only when cards exist and the adapter has been built.
        if(mList.size()>0&&cardAdapter!=null){
            cardAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 网络重连
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectBus(NetworkConnectBus event) {
        // A reconnect only logs; nothing is reloaded.
        LogUtil.e("---net connect");

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Downloads are cancelled and the EventBus subscription removed as the activity is torn
        // down.
        booMojiUploadUtils.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875 + 0.5 = 8.375, which becomes 8.
     */
    public int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * The binding class wires this click to nac_btn_back through a debouncing listener; it just
     * closes the screen.
     */
    @OnClick(R.id.nac_btn_back)
    public void onViewClicked() {
        finish();
    }
}
