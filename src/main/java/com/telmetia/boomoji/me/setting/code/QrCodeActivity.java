/*
 * Runs a camera QR scanner screen that also displays the signed-in user's own code with their
 * avatar. Camera start-up is spread over onResume, the surface callbacks and permission events:
 * the surface view is inflated from a stub on the first resume, the camera driver opens only once
 * a surface exists, and a CaptureActivityHandler is then created to drive decoding. Decoded text
 * comes back through handleDecode, which routes it by prefix to the user-page, game or dialog
 * handlers and restarts the preview five seconds later. The user's own code is built from the
 * stored id and name on an io thread and drawn on the main thread.
 */
package com.telmetia.boomoji.me.setting.code;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.friendhome.FriendHomeBean;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.OpenType;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.app.appupdata.AppUpdate;
import com.telmetia.boomoji.app.appupdata.InterfaceManagement;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.me.setting.camera.CameraManager;
import com.telmetia.boomoji.me.setting.code.album.BooAlbumActivity;
import com.telmetia.boomoji.me.setting.code.view.QrCodeFinderView;
import com.telmetia.boomoji.me.setting.decode.CaptureActivityHandler;
import com.telmetia.boomoji.me.setting.dialog.DownLoadDialog;
import com.telmetia.boomoji.me.setting.util.DisplayUtil;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.telmetia.boomoji.me.setting.util.GlideCircleTransformWithBorder;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;
import com.telmetia.boomoji.me.setting.zxing.decoding.InactivityTimer;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.widget.generalview.ZoomImageView;
import com.bumptech.glide.Glide;
import com.google.zxing.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeActivity extends BaseActivityLogin implements SurfaceHolder.Callback,View.OnClickListener {

    @BindView(R.id.qr_code_view_stub)
    ViewStub mSurfaceViewStub;
    @BindView(R.id.viewfinder_view)
    QrCodeFinderView mQrCodeFinderView;
    @BindView(R.id.button_video)
    ZoomImageView buttonVideo;
    @BindView(R.id.button_back)
    ZoomImageView buttonBack;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    private static final String TAG = "QrCodeActivity";

    private CaptureActivityHandler mCaptureActivityHandler;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; initCamera() reads it so the driver
     * is opened only against a live surface, and surfaceCreated opens it otherwise.
     */
    private boolean mHasSurface;
    private InactivityTimer mInactivityTimer;

    private String avatarUrl;
    /**
     * Created on the main thread in onCreate; its only use is posting the delayed preview restart
     * after each decode.
     */
    private Handler mHandler;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    private boolean hasPremission;


    private boolean isonclick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        setSwipeBackEnable(false);
        ButterKnife.bind(this);
        avatarUrl = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
        mHandler = new Handler();
        initView();
        initData();
        // The user's own code needs no camera, so it is drawn before the permission check.
        showQRcode();
        // When permission is missing, the answer arrives later as a PermissionEvent, handled in
        // setPermissionEvent once onResume has registered this activity with EventBus.
        if (!PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.CAMERA))
            PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.CAMERA, true);
    }

    private void initView() {
        // getNotchHeight returns the top inset in pixels, and it is used as the top margin of both
        // buttons so they stay clear of the cutout.
        if (getNotchHeight(this) > 0) {
            ConstraintLayout.LayoutParams layoutParamsButton = (ConstraintLayout.LayoutParams) buttonBack.getLayoutParams();
            layoutParamsButton.setMargins(0, getNotchHeight(this), 0, 0);
            buttonBack.setLayoutParams(layoutParamsButton);

            ConstraintLayout.LayoutParams layoutParamsVideo = (ConstraintLayout.LayoutParams) buttonVideo.getLayoutParams();
            layoutParamsVideo.setMargins(0, getNotchHeight(this), 0, 0);
            buttonVideo.setLayoutParams(layoutParamsVideo);
        }
        buttonVideo.setClickListener(new ZoomImageView.ClickListener() {
            @Override
            public void onClick() {
                if (!AppUtil.isFastDoubleClick(600))
                    PageJumpUtil.jumpBooAlbumActivity(QrCodeActivity.this);
            }
        });
        buttonBack.setClickListener(new ZoomImageView.ClickListener() {
            @Override
            public void onClick() {
                if (!AppUtil.isFastDoubleClick(600))
                    finish();
            }
        });
    }

    @OnClick({R.id.iv_code, R.id.iv_avatar})
    @Override
    public void onClick(View v) {
        // Both the code image and the avatar reach this method through the generated binding, and
        // both open the same page; a click within 600 ms of the previous one is dropped.
        if (!AppUtil.isFastDoubleClick(600))
            PageJumpUtil.jumpBooCodeActivity(this);
    }

    private void initData() {
        // CameraManager.init runs here so that the CameraManager.get() calls in initCamera and
        // onPause have an instance to return.
        CameraManager.init();
        mInactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On the first resume the surface does not exist yet, so surfaceCreated opens the camera;
        // on later resumes the surface may still be alive and this call reopens it.
        initCamera();
    }

    private void initCamera() {
        // A ViewStub can be inflated only once, so a non-null mSurfaceView marks that this already
        // happened.
        if (mSurfaceView == null) {
            mSurfaceViewStub.setLayoutResource(R.layout.layout_surface_view);
            mSurfaceView = (SurfaceView) mSurfaceViewStub.inflate();
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        if (mHasSurface) {
            initCamera(mSurfaceHolder);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver closes, and it is nulled so
        // initCamera(SurfaceHolder) builds a fresh one on the next resume.
        if (mCaptureActivityHandler != null) {
            try {
                mCaptureActivityHandler.quitSynchronously();
                mCaptureActivityHandler = null;
                CameraManager.get().closeDriver();
            } catch (Exception e) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mInactivityTimer != null) {
            mInactivityTimer.shutdown();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void handleDecode(Result result) {
        mInactivityTimer.onActivity();
        if (EmptyUtil.isEmpty(result)) {
            ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
        } else {
            String resultString = result.getText();
            // There are two prefix sets: when getGoogleVersion is true, the https user page, a
            // rejected link prefix, two game schemes and a catch-all for text starting with "boo"
            // or "Boo"; otherwise only the http user page and the boocn game scheme. The game
            // checks must stay ahead of the "boo" catch-all, which would otherwise capture them.
            if (AppUtil.getGoogleVersion(this)) {
                if (TextUtils.isEmpty(resultString)) {
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
                } else if (resultString.startsWith("https://qr-home.example/user/")){
                    handleResult(resultString);
                } else if(resultString.startsWith("https://link.qr-home.example/")){
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
                } else if (resultString.startsWith("boo://gametest:")) {
                    handleMinisite(resultString);
                } else if (resultString.startsWith("boocn://gametest")) {
                    handlerGame(resultString);
                } else if (resultString.startsWith("boo") || resultString.startsWith("Boo")){
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_update_scan_boocode));
                }else {
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
                }
            } else {
                if (TextUtils.isEmpty(resultString)) {
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
                } else if (resultString.startsWith("http://www.qr-home-cn.example/user/")){
                    handleResult(resultString);
                } else if (resultString.startsWith("boocn://gametest")) {
                    handlerGame(resultString);
                }else {
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
                }
            }
        }
        // If onPause has nulled the handler before this fires, restartPreview does nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartPreview();
            }
        }, 5000);
    }

    /**
     * A false return from openDriver leaves the viewfinder hidden and creates no handler. An
     * IOException closes the screen, while a RuntimeException is only logged, leaving the screen
     * open without a preview.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            if (!CameraManager.get().openDriver(surfaceHolder))
                return;
        } catch (IOException e) {
            finish();
            return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        mQrCodeFinderView.setVisibility(View.VISIBLE);
        // An existing handler is reused, so a second open does not start a second decode loop.
        if (mCaptureActivityHandler == null)
            mCaptureActivityHandler = new CaptureActivityHandler(this);
    }

    private void restartPreview() {
        if (mCaptureActivityHandler != null) {
            try {
                mCaptureActivityHandler.restartPreviewAndDecode();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This guard limits camera start-up to once per surface lifetime, even if the callback
        // repeats.
        if (!mHasSurface) {
            mHasSurface = true;
            // The holder is stored so that initCamera() can reuse it on a later resume.
            this.mSurfaceHolder = holder;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    /**
     * Returns null before the camera has opened and after onPause.
     */
    public Handler getCaptureActivityHandler() {
        return mCaptureActivityHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent event) {
        // In the settings branch, permission is checked again and requested once more if it is
        // still missing. Otherwise a grant starts the camera and a refusal closes the scanner.
        if (event.isSetting()) {
            LogUtil.d(TAG, "PermissionBaseUtil.......onSetting");
            if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.CAMERA)) {
                initCamera();
            } else
                PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.CAMERA, true);
        } else {
            if (event.isGranted()) {
                LogUtil.d(TAG, "PermissionBaseUtil.......onSuccess");
                initCamera();
            } else {
                LogUtil.d(TAG, "PermissionBaseUtil.......onNoGranted");
                finish();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PermissionBaseUtil sees every activity result before the album check below.
        PermissionBaseUtil.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // The album's refusal (no code, or the user's own code) is shown here, where the user lands.
        if (requestCode == BooAlbumActivity.REQUEST_SCAN && data != null && data.getStringExtra(BooAlbumActivity.MESSAGE) != null) {
            ToastUtil.showNoNetworkToast(this, data.getStringExtra(BooAlbumActivity.MESSAGE));
        }
    }

    /**
     * Opens the scanned user's greeting page. The network check comes first. A missing "booid" or
     * "username" key throws JSONException, which shows the not-a-code toast.
     */
    private void handleResult(String resultString) {
        LOGUtils.LOGE("resultString===" + resultString);
        if (!new InterfaceManagement().isNetworkConnected(this)) {
            ToastUtil.showNoNetworkToast(this, getString(R.string.s_common_network_disconnected));
            return;
        }
        if (TextUtils.isEmpty(resultString)) return;
        String replaceAll = "";
        try {
            if (AppUtil.getGoogleVersion(this)) {
                // Stripping the prefix leaves the JSON object that getQRCodeContent appended; for
                // example, prefix + {"booid":"42","username":"ann"} becomes
                // {"booid":"42","username":"ann"}.
                replaceAll = resultString.replaceAll("https://qr-home.example/user/", "");
            } else {
                replaceAll = resultString.replaceAll("http://www.qr-home-cn.example/user/", "");
            }
            JSONObject jsonObject = new JSONObject(replaceAll);
            String booid = jsonObject.getString("booid");
            String username = jsonObject.getString("username");
            // An empty booid gets the same own-code toast as a booid that matches the stored id.
            if (!TextUtils.isEmpty(booid)) {
                if (booid.equals(PreferenceManager.getInstance().getRegisterBooId())) {
                    ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_scan_own_code));
                    return;
                }
                FriendHomeBean bean = new FriendHomeBean();
                bean.setBooid(booid);
                bean.setUsername(username);
                bean.setFriend_type(OpenType.scan_camera);
                bean.setMessageCount(0);
                PageJumpUtil.jumpGreetingShowActivity(this, JSON.toJSONString(bean));
                // The scanner closes after the greeting page opens, so Back does not return here.
                finish();
            } else {
                ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_scan_own_code));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showNoNetworkToast(this, AppUtil.getString(R.string.s_thisnot_bcode));
        }
    }

    /**
     * Shows the dialog in mode 0 when the companion package is absent and in mode 1 when it is
     * installed; the scanned text is not read.
     */
    private void handleAddGroup(String resultString) {
        if (!isAvilible(this, "com.telmetia.boochat")) {
            String txt = getResources().getString(R.string.s_dl_boo_sm);
            DownLoadDialog dialog = DownLoadDialog.newInstance(0);
            dialog.show(getFragmentManager(), "OK");
        } else {
            String txt = getResources().getString(R.string.s_open_boo);
            DownLoadDialog dialog = DownLoadDialog.newInstance(1);
            dialog.show(getFragmentManager(), "OK");

        }
    }

    /**
     * If the companion package is missing, this logs the event and opens the download page,
     * falling back to AppUpdate when no app handles the link. If the package is installed, it sets
     * the stored flag and launches the package for a result with request code 1009.
     */
    public void downOpenBoo() {
        if (!isAvilible(this, "com.telmetia.boochat")) {
            DipperStatisticsHelper.eventDownLoadBoo(Constant.DOWNLOADFROMME);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(Constant.BOOMOJI_BANNER_ME);
            intent.setData(content_url);

            // resolveActivity returns null when no installed app handles the VIEW intent, and
            // startActivity would then throw ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) != null) {//有浏览器
                startActivity(intent);
            } else {
                AppUpdate appUpdate = new AppUpdate(this);
                appUpdate.gobooplay();
            }
        } else {
            PreferenceManager.getInstance().setBoomojiFromBoo(true);
            Intent i = getPackageManager().getLaunchIntentForPackage("com.telmetia.boochat");
            startActivityForResult(i, 1009);
        }

    }

    /**
     * Makes the same dialog choice as handleAddGroup, and likewise never reads the scanned text.
     */
    private void handleMinisite(String resultString) {
        if (!isAvilible(this, "com.telmetia.boochat")) {
            String txt = getResources().getString(R.string.s_dl_boo_sm);
            DownLoadDialog dialog = DownLoadDialog.newInstance(0);
            dialog.show(getFragmentManager(), "OK");
        } else {
            String txt = getResources().getString(R.string.s_open_boo);
            DownLoadDialog dialog = DownLoadDialog.newInstance(1);
            dialog.show(getFragmentManager(), "OK");
        }

    }
    private void handlerGame(String resultString) {
        if (!new InterfaceManagement().isNetworkConnected(this)) {
            ToastUtil.showNoNetworkToast(this, getString(R.string.s_common_network_disconnected));
            return;
        }
        if (TextUtils.isEmpty(resultString)) return;

        String replaceAll = resultString.replaceAll("boocn://gametest:id=", "");
        PageJumpUtil.jumpChallengeGameActivity(this,replaceAll);

    }

    private void showQRcode() {
        // Adding the subscription to compositeDisposable lets it be disposed together with that
        // container.
        compositeDisposable.add(Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            if (emitter.isDisposed())
                return;
            // The bitmap is 130 dp wide, converted to pixels for the current screen density.
            Bitmap bitmap = CreateQrcode.createQRImageTransparentBg(getQRCodeContent(), (int) DisplayUtil.dpToPx(130), 2);
            // A null bitmap is turned into an error, which the empty error consumer swallows,
            // leaving ivCode as it was.
            if (EmptyUtil.isNotEmpty(bitmap)) {
                emitter.onNext(bitmap);
                emitter.onComplete();
            } else {
                emitter.onError(new Exception("create qrcode failed, bitmap = null"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                ivCode.setImageBitmap(bitmap);
                // The avatar loads only after the code bitmap is set, using the application
                // context. The default avatar shows both while loading and on failure.
                Glide.with(BooMojiApplication.getAppContext())
                        .load(avatarUrl)
                        .asBitmap()
                        .transform(new GlideCircleTransformWithBorder(BooMojiApplication.getAppContext(), 2, Color.WHITE))
                        .error(R.drawable.me_avatar)
                        .placeholder(R.drawable.me_avatar)
                        .into(ivAvatar);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }


    /**
     * Builds the text that handleDecode and handleResult parse: the mode's user-page prefix
     * followed by the JSON of booid and username. For example, id "42" and name "ann" give prefix
     * + {"booid":"42","username":"ann"}. The prefix follows the same getGoogleVersion test as
     * handleDecode, so a code is recognised only by a scanner in the same mode.
     */
    private String getQRCodeContent() {
        String resultString = "";
        Map<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("booid", PreferenceManager.getInstance().getRegisterBooId());
        arrayMap.put("username", PreferenceManager.getInstance().getRegisterUsername());
        if (AppUtil.getGoogleVersion(this)) {
            resultString += ("https://qr-home.example/user/" + JSON.toJSONString(arrayMap)).trim();
        } else {
            resultString += ("http://www.qr-home-cn.example/user/" + JSON.toJSONString(arrayMap)).trim();
        }
        return resultString;
    }

    /**
     * Collects the names of all installed packages and tests membership; if the package manager
     * returns null, the result is false.
     */
    public boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }
}
