/*
 * Shows the signed-in user's QR code card and lets the user save it to the gallery or share it.
 * onCreate binds the views, reads the avatar URL and username, and attaches a layout listener that
 * shifts the avatar overlay according to the card's measured size. It then builds the QR bitmap
 * off the main thread and starts a looping animated logo. Share and save both run a
 * read-then-write storage permission chain that ends in saveCodeToLocal, and the isShare flag set
 * by the click decides whether the captured card is shared or registered in the media store.
 * EventBus delivers permission results and avatar changes, and is registered only between onStart
 * and onStop.
 */
package com.telmetia.boomoji.me.setting.code;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.Friends.util.GlideCircleTransform;
import com.telmetia.boomoji.Friends.util.PageJumpUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionBaseUtil;
import com.telmetia.boomoji.Friends.util.permission.PermissionEvent;
import com.telmetia.boomoji.Profile.event.AvatarChangeEvent;
import com.telmetia.boomoji.activity.BaseActivityLogin;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.me.setting.util.BitmapUtil;
import com.telmetia.boomoji.me.setting.util.EmptyUtil;
import com.telmetia.boomoji.me.setting.zxing.CreateQrcode;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.StringUtils;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.humrousz.sequence.AnimationImageView;
import com.humrousz.sequence.AnimationSequenceDrawable;
import com.humrousz.sequence.BaseSequenceFactory;
import com.humrousz.sequence.FrescoSequence;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own button clicks; compositeDisposable, showStatusBar and getNotchHeight are inherited from
 * BaseActivityLogin.
 */
public class BooCodeActivity extends BaseActivityLogin implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.image_me_avater)
    ImageView image_me_avater;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    /**
     * Set by onClick just before the permission chain starts and read only when the saved file
     * arrives; true sends the file to shareBooCode, false shows the toast and inserts it into the
     * media store.
     */
    private boolean isShare;
    /**
     * Read once in onCreate and loaded into ivAvatar only after the QR bitmap has been shown.
     */
    private String avatarUrl;

    @BindView(R.id.rel_code_bg)
    RelativeLayout rel_boo_code;
    @BindView(R.id.image_boo_logo)
    AnimationImageView image_boo_logo;

    /**
     * Side length passed to CreateQrcode for the generated bitmap.
     */
    private static final int QR_CODE_SIZE = 352;
    @BindView(R.id.rel_title)
    RelativeLayout rel_title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Semi-transparent black status bar: alpha 50 out of 255, roughly a fifth opaque.
        showStatusBar(Color.argb(50, 0, 0, 0));
        setContentView(R.layout.activity_boo_code);
        ButterKnife.bind(this);
        if (getNotchHeight(this) > 0) {
            // move the title below the notch
            RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) rel_title.getLayoutParams();
            // getNotchHeight is called a second time here, so its positive result also serves as the top
            // margin in pixels.
            titleParams.setMargins(0, getNotchHeight(this), 0, 0);
            rel_title.setLayoutParams(titleParams);
        }
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        ivScan.setOnClickListener(this);


        // The URL is kept in a field so that showQRCode can load it later on the main thread.
        avatarUrl = BooMojiApplication.getLocalData().getString(Constant.USERAVART);
        String userName = PreferenceManager.getInstance().getRegisterUsername();
        // The registered username must be non-null here because toUpperCase is called on it; for
        // example, "bob" shows as "@BOB".
        tvNickName.setText("@" + userName.toUpperCase());
        LogUtil.d("wop", "qrcode content: " + getQRCodeContent());

        // initView only registers a listener, and the margins are applied once the card is
        // measured, independently of the asynchronous QR load started next.
        initView();

        showQRCode();

        loadGetMoreFriend(image_boo_logo);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Set avatar position
     */
    private void initView() {
        // The listener removes itself once the card has a size and the margins are applied.
        rel_boo_code.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mWidth = rel_boo_code.getMeasuredWidth();
                int mHeight = rel_boo_code.getMeasuredHeight();
                Log.e("initView", "height====" + mHeight);
                Log.e("initView", "mWidth====" + mWidth);
                // Before the first measure both sizes are 0, and nothing is changed until a real
                // size arrives.
                if (mHeight != 0 && mWidth != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        int oWidth = mWidth / 2;
                        // Base top margin for several height branches: half the card height minus
                        // 280dp. For example, height 1600 at density 3 gives 800 - 840 = -40, so
                        // the top margin set below becomes 80.
                        int oheight = mHeight / 2 - BooCodeActivity.dpToPx(BooCodeActivity.this, 280);
                        if (mWidth <= 720) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                            layoutParams.setMargins(-100, 70, 0, 0);// 根据运行app的设备不同，微调
                            image_me_avater.setLayoutParams(layoutParams);
                        } else if (mWidth <= 1080 && mWidth > 720) {
                            RelativeLayout.LayoutParams layoutParams;
                            // Height ranges are tested in order, so 2500 to 2559 lands here
                            // instead of in the next branch. Heights of exactly 1430, 1480 or 1540
                            // match no range and fall to the final else. For example, a 1080 by
                            // 2200 card takes the second branch, with left -100 and top 120.
                            if (mHeight >= 2500) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                                layoutParams.setMargins(-240, 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else if (mHeight >= 2094 && mHeight < 2560) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                                layoutParams.setMargins(-100, 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else if (mHeight >= 2000 && mHeight < 2094) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                                layoutParams.setMargins(-190, 160, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else if (mHeight > 1540 && mHeight <= 1620) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                                layoutParams.setMargins(-150, oheight + 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else if (mHeight > 1620 && mHeight < 2000) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();

                                layoutParams.setMargins(-190, oheight + 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else if (mHeight > 1480 && mHeight < 1540) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();

                                layoutParams.setMargins(-130, oheight + 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else if (mHeight > 1430 && mHeight < 1480) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();

                                layoutParams.setMargins(-150, oheight + 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();

                                layoutParams.setMargins(-210, oheight + 120, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            }

                        } else if (mWidth > 1080 && mWidth <= 1440) {
                            RelativeLayout.LayoutParams layoutParams;
                            if (mHeight >= 1280) {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                                layoutParams.setMargins(-260, -60, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            } else {
                                layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                                // mWidth / 3 is integer-divided and used as pixels. For example, a
                                // width of 1200 gives 400px, a third of the card.
                                layoutParams.width = mWidth / 3;
                                layoutParams.height = mWidth / 3;
                                layoutParams.setMargins(-110, oheight, 0, 0);// 根据运行app的设备不同，微调
                                image_me_avater.setLayoutParams(layoutParams);
                            }
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image_me_avater.getLayoutParams();
                        layoutParams.setMargins(-260, -60, 0, 0);// 根据运行app的设备不同，微调
                        image_me_avater.setLayoutParams(layoutParams);
                    }
                    rel_boo_code.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // When AppUtil.isFastDoubleClick(800) reports a rapid repeat, the tap is dropped so a save
        // or share is not started twice.
        if (AppUtil.isFastDoubleClick(800)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The flag must be set before the chain starts, because the chain may finish later
                // through an EventBus permission callback, and the subscriber reads the flag at
                // that point.
                isShare = true;
                checkReadStorgePermission();
                break;
            case R.id.iv_save:
                isShare = false;
                checkReadStorgePermission();
                break;
            case R.id.iv_scan:
                PageJumpUtil.jumpQrCodeActivity(this);
                break;
        }
    }

    /**
     * Share the QR code picture together with the user name and an invite link
     *
     * @param file the saved QR code picture file
     */
    private void shareBooCode(File file) {
        // Chooses between two share paths with AppUtil.getGoogleVersion. Both open a chooser with
        // an empty title and request code 20, which onActivityResult also passes to
        // PermissionBaseUtil.
        if (!AppUtil.getGoogleVersion(BooCodeActivity.this)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mms://"));
            Uri uri;
            // Up to Android M a plain file Uri is attached; newer versions get a content Uri from
            // the FileProvider whose authority ProviderUtil supplies.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(this), file);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            String addFriendsToBoomoji = getResources().getString(R.string.s_add_me_on_hoo);
            if (AppUtil.getGoogleVersion(BooCodeActivity.this)) {
                String sendContent = addFriendsToBoomoji +
                        "@" + getResources().getString(R.string.s_common_username) +
                        PreferenceManager.getInstance().getRegisterUsername() +
                        "https://link.example/invite";

                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        String.format(sendContent));
            } else {
                String sendContent = addFriendsToBoomoji +
                        "@" + getResources().getString(R.string.s_common_username) +
                        PreferenceManager.getInstance().getRegisterUsername() +
                        "https://link-cn.example/invite";

                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        String.format(sendContent));

            }
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(Intent.createChooser(shareIntent, ""), 20);
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mms://"));
            // The image is attached only when the saved file exists and is a regular file;
            // otherwise only the text goes out.
            if (file != null && file.exists() && file.isFile()) {
                shareIntent.setType("image/*");
                Uri uri;
                // This path switches to content Uris only from Android O and uses a fixed
                // authority instead of ProviderUtil's.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    uri = FileProvider.getUriForFile(this, "com.telmetia.boomoji.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            String shareText = getResources().getString(R.string.s_share_add_me_username);
            String shareUrl = AppUtil.getGoogleVersion(this) ? "https://link.example/invite" : "https://link-cn.example/invite";
            // The template receives two arguments in order: the @-prefixed username, then the link
            // chosen by getGoogleVersion.
            String shareMsg = String.format(shareText,
                    "@" + PreferenceManager.getInstance().getRegisterUsername(),
                    shareUrl);
            // The message is put under the sms_body extra, after StringUtils.stringToEmoji, rather
            // than under EXTRA_TEXT.
            shareIntent.putExtra("sms_body", StringUtils.stringToEmoji(shareMsg));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(Intent.createChooser(shareIntent, ""), 20);
        }
    }

    /**
     * 保存二维码图片 到本地
     **/
    private void saveCodeToLocal() {
        // No subscribeOn is set, so capturing the card and writing the file run on the subscribing
        // thread. That is the main thread for clicks and for main-mode EventBus callbacks.
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                if (emitter.isDisposed()) return;

                // 10dp of padding around the captured card, which is 30px at density 3.
                int padding = BooCodeActivity.dpToPx(BooCodeActivity.this, 10);
                // The whole card view is captured, including the avatar overlay, nickname and QR
                // image, so what is saved matches what is on screen.
                Bitmap bitmap = BitmapUtil.setViewToBitmapImage(rel_boo_code, padding);
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) throws Exception {
                // The current time in milliseconds in the name keeps each save from reusing an
                // earlier file name.
                return BitmapUtil.saveToFile(bitmap, getCodeFile(), "boo_code_" + System.currentTimeMillis());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) throws Exception {
                if (isShare) {
                    shareBooCode(file);
                } else {
                    ToastUtil.showSuccessToast(BooCodeActivity.this, AppUtil.getString(R.string.s_common_saved));
                    ContentValues values = new ContentValues();
                    // Inserting a row whose DATA column holds the file path lets the gallery list
                    // the new picture in DCIM.
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    BooCodeActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                LogUtil.d("saveCodeToLocal", "path: " + file.getAbsolutePath());
            }
        }, new Consumer<Throwable>() {
            // A capture or write failure ends the chain here with a short toast, and no share follows.
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("saveCodeToLocal", "save failed", throwable);
                ToastUtil.showFailToast(BooCodeActivity.this, "Save failed");
            }
        }));
    }

    /**
     * 获取用于保存二维码的 文件路径
     *
     * @return file
     */
    private File getCodeFile() {
        // Files go to the shared public DCIM folder, outside app storage, and the folder is
        // created when missing.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * format qrcode content
     *
     * @return content
     */
    private String getQRCodeContent() {
        // Puts two keys, booid and username, into a map and serializes it to JSON with fastjson.
        // The JSON is appended to the host path chosen by getGoogleVersion, and trim strips
        // surrounding whitespace.
        Map<String, String> map = new ArrayMap<>();
        map.put("booid", PreferenceManager.getInstance().getRegisterBooId());
        map.put("username", PreferenceManager.getInstance().getRegisterUsername());
        return (AppUtil.getGoogleVersion(BooCodeActivity.this) ?
                "https://qr-home.example/user/" + JSON.toJSONString(map) : "http://www.qr-home-cn.example/user/" + JSON.toJSONString(map)).trim();
    }

    /**
     * show qrcode
     */
    private void showQRCode() {
        // The gif path is read once, before the background work starts, and is used only after the
        // QR bitmap succeeds.
        final String gifPath = PreferenceManager.getInstance().getBoomojiQrCodeGif();
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                if (emitter.isDisposed()) return;

                // Runs on an io thread. A null bitmap becomes onError, so the success consumer
                // never runs and neither the gif nor the avatar is loaded.
                Bitmap bitmap = CreateQrcode.createQRImageTransparentBg(getQRCodeContent(), QR_CODE_SIZE, 1);
                if (EmptyUtil.isNotEmpty(bitmap)) {
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("create qrcode failed, bitmap = null"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap qrCode) throws Exception {
                // The gif overlay and the avatar loads are chained after the QR bitmap, so all
                // three depend on the same success path.
                ivCode.setImageBitmap(qrCode);
                getLocalGif(gifPath);
                LOGUtils.LOGE("AvatarChangeEvent====avatarUrl  " + avatarUrl);
                // Both Glide caches are skipped, so the image at the URL is fetched again on every
                // load. The default me-avatar drawable shows while loading and on failure, and the
                // circle transform crops the result round.
                Glide.with(BooCodeActivity.this).load(avatarUrl).asBitmap().dontAnimate().transform(new GlideCircleTransform(BooCodeActivity.this))
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .error(R.drawable.boomoji_me_avatar)
                        .placeholder(R.drawable.boomoji_me_avatar)
                        .into(ivAvatar);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    /**
     * Reloads ivAvatar from the new path with the same round transform and fallback drawable. It
     * is delivered only while the activity is registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarChangeEvent(AvatarChangeEvent event) {
        LOGUtils.LOGE("AvatarChangeEvent====000" + event.getAvatarPath());
        Glide.with(this).load(event.getAvatarPath()).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()
                .transform(new GlideCircleTransform(BooCodeActivity.this))
                .error(R.drawable.boomoji_me_avatar)
                .placeholder(R.drawable.boomoji_me_avatar)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivAvatar);
    }

    /**
     * asBitmap decodes a single still frame, so an animated file at gifPath shows as a static
     * image on the overlay view.
     */
    private void getLocalGif(String gifPath) {
        Matrix mMatrix = new Matrix();
        Glide.with(this)
                .load(gifPath)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(image_me_avater);
    }

    /**
     * First step of the permission chain: with read access it goes straight to the write check;
     * otherwise it asks and waits for a PermissionEvent.
     */
    private void checkReadStorgePermission() {
        if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            checkWriteStorgePermission();
        } else {
            PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
        }
    }

    /**
     * With write access saveCodeToLocal runs at once; otherwise the answer comes back through
     * setPermissionEvent.
     */
    private void checkWriteStorgePermission() {
        if (PermissionBaseUtil.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveCodeToLocal();
        } else {
            PermissionBaseUtil.getInstance().getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPermissionEvent(PermissionEvent event) {
        // A return from settings restarts the whole chain from the read check. A grant moves
        // forward by permission name, and a denial does nothing, so neither save nor share runs.
        if (event.isSetting()) {
            checkReadStorgePermission();
        } else if (event.isGranted()) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(event.getName())) {
                checkWriteStorgePermission();
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(event.getName())) {
                saveCodeToLocal();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered checks stop a repeated start from registering twice and a stop from
        // unregistering a subscriber that is not there.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to PermissionBaseUtil, including the share chooser's code 20.
        PermissionBaseUtil.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * Converts dp to pixels with the display density and truncates the result. For example, 280dp
     * at density 2.75 is 770px, and 10dp at 2.75 is 27.5, truncated to 27.
     */
    public static int dpToPx(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }


    private void loadGetMoreFriend(AnimationImageView view) {
        // The raw resource stream is handed to a sequence factory and wrapped in a drawable that
        // repeats 10000 times; the finished callback does nothing.
        InputStream input = BooCodeActivity.this.getResources().openRawResource(R.raw.boomoji);
        BaseSequenceFactory factory = FrescoSequence.getSequenceFactory(1);
        AnimationSequenceDrawable drawable;
        try {
            drawable = new AnimationSequenceDrawable(
                    factory.createSequence(input));
        } finally {
            AbFileUtil.closeQuietly(input);
        }
        drawable.setLoopCount(10000);
        drawable.setLoopBehavior(1);
        drawable.setOnFinishedListener(new AnimationSequenceDrawable.OnFinishedListener() {
            @Override
            public void onFinished(AnimationSequenceDrawable pDrawable) {
            }
        });
        view.setImageDrawable(drawable);

    }
}
