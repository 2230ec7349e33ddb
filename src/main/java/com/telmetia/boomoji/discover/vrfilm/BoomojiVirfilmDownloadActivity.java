/*
 * Shows a film's cover while its archive downloads, then hands the unpacked film to
 * BoomojiVirfilmActivity. onCreate reads the "filmdata" entity and the "filmtype" string from the
 * intent. initView loads the cover from a cached file or from its URL, and fetches the icon when
 * no cached file exists. When the network is up and the entity has no existing unzip folder,
 * downloadVrFilm downloads and unzips on the io scheduler, posts percentages through a Handler to
 * the progress bar and text, and saves each status change to the shared ObjectBox box. Both
 * background jobs live in one CompositeDisposable that onDestroy clears.
 */
package com.telmetia.boomoji.discover.vrfilm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.BoomojiFileManager;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.discover.sticker.tools.BoomojiDownloadUtil;
import com.telmetia.boomoji.discover.vrfilm.model.database.ThreaterInfoLocalData;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * boomoji 下载 vr影视的界面
 */
public class BoomojiVirfilmDownloadActivity extends BaseActivityLogin {

    @BindView(R.id.iv_loading_vrfilm_bg)
    ImageView ivLoadingVrfilmBg;

    /**
     * Entity passed in from the list; the downloads update temp1 (the cached icon path), status
     * and localZipPath on this same object and persist it.
     */
    private ThreaterInfoLocalData threaterInfoLocalData;
    /**
     * Passed on unchanged to BoomojiVirfilmActivity; the "1" default is replaced by the intent
     * extra, which is null when the extra is absent.
     */
    private String theaterType = "1";
    private Context mContext;
    private boolean isnet = true;
    private InterfaceManagement mInterfaceManagement;
    /**
     * Static, so it is resolved once when the class loads and shared by all instances; both
     * downloads write the changed entity back through it with put.
     */
    private static final Box<ThreaterInfoLocalData> boomojiBox = BooMojiApplication.getInstance().getBoxStore().boxFor(ThreaterInfoLocalData.class);
    /**
     * Holds both download subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Root folder for this screen's files: icons go to PATH/download/icon/, archives to
     * PATH/download/, and unpacked content under PATH + "unzip/".
     */
    private final String PATH = BoomojiFileManager.newInstance(BooMojiApplication.getAppContext()).getVrfilmBundlePath();
    @BindView(R.id.nac_btn_back)
    AppCompatImageView nacBtnBack;
    @BindView(R.id.pb_slide_vrfilm_progressbar)
    ProgressBar pbSlideVrfilmProgressbar;
    @BindView(R.id.tv_loading_progress)
    TextView tvLoadingProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_vrfilm_download);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        setStatusBarName(Color.argb(0, 0, 0, 0));

        mContext = this;
        // Both extras are read before initView, which depends on the entity; if the entity extra
        // is missing it stays null and initView does nothing.
        threaterInfoLocalData = (ThreaterInfoLocalData) getIntent().getSerializableExtra("filmdata");
        theaterType = getIntent().getStringExtra("filmtype");

        initView();
    }

    private void initView() {
        // The cover comes from the temp1 file when that file exists; otherwise it comes from
        // getIconUrl, and the icon is downloaded so later visits can use the local copy.
        if (threaterInfoLocalData != null) {
            if (threaterInfoLocalData.getTemp1()!=null){
                if (new File(threaterInfoLocalData.getTemp1()).exists()){
                    Glide.with(this).load(new File(threaterInfoLocalData.getTemp1())).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                }else {
                    Glide.with(this).load(threaterInfoLocalData.getIconUrl()).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                    downloadVrFileIcon(threaterInfoLocalData);
                }
            }else {
                Glide.with(this).load(threaterInfoLocalData.getIconUrl()).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                downloadVrFileIcon(threaterInfoLocalData);
            }
            mInterfaceManagement = new InterfaceManagement();
            // Without a connection only a toast is shown; no download starts and the screen stays
            // on the cover.
            isnet = mInterfaceManagement.isNetworkConnected(mContext);
            if (isnet) {
                // Downloads only when there is no unzip path or the path no longer exists on disk;
                // if the package is already unpacked, nothing starts and the screen waits for the
                // back button.
                if (threaterInfoLocalData.getLocalZipPath() == null || !new File(threaterInfoLocalData.getLocalZipPath()).exists()) {
                    downloadVrFilm(threaterInfoLocalData);
                }
            } else {
                ToastUtil.showNoNetworkToast(mContext, getResources().getString(R.string.s_common_network_disconnected));
            }
        }
    }

    /**
     * 下载vr 影视的 封面 icon
     *
     * @param vrFilmModel
     */
    private void downloadVrFileIcon(ThreaterInfoLocalData vrFilmModel) {
        // Skipped when there is no icon URL, which leaves Glide's placeholder in place.
        if (vrFilmModel.getIconUrl() != null) {
            BoomojiVirfilmDownloadActivity activity = this;
            mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    BoomojiDownloadUtil util = new BoomojiDownloadUtil();
                    // Runs on the io scheduler and blocks until download returns the saved path;
                    // that path is stored in temp1 and persisted so initView finds the file next
                    // time.
                    String downloadPath = util.download(vrFilmModel.getIconUrl(), PATH + "/download/icon/");
                    LogUtil.e("==threater== odel icon" + vrFilmModel.getResName() + "icon 下载成功");
                    vrFilmModel.setTemp1(downloadPath);
                    boomojiBox.put(vrFilmModel);
                    e.onNext(downloadPath);
                    e.onComplete();
                }

            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        Glide.with(activity).load(new File(vrFilmModel.getTemp1())).placeholder(R.drawable.vr_film_placehold_bg).into(ivLoadingVrfilmBg);
                    }, e -> Logger.e(e, "==threater== 下载icon 出错"))
            );
        }
    }

    private void downloadVrFilm(ThreaterInfoLocalData data) {
        BoomojiVirfilmDownloadActivity activity = this;
        // Created on the main thread, so its callback runs there. The download side posts what=1
        // with the percent in arg1; for example, a progress value of 42.7 is cut to 42 and shown
        // as "42%".
        Handler handler = new Handler(msg -> {
            if (msg.what == 1) {
                pbSlideVrfilmProgressbar.setVisibility(View.VISIBLE);
                pbSlideVrfilmProgressbar.setProgress(msg.arg1);
                tvLoadingProgress.setText(String.format("%d%%", msg.arg1));
            }
            return false;
        });
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<ThreaterInfoLocalData>() {
            @Override
            public void subscribe(ObservableEmitter<ThreaterInfoLocalData> e) throws Exception {
                BoomojiDownloadUtil util = new BoomojiDownloadUtil();
                String resGender = data.getGender();
                // The archive name needs the gender; with a null or empty gender, only a debug log
                // is written and nothing is downloaded.
                if (resGender != null && !"".equals(resGender)) {
                    // For example, resName "cat", version "3" and gender "f" give
                    // "cat_3_f_android"; the local file name below is the last URL segment plus
                    // ".zip", so "cat_3_f_android.zip".
                    String suffix = data.getResName() + "_" + data.getResVersion() + "_" + resGender + "_android";
                    final String url = "https://files.example/srcfile/" + suffix;
                    String filePath = PATH + "/download/";
                    Logger.d("==threater== 下载的url=" + url);
                    String downloadURL = url.substring(url.lastIndexOf("/") + 1) + ".zip";
                    File newfile = new File(filePath, downloadURL);
                    // Deletes any existing file with the same name before downloading so no stale
                    // copy stays under that name.
                    if (newfile.exists()) {
                        AbFileUtil.deleteFile(newfile.getAbsolutePath());
                    }
                    // Blocks until the transfer ends; the progress listener may be called off the
                    // main thread, so progress goes through the Handler instead of touching views
                    // here.
                    String downloadPath = util.downloadAddedZipWithSuffix(url, filePath, value -> {
                        Logger.d("==threater== 进度更新");
                        final Message msg1 = handler.obtainMessage();
                        msg1.arg1 = (int) value;
                        msg1.what = 1;
                        handler.sendMessage(msg1);
                    });
                    // Status becomes 1 once a file exists at the returned path and 2 after
                    // unzipping; each is saved at once, so a failed unzip leaves the entity stored
                    // with status 1.
                    if (downloadPath != null) {
                        File file = new File(downloadPath);
                        if (file.exists()) {
                            data.setStatus(1);//下载完成
                            data.setLocalPath(url);//下载的地址
                            boomojiBox.put(data);
                            Logger.d("==threater==  下载完成 " + url);
                            // onNext delivers the entity only when unzipping returns a path. That
                            // path becomes localZipPath, which the list screen and initView check
                            // to decide whether a download is needed.
                            String unzipPath = util.unzipFile(downloadPath, PATH + "unzip/");
                            if (unzipPath != null) {
                                data.setStatus(2);//解压完成
                                data.setLocalZipPath(unzipPath);
                                boomojiBox.put(data);
                                e.onNext(data);
                                e.onComplete();
                            } else {
                                e.onError(new IllegalArgumentException("解压失败"));
                            }
                        } else {
                            e.onError(new IllegalArgumentException("==threater== 下载失败"));
                        }
                    } else {
                        e.onError(new IllegalArgumentException("==threater== 下载失败"));
                    }
                } else {
                    Logger.d("==threater== 下载文件出错 ，性别不详");
                }
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data1 -> {
                    Logger.d("==threater== 下载成功");
                    LogUtil.e("VrFilmModel download done" + Thread.currentThread().getName());
                    Intent intent = new Intent(activity.mContext, BoomojiVirfilmActivity.class);
                    intent.putExtra("filmdata", data);
                    intent.putExtra("filmtype", theaterType);
                    intentTo(intent);
                    finish();
                }, e -> {
                    Logger.d("==threater== 下载失败");
                    e.printStackTrace();
                })
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending download subscriptions before the activity is torn down.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @OnClick(R.id.nac_btn_back)
    public void onViewClicked() {
        finish();
    }
}
