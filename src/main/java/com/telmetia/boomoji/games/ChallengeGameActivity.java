/*
 * Hosts one web-based mini game: it fetches the game's metadata, makes sure two zip bundles (the
 * H5 page and a render bundle) are present locally with matching MD5 digests, and opens the page
 * in a bridged WebView once both are ready. A shared Unity player is embedded beside it and
 * renders avatar pictures when the page asks through the JavaScript bridge. Bridge requests
 * (share, vibrate, ad, render, friends) are answered through CompletionHandler replies, some of
 * them deferred until another screen or task finishes. The isOnClose flag gates most of these
 * entry points, and every close path ends in the same teardown runnable.
 */
package com.telmetia.boomoji.games;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.advertisement.vungleClass;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.coins.tiger.service.PayServer;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.game.model.TabGameModel;
import com.telmetia.boomoji.discover.game.server.GameTabService;
import com.telmetia.boomoji.games.api.ChallangeGameApi;
import com.telmetia.boomoji.games.down.DownLoaderTask;
import com.telmetia.boomoji.games.model.AcceptUnityModel;
import com.telmetia.boomoji.games.model.ConfigModel;
import com.telmetia.boomoji.games.model.DrawModel;
import com.telmetia.boomoji.games.utils.BooMoijWebChromeClientUtil;
import com.telmetia.boomoji.games.utils.DataUtil;
import com.telmetia.boomoji.games.utils.FileUtil;
import com.telmetia.boomoji.games.utils.PathUtil;
import com.telmetia.boomoji.games.utils.VibrateUtil;
import com.telmetia.boomoji.games.widget.ProgressView;
import com.telmetia.boomoji.home.homeunity.homecamera.BoomojiSharePhotoActivity;
import com.telmetia.boomoji.manager.BundlePathManager;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.manager.taskmanager.BoomojiTaskManager;
import com.telmetia.boomoji.unity.BooMojiUnityPlus;
import com.telmetia.boomoji.unity.MyUnityPlayer;
import com.telmetia.boomoji.unity.unityclass;
import com.telmetia.boomoji.unity.unitysticker;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.fileutils.DigestUtils;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Receives progress and result callbacks from the H5 download task and calls from the page through
 * ChallangeGameApi; the render bundle's download uses its own anonymous listener instead.
 */
public class ChallengeGameActivity extends BaseActivityLogin implements DownLoaderTask.ExtractorProgressToSuccess, ChallangeGameApi.ChallangeGameCallBack {
    @BindView(R.id.dwebview)
    MyDWebView dwebview;
    @BindView(R.id.fl_unitylay)
    RelativeLayout flUnitylay;
    @BindView(R.id.spv)
    ProgressView spv;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.ll_layout)
    ConstraintLayout llLayout;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.nativeIcon)
    LinearLayout nativeIcon;
    @BindView(R.id.iv_close_1)
    ImageView ivClose1;
    @BindView(R.id.nativeIcon_1)
    LinearLayout nativeIcon1;
    /**
     * Local directories for the H5 bundle (pathfile) and the render bundle (bdpath), each derived
     * from the game id and that bundle's MD5, so a new digest gets a new directory.
     */
    private String pathfile;
    private String bdpath;
    private DownLoaderTask downLoaderTask = null;
    private DownLoaderTask dBdownLoaderTask = null;
    private String sourceMd5;
    private String sourceZip;
    private String bdMd5;
    private String bdZip;
    /**
     * Both flags must be true before the page loads; whichever download finishes second calls
     * loadH5Url, so the order of completion does not matter.
     */
    private boolean isDbDownSuccess = false;
    private boolean isH5DownSuccess = false;
    private String gameId;
    private String gameicon;
    private String gameName;

    private MyUnityPlayer mUnityPlayer;
    /**
     * The one pending render reply; it is completed exactly once, by the task listener or by the
     * countdown, and then set to null so the other path skips it.
     */
    private CompletionHandler unityHandler;

    /**
     * Kept so the loading overlay callback can later read the game's orientation flag.
     */
    private TabGameModel mTabGameModel;

    /**
     * Timeout runnable posted 30 s after an H5 download starts; it is removed when the H5 download
     * succeeds or when the screen closes.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            onTimeOut();
        }
    };

    /**
     * Fake progress animation: it adds 2 every 20 ms and stops when the bar reads exactly 94.
     * Starting from 0, it takes 47 ticks, about 0.94 s, to reach 94.
     */
    Runnable progressTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (spv.getCurrentPregress() == 94) {
                handler.removeCallbacks(progressTickRunnable);
            } else {
                handler.postDelayed(progressTickRunnable, 20);
                spv.setPregress(spv.getCurrentPregress() + 2);
            }
        }
    };
    /**
     * Created during construction on the main thread, so every post below runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Shared teardown for every close path: it cancels the timeout, stops GIF recording and queued
     * tasks, and destroys the WebView. It then reloads the user's own avatar data into Unity and
     * switches it back to the "MyHome" scene before finishing the activity.
     */
    Runnable runn = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(run);
            stopDoubleGifRecorder();
            BoomojiTaskManager.getInstance().clearAllTask();
            destroyWebView();
            BundlePathManager bundlePathManager = new BundlePathManager();
            String userInfoPathNew = bundlePathManager.getuserInfoPathNew();
            unitysticker.getInstance().SetMeJson(userInfoPathNew);
            unityclass.getMunityclass().CharacterIsChange();
            unityclass.getMunityclass().SetLoadScene("MyHome");
            closeActivity();
        }
    };
    /**
     * Reply for a share request, completed when the share screen returns with request code 10010.
     */
    private CompletionHandler shareHandler;
    /**
     * Set once a close starts, so repeated close taps, late errors and late bridge calls are
     * ignored.
     */
    private boolean isOnClose = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_game);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        DipperStatisticsHelper.eventEnterGame();
        gameId = getIntent().getStringExtra("gameid");
        gameicon = getIntent().getStringExtra("gameicon");
        gameName = getIntent().getStringExtra("gameName");

        // Appends a fixed tag to the WebView's default user agent, so the page can recognise that
        // it is running inside this app.
        String userAgent = dwebview.getSettings().getUserAgentString();
        Log.e("devuser-->", userAgent + " #HOO#/1.0.2lenssuport");
        dwebview.getSettings().setUserAgentString(userAgent + " #HOO#/1.0.2lenssuport");
        // Runs with the intent's icon and name, before the metadata request can replace them.
        initView();
        isOnClose = false;
        isDbDownSuccess = false;
        isH5DownSuccess = false;
        getGameData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Unity view is re-attached on every resume because the player is a shared instance
        // that another screen may hold.
        initUnity();
        mUnityPlayer.resume();
    }

    private void getGameData() {
        GameTabService gameTabService = new GameTabService();
        // Loads the game record off the main thread, then on the main thread fills in the URLs,
        // digests and directories. Both download checks start only after that.
        gameTabService.getGameData(gameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TabGameModel>() {
            @Override
            public void accept(TabGameModel tabGameModel) throws Exception {
                ChallengeGameActivity.this.mTabGameModel = tabGameModel;
                sourceMd5 = tabGameModel.getH5_md5();
                sourceZip = tabGameModel.getH5Zip();
                bdMd5 = tabGameModel.getBd_md5();
                bdZip = tabGameModel.getBdZip();
                // For example, a changed bd_md5 gives a different bdpath, so stale files are never
                // compared against the new digest.
                bdpath = PathUtil.getBooMojiGameUrl(gameId, bdMd5);
                pathfile = PathUtil.getBooMojiGameUrl(gameId, sourceMd5);
                gameicon = tabGameModel.getCircleIcon();
                gameName = tabGameModel.getGameName();
                downBd();
                downLoadZip();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("devuser-->gameData error=" + throwable);
                // On failure the screen closes at once instead of after the 2 s used by the close
                // buttons; the guard keeps a second close from running.
                if (isOnClose) {
                    return;
                }
                isOnClose = true;
                // A static flag shared with GameStickerTask, set so running sticker work can see
                // that the screen is going away.
                GameStickerTask.isCloseActivity = true;
                handler.post(runn);
            }
        });

    }


    /**
     * 初始化Unity视图
     */
    private void initUnity() {
        initGreetingCallback();
        mUnityPlayer = MyUnityPlayer.getInstance(this);
        flUnitylay.removeAllViews();
        if (mUnityPlayer != null) {
            // A View can have only one parent, so the shared player is removed from its old
            // container before being added here.
            ViewGroup vg = ((ViewGroup) mUnityPlayer.getParent());
            if (vg != null) {
                vg.removeView(mUnityPlayer);
            }
        }
        flUnitylay.addView(mUnityPlayer);
        // Switches Unity to the "Home" scene; the teardown later switches it back to "MyHome".
        unityclass.getMunityclass().SetLoadScene("Home");
        mUnityPlayer.requestFocus();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        llLayout.setVisibility(View.VISIBLE);
        nativeIcon.setVisibility(View.VISIBLE);
        Glide.with(this).load(gameicon)
                .transform(new GlideCircleTransform(this, 1, this.getResources().getColor(R.color.white))).error(R.drawable.minisite_no_message).placeholder(R.drawable.minisite_no_message).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(avatar);
        username.setText(gameName);

    }


    /**
     * Exactly one of the two close-button bars is visible: nativeIcon1 in landscape, nativeIcon
     * otherwise.
     */
    private void showShareView(boolean isfullScreen) {
        if (isfullScreen) {
            nativeIcon1.setVisibility(View.VISIBLE);
            nativeIcon.setVisibility(View.GONE);

        } else {
            nativeIcon.setVisibility(View.VISIBLE);
            nativeIcon1.setVisibility(View.GONE);
        }

    }

    /**
     * 判断h5是否存在
     */
    private void downLoadZip() {
        // Decides whether the H5 bundle must be fetched. A missing directory, an empty directory,
        // a path that is not a directory, a wrong digest or a missing index.html all start a
        // download. Only a zip whose MD5 matches sourceMd5, next to an extracted index.html,
        // counts as ready.
        File file = new File(pathfile);
        if (!file.exists()) {
            file.mkdirs();
            setDownH5();
        } else if (file.exists() && file.isDirectory()) {
            if (file.list().length == 0) {
                setDownH5();
                // The timeout is armed only on the empty-directory and non-directory paths, not
                // when the directory was just created.
                handler.postDelayed(run, 30000);
            } else {
                URL url = null;
                try {
                    url = new URL(sourceZip);
                    // The zip's local name is the last segment of the URL path; a URL whose path
                    // is /games/a.zip is saved as a.zip in pathfile.
                    String fileName = new File(url.getFile()).getName();
                    File saveFile = new File(pathfile + "/" + fileName);
                    String md5 = saveFile.exists() ? DigestUtils.getFileMD5String(saveFile) : null;
                    if (md5 != null && md5.equals(sourceMd5)) {
                        // A cached bundle reports no download progress, so the fake animation is
                        // started instead, unless something already moved the bar.
                        if (spv.getCurrentPregress() == 0) {
                            handler.postDelayed(progressTickRunnable, 20);
                        }
                        LogUtil.e("devuser-->h5下载成功");
                        isH5DownSuccess = true;
                        if (new File(pathfile + "h5/index.html").exists()) {
                            // If the render bundle is not done yet, its success callback will load
                            // the page later.
                            if (isDbDownSuccess) {
                                loadH5Url(pathfile + "h5/index.html");
                            }
                        } else {
                            // The digest matched but the extracted page is missing, so the bundle
                            // is fetched again.
                            file.delete();
                            setDownH5();
                        }


                    } else {
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }
                        setDownH5();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } else {
            LogUtil.e("devuser-->h5开始下载");
            setDownH5();
            handler.postDelayed(run, 30000);
        }
    }


    /**
     * 下载h5
     */
    private void setDownH5() {
        File file = new File(pathfile);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The activity is both the context and the progress listener, so its setProgressMaxLength,
        // setCurrentProgress, setDownLoadSuccess and onDownFaile receive this task's events.
        downLoaderTask = new DownLoaderTask(sourceZip, pathfile, sourceMd5, this);
        downLoaderTask.setProgressCallBack(this);
        // A fresh pool per download; shutdown lets the submitted task finish while refusing new
        // work, so the pool's threads end afterwards.
        ExecutorService exec = Executors.newFixedThreadPool(3);
        downLoaderTask.executeOnExecutor(exec);
        exec.shutdown();
    }

    /**
     * 下载bd
     */
    private void downBd() {
        // Same readiness check for the render bundle, without a timeout or progress animation: a
        // missing or empty directory, a missing zip or a wrong MD5 means downloading again.
        File file = new File(bdpath);
        if (!file.exists()) {
            file.mkdirs();
            setDownLoaderTask();
        } else if (file.exists() && file.isDirectory()) {
            if (file.list().length == 0) {
                setDownLoaderTask();
            } else {
                URL url = null;
                try {
                    url = new URL(bdZip);
                    String fileName = new File(url.getFile()).getName();
                    File saveFile = new File(bdpath + "/" + fileName);
                    if (!saveFile.exists()) {
                        setDownLoaderTask();

                    } else {
                        String md5 = DigestUtils.getFileMD5String(saveFile);
                        // A matching digest alone marks the render bundle ready; its extracted
                        // contents are not checked.
                        if (md5.equals(bdMd5)) {
                            isDbDownSuccess = true;
                            LogUtil.e("devuser-->build下载成功");
                            if (isH5DownSuccess) {
                                LogUtil.e("devuser-->build加载");
                                loadH5Url(pathfile + "h5/index.html");
                            }
                        } else {
                            if (saveFile.exists()) {
                                saveFile.delete();
                            }
                            setDownLoaderTask();
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        } else {
            setDownLoaderTask();
        }
    }

    private void setDownLoaderTask() {
        // This task reports to its own listener, so its progress only goes to the log and never
        // moves the visible progress bar.
        dBdownLoaderTask = new DownLoaderTask(bdZip, bdpath, bdMd5, this);
        ExecutorService exec = Executors.newFixedThreadPool(3);
        dBdownLoaderTask.setProgressCallBack(new DownLoaderTask.ExtractorProgressToSuccess() {
            @Override
            public void setProgressMaxLength(int progress) {
                LogUtil.e("devuser-->db下载最多=" + progress);

            }

            @Override
            public void setCurrentProgress(int progress) {
                LogUtil.e("devuser-->db下载=" + progress);

            }

            // Runs the same join as the H5 success path, loading the page only when the H5 bundle
            // is also ready.
            @Override
            public void setDownLoadSuccess(String url) {
                isDbDownSuccess = true;
                LogUtil.e("devuser-->db下载成功");
                if (isH5DownSuccess) {
                    LogUtil.e("devuser-->db加载");
                    loadH5Url(pathfile + "h5/index.html");
                }
            }

            @Override
            public void onDownFaile() {
                LogUtil.e("devuser-->db下载失败");
                // Removes the render bundle directory so the next visit starts a fresh download.
                File file = new File(bdpath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
        dBdownLoaderTask.executeOnExecutor(exec);
        exec.shutdown();

    }

    private void loadH5Url(String url) {
        // Starts the fake progress immediately (delay 0) if nothing has moved the bar yet.
        if (spv.getCurrentPregress() == 0) {
            handler.postDelayed(progressTickRunnable, 0);
        }
        GameStickerTask.isCloseActivity = false;
        //登录用户变化时清除webview存储
        if (!PreferenceManager.getInstance().getRegisterBooId().equals(BooMojiApplication.getLocalData().getString(Constant.GET_GAME_USER))) {
            WebStorage.getInstance().deleteAllData();
            BooMojiApplication.getLocalData().setString(Constant.GET_GAME_USER, PreferenceManager.getInstance().getRegisterBooId());
        }
        LogUtil.e("devuser-->url=" + url);
        try {
            // Returning here skips the chrome client setup below as well, since no finally block
            // follows.
            if (dwebview == null)
                return;
            //可读取文件
            dwebview.getSettings().setAllowFileAccess(true);
            //可执行js代码
            dwebview.getSettings().setJavaScriptEnabled(true);
            //允许URL以“file：//”开头的文件，以便访问同一方案中的其他资源。
            dwebview.getSettings().setAllowFileAccessFromFileURLs(true);
            code.setVisibility(View.GONE);
            dwebview.getSettings().setAllowContentAccess(true);
            //允许JavaScript执行的WebView的file://网址代替加载其他文件://网址的内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Method m = dwebview.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (m != null) {
                    m.invoke(dwebview.getSettings(), true);
                }
            }
            // A new bridge object per load, registered without a namespace; its callback is set
            // before loadUrl, so calls from the page reach this activity.
            ChallangeGameApi challangeGameApi = new ChallangeGameApi();
            dwebview.addJavascriptObject(challangeGameApi, null);
            challangeGameApi.setChallangeGameCallBack(ChallengeGameActivity.this);
            dwebview.loadUrl("file://" + url);


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //设置WebChromeClient
        BooMoijWebChromeClientUtil booMoijWebChromeClientUtil = new BooMoijWebChromeClientUtil(dwebview, this);
        booMoijWebChromeClientUtil.setWebChromeClient();
        booMoijWebChromeClientUtil.setDissLoading(new DissLoading() {
            @Override
            public void onDissLoading() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llLayout.setVisibility(View.GONE);
                        // is_landscape equal to "1" selects the landscape close bar; any other
                        // value, including null, selects the portrait one.
                        if ("1".equals(ChallengeGameActivity.this.mTabGameModel.getIs_landscape())) {
                            showShareView(true);
                        } else {
                            showShareView(false);
                        }
                    }
                }, 1000);
            }
        });

    }

    /**
     * Callback from the chrome client helper, fired when the page's loading indicator should go
     * away.
     */
    public interface DissLoading {
        void onDissLoading();
    }

    /**
     * Maximum and current progress from the H5 download task go straight to the progress bar.
     */
    @Override
    public void setProgressMaxLength(int progress) {
        spv.setMaxProgress(progress);
    }

    @Override
    public void setCurrentProgress(final int progress) {
        LogUtil.e("devuser-->h5当前=" + progress);
        spv.setPregress(progress);

    }

    /**
     * The H5 task hands back the page location it extracted; it is loaded only if the render
     * bundle is ready, otherwise the render bundle's success path loads pathfile +
     * "h5/index.html".
     */
    @Override
    public void setDownLoadSuccess(String url) {
        LogUtil.e("devuser-->h5下载成功");
        // The download finished, so the 30 s timeout is cancelled.
        handler.removeCallbacks(run);
        isH5DownSuccess = true;
        if (isDbDownSuccess) {
            loadH5Url(url);
        }
    }

    private void onTimeOut() {
    }

    @Override
    public void onDownFaile() {
        LogUtil.e("devuser-->h5下载失败");
        // Removes the H5 directory so the next visit's readiness check starts over.
        File file = new File(pathfile);
        if (file.exists()) {
            file.delete();
        }
    }


    public void showLoading(SimpleDraweeView imageView) {
        Uri uri = null;
        try {
            uri = Uri.parse("res://" + this.getPackageName() + "/" + R.drawable.challenge_game_loading);
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().
                    setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build()).
                    setAutoPlayAnimations(true).
                    build();
            imageView.setController(draweeController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void gameShare(Object data, CompletionHandler handler) {
        // Ignored while closing; otherwise the reply is held until the share screen returns.
        if (isOnClose) {
            return;
        }
        DipperStatisticsHelper.eventGameShare();
        shareHandler = handler;
        JSONObject jsonObject = (JSONObject) data;
        try {
            String base64Str = jsonObject.getString("image");
            String fileName = System.currentTimeMillis() + ".png";
            // The data-URL header is removed with replaceAll, leaving only the base64 payload to
            // decode into a PNG. The file is named by the current time in milliseconds.
            String regex = "data:image/png;base64,";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(base64Str);
            String newHeader = "";
            String pureBase64 = matcher.replaceAll(newHeader).trim();

            File bmPath = new File(PathUtil.getBooMojiPictureUrl());
            if (!bmPath.exists()) {
                bmPath.mkdirs();
            }
            FileUtil.base64ToFile(pureBase64, PathUtil.getBooMojiPictureUrl() + fileName);
            Intent intent = new Intent(ChallengeGameActivity.this, BoomojiSharePhotoActivity.class);
            intent.putExtra(BoomojiSharePhotoActivity.MEDIA_PATH, PathUtil.getBooMojiPictureUrl() + fileName);
            // Request code 10010 is matched in onActivityResult, which completes the held share
            // reply.
            startActivityForResult(intent, 10010);
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viberate(Object data, CompletionHandler handler) {
        if (isOnClose) {
            return;
        }
        try {
            String type = ((JSONObject) data).getString("type");
            // "Long" gives a 400 ms vibration; any other type, or a missing type through the catch
            // below, gives 30 ms.
            if ("Long".equals(type)) {
                VibrateUtil.vibrate(this, 400);
            } else {
                VibrateUtil.vibrate(this, 30);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            VibrateUtil.vibrate(this, 30);
        }

        try {
            // org.json accepts unquoted keys and values, so this parses to {"status":"viberated"}.
            handler.complete(new JSONObject("{status: viberated}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adPlay(Object data, final CompletionHandler handler) {
        if (isOnClose) {
            return;
        }
        Log.d("devuser-->", "调近来了剩下的就是我得了");
        // The ad is started on the UI thread because bridge calls can arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vungleClass.newInstance(BooMojiApplication.mContext).PlayVungle(new vungleClass.IvungleClassChangedListener() {
                    @Override
                    public void initSDK(boolean b, String e) {
                        Log.d("devuser-->", "initSDK" + e);


                        // A failed init or load only shows a toast; the reply is completed only in
                        // playadend.
                        if (!b) {
                            ToastUtil.showFailToast(ChallengeGameActivity.this, getString(R.string.s_fail_load_ad));
                        }

                    }

                    @Override
                    public void loadad(boolean b, String e) {
                        Log.d("devuser-->", "loadad" + e);
                        if (!b) {
                            ToastUtil.showFailToast(ChallengeGameActivity.this, getString(R.string.s_fail_load_ad));
                        }
                    }

                    @Override
                    public void playadend(boolean isover) {
                        try {
                            // A finished ad logs "0" and replies {"status":"played"}; a skipped
                            // one logs "1" and replies {"status":"cancled"}.
                            if (isover) {
                                DipperStatisticsHelper.eventGamePlayAd("0");
                                handler.complete(new JSONObject("{status: played}"));
                            } else {
                                DipperStatisticsHelper.eventGamePlayAd("1");
                                handler.complete(new JSONObject("{status: cancled}"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void playadstart() {

                    }
                });
            }
        });

    }

    @Override
    public void renderImage(JSONObject data, final CompletionHandler handler) {
        if (isOnClose) {
            return;
        }
        // Only one render reply is held; a second request before the first finishes replaces it.
        unityHandler = handler;

        Log.e("renderImage", "renderImage");
        String json = String.valueOf(data);
        Gson gson = new GsonBuilder().create();
        Type type = new TypeToken<AcceptUnityModel>() {
        }.getType();
        // The bridge's JSON is turned back into a string and mapped onto AcceptUnityModel with
        // Gson.
        final AcceptUnityModel model = gson.fromJson(json, type);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUnityData(model);
            }
        });
    }

    @Override
    public void gameFriends(Object arg1, final CompletionHandler handler) {
        if (isOnClose) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies with the friends' ids under "booids"; two friends give
                // {"booids":["<id1>","<id2>"]}.
                List<String> friendLists = DataUtil.getFriendBooId();
                Map resultMap = new HashMap();
                resultMap.put("booids", friendLists);
                Gson gson = new Gson();
                try {
                    JSONObject friendData = new JSONObject(gson.toJson(resultMap));
                    handler.complete(friendData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.iv_close_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_close_1:
                // Both close buttons share this path; after the first tap, later taps are ignored.
                if (isOnClose) {
                    return;
                }
                isOnClose = true;
                GameStickerTask.isCloseActivity = true;
                // Teardown waits 2 s while the coin balance is refreshed in parallel.
                handler.postDelayed(runn, 2000);
                getCoins();
                break;
        }
    }

    public void destroyWebView() {
        if (dwebview != null) {
            // The WebView is detached from its parent first, then stopped, has JavaScript turned
            // off, is cleared and destroyed.
            ViewParent parent = dwebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(dwebview);
            }
            dwebview.stopLoading();
            dwebview.getSettings().setJavaScriptEnabled(false);
            dwebview.clearHistory();
            dwebview.clearView();
            dwebview.removeAllViews();
            dwebview.clearCache(true);
            // Any error from destroy is swallowed, and the field is then left non-null.
            try {
                dwebview.destroy();
                dwebview = null;
            } catch (Throwable ex) {
            }
        }

    }

    private void getCoins() {
        PayServer payServer = new PayServer();
        payServer.getCoin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void accept(com.alibaba.fastjson.JSONObject jsonObject) throws Exception {
                // Only a response with code 200 updates the locally cached balance under
                // "userboocoins"; other codes and errors leave the cached value unchanged.
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    com.alibaba.fastjson.JSONObject dataObj = jsonObject.getJSONObject("data");
                    Long userboocoins = dataObj.getLong("coins");
                    BooMojiApplication.getLocalData().setLong("userboocoins", userboocoins);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010 && shareHandler != null) {
            Map resultMap = new HashMap();
            resultMap.put("status", "shared");
            JSONObject shareData = new JSONObject(resultMap);
            shareHandler.complete(shareData);
        }

    }

    /**
     * 按模型列表生成图片
     */
    private void createPic(final List<DrawModel> drawModels) {
        //先取消所有任务
        BoomojiTaskManager.getInstance().clearAllTask();
        // Queued tasks were cleared first, so only this batch runs. The listener is attached
        // before the close check, but the task is queued only if the screen is not closing.
        GameStickerTask gameStickerTask = new GameStickerTask(drawModels);
        gameStickerTask.addTaskFinishListener(new GameStickerTask.TaskFinishListener() {
            @Override
            public void onFinish(List<DrawModel> drawModels) {
                try {
                    Gson gson = new Gson();
                    Map resultMap = new HashMap();
                    resultMap.put("data", drawModels);
                    // The countdown is stopped before replying, so it cannot send a second, error
                    // reply later.
                    disposeMatchCountDown();
                    if (unityHandler != null) {
                        unityHandler.complete(new JSONObject(gson.toJson(resultMap)));
                        unityHandler = null;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
                try {
                    disposeMatchCountDown();
                    if (unityHandler != null) {
                        // On failure the page receives {"err":{"code":1,"desc":"renderimage
                        // error"}}, the same body the countdown sends.
                        unityHandler.complete(new JSONObject("{\"err\":{\"code\":1,\"desc\":\"renderimage error\"}}"));
                        unityHandler = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        if (isOnClose) {
            return;
        }
        BoomojiTaskManager.getInstance().addTask(gameStickerTask);
    }

    /**
     * stop录制gif
     */
    private void stopDoubleGifRecorder() {
        // Stops the GIF recording in Unity and empties the task queue, so no render work keeps
        // running.
        unityclass.getMunityclass().stopRecordingGif();
        BoomojiTaskManager.getInstance().clearAllTask();
    }

    private void setUnityData(AcceptUnityModel model) {
        // Loads the robot configs for this game from the render bundle, keyed by game id and
        // render bundle digest.
        List<ConfigModel> outconfiglist = FileUtil.getRobotInfModel(gameId, bdMd5);
        final List<DrawModel> mDrawModelList = new ArrayList<>();
        for (int i = 0; i < model.getData().size(); i++) {
            DrawModel drawModel1 = new DrawModel();
            // Gender "2" uses the f config folder; "1", any other value or null uses m.
            if ("1".equals(model.getData().get(i).getGender())) {
                drawModel1.setFilePath(bdpath + "config/and/m/");
            } else if ("2".equals(model.getData().get(i).getGender())) {
                drawModel1.setFilePath(bdpath + "config/and/f/");
            } else {
                drawModel1.setFilePath(bdpath + "config/and/m/");
            }
            drawModel1.setBooId(model.getData().get(i).getBooid());
            // Each person's pictures are written inside the H5 directory, under
            // h5/drowpicture/<booid>/, so the page can reach them by relative path.
            drawModel1.setSavePath(pathfile + "h5/drowpicture/" + model.getData().get(i).getBooid() + "/");

            // For each requested type, the first config whose numeric type matches it as a string
            // is added. Requesting ["3","7"] with configs of types 3 and 5 adds only config 3; a
            // repeated type adds the same config twice.
            for (int j = 0; j < model.getData().get(i).getType().size(); j++) {
                for (int k = 0; k < outconfiglist.size(); k++) {
                    if (model.getData().get(i).getType().get(j).equals(outconfiglist.get(k).getType() + "")) {
                        drawModel1.getModel().add(outconfiglist.get(k));
                        break;
                    }
                }
            }
            mDrawModelList.add(drawModel1);
        }
        // After a 1 s delay rendering starts, and a 30 s countdown begins in which the render must
        // reply.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                createPic(mDrawModelList);
                matchCountDown(30);
            }
        }, 1000L);
    }


    /**
     * The back button does nothing; the screen closes only through the close buttons or the
     * metadata error.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * mUnityPlayer is set in onResume; memory, configuration and focus events are forwarded to it.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running-memory level is forwarded; other trim levels are ignored.
        if (level == android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            //进程在前台运行，但是系统可用内存处于一个特别低的水平，这个和未运行的进程是被回收的第一批对象
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    /**
     * The listener only logs scene loads; the greeting-finished event is ignored.
     */
    private void initGreetingCallback() {
        BooMojiUnityPlus.getInstance().addgreetingFrendsChangedListener(new BooMojiUnityPlus.IgreetingFriendsChangedListener() {
            @Override
            public void loadSceneAssetsComplete(String sceneName) {
                Log.e("currentScene", "currentScene:" + sceneName);
            }

            @Override
            public void GreetPlayFinish(String result) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GIF recording and queued render tasks stop whenever the screen leaves the foreground,
        // and the Unity player is paused.
        stopDoubleGifRecorder();

        BoomojiTaskManager.getInstance().clearAllTask();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post (timeout, progress ticks, delayed teardown, delayed render) so
        // none runs after destruction.
        handler.removeCallbacksAndMessages(null);
        disposeMatchCountDown();
        Log.e("renderImage", "renderImage1");

    }

    /**
     * The single running render countdown, or null when none is running.
     */
    private Disposable mDisposable;

    /**
     * A new countdown replaces any earlier one. It emits delay+1 values: with delay 30, ticks 0 to
     * 30 arrive once a second and map to 30, 29 and so on down to 0.
     */
    public void matchCountDown(final long delay) {
        disposeMatchCountDown();
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(delay + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return delay - aLong;
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The value 1 arrives at tick 29, about 30 s after the start; if the
                        // render has not replied by then, recording is stopped and the error reply
                        // is sent.
                        if (aLong.longValue() == 1) {
                            if (unityHandler != null) {
                                stopDoubleGifRecorder();
                                unityHandler.complete(new JSONObject("{\"err\":{\"code\":1,\"desc\":\"renderimage error\"}}"));
                                unityHandler = null;
                            }
                        }
                    }
                });
    }

    /**
     * Disposing stops further ticks; clearing the field lets the next check see that no countdown
     * is running.
     */
    private void disposeMatchCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

}
