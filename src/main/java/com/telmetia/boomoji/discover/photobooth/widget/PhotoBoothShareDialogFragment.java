/*
 * Shows a full-screen dialog that previews a photo booth image and lets the user save it or send
 * it to Instagram (post or story), through the SnapCreative kit, to the messaging app, or through
 * a general share sheet. The four-argument newInstance stores the booth model, booth type and an
 * empty cached path in static fields, and every click handler and later instance reads them. Each
 * export copies the booth's first sequence image under external storage, stamps a watermark onto
 * that copy with waterMaskFile, and hands the copy to another app. The Instagram and SnapCreative
 * handlers remember the copy's path so that later taps reuse it. Views are bound by ButterKnife in
 * onCreateView, so the click streams are wired in onViewCreated, after binding.
 */
package com.telmetia.boomoji.discover.photobooth.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.photobooth.model.PhotoBoothModel;
import com.telmetia.boomoji.discover.sticker.tools.HideStickerSaveBus;
import com.telmetia.boomoji.discover.sticker.tools.HideStickerShareBus;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.utils.viewutils.ImageVideoWatermaskManager;
import com.telmetia.boomoji.utils.viewutils.ImageWatermarkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.dorberel.kit.sdk.SnapCreative;
import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi;
import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.media.SnapMediaFactory;
import com.dorberel.kit.sdk.creative.media.SnapPhotoFile;
import com.dorberel.kit.sdk.creative.models.SnapPhotoContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Runs as a platform DialogFragment. The state that the factory call passes to the click handlers
 * sits in static fields, and only the image path is also kept in the arguments Bundle that is
 * restored with the fragment.
 */
public class PhotoBoothShareDialogFragment extends DialogFragment {

    private boolean isShowLoadingView;

    /**
     * Booth whose first sequence image is previewed and exported. It is static, so every instance
     * shares it and it is lost when the process dies, which is why onCreate checks it for null.
     */
    private static PhotoBoothModel mPhotoBoothModel;

    /**
     * Each handler compares this against "2" to label the statistics event "double"; any other
     * value gives "single". It must be non-null before any button is tapped.
     */
    private static String boothType;

    private static int mCrush;

    private static String mUserId;
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoadingVideo;

    @BindView(R.id.sticker_save)
    AppCompatTextView saveButton;

    @BindView(R.id.sticker_ins_post)
    AppCompatTextView stickerInsPost;

    @BindView(R.id.sticker_ins_story)
    AppCompatTextView stickerInsStory;

    @BindView(R.id.sticker_snap)
    AppCompatTextView stickerSnap;

    @BindView(R.id.sticker_sms)
    AppCompatTextView stickerSms;

    @BindView(R.id.sticker_share)
    AppCompatTextView shareButton;

    @BindView(R.id.sticker_cancel)
    AppCompatTextView cancelButton;

    /**
     * Path of the watermarked copy made by the first Instagram or SnapCreative tap. Empty means no
     * copy exists yet, so the next tap makes one. Only the four-argument newInstance resets it,
     * and because it is static it carries over to later dialogs.
     */
    private static String currentVideoPath;

    private static int mType;

    /**
     * Sets the static fields before creating the fragment. It also puts the first sequence path in
     * the arguments under "path", which the general share button reads. Clearing currentVideoPath
     * here forces each new dialog to make a fresh copy on its first Instagram or SnapCreative tap.
     */
    public static PhotoBoothShareDialogFragment newInstance(PhotoBoothModel photobooth, String userID, String boothType, int mCrush) {

        PhotoBoothShareDialogFragment.mPhotoBoothModel = photobooth;

        PhotoBoothShareDialogFragment.mUserId = userID;

        PhotoBoothShareDialogFragment.boothType = boothType;

        PhotoBoothShareDialogFragment.mCrush = mCrush;

        currentVideoPath = "";

        Bundle args = new Bundle();
        PhotoBoothShareDialogFragment photoBoothShareDialogFragment = new PhotoBoothShareDialogFragment();
        args.putString("path", mPhotoBoothModel.getFirstSequencePath());
        photoBoothShareDialogFragment.setArguments(args);
        return photoBoothShareDialogFragment;
    }

    /**
     * Creates a fragment without touching any static field, so it shows whatever booth, type and
     * cached path the last four-argument call left behind.
     */
    public static PhotoBoothShareDialogFragment newInstance() {

        PhotoBoothShareDialogFragment fragment = new PhotoBoothShareDialogFragment();
        return fragment;
    }

    public PhotoBoothShareDialogFragment() {

    }

    @Override
    public void onStart() {

        super.onStart();

        // Window setup waits until onStart because by then the dialog and its window exist.
        // getDialog is null when the fragment is not shown as a dialog, hence the check.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            View v = getDialog().getWindow().getDecorView();
            // The transparent colour 0 and zero padding remove the default dialog frame, so the
            // layout can reach the window edges.
            v.setBackground(new ColorDrawable(0));
            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
            v.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims what lies behind the window to 70 percent. MATCH_PARENT in both directions
            // makes the dialog cover the whole screen.
            lp.dimAmount = 0.7f;
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        // The booth lives only in a static field, so a dialog restored after the process was
        // killed has none; it is closed instead of shown.
        if (mPhotoBoothModel == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sticker_share, container, false);

        // EventBus throws if a subscriber registers twice, so the guard covers a view that is
        // created again. onDestroyView undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Delivered on the main thread. It posts a HideStickerSaveBus so that subscribers of that
     * event close as well, then closes this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideDialogEvens(HideStickerShareBus hideShareBus) {
        EventBus.getDefault().post(new HideStickerSaveBus());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here, paired with registration in onCreateView, stops events from reaching
        // a fragment whose bound views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // load image
        if (!mPhotoBoothModel.getFirstSequencePath().equalsIgnoreCase("")) {
            Uri uri = Uri.fromFile(new File(mPhotoBoothModel.getFirstSequencePath()));
            // evict image from cache
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            ivShowPic.setImageURI(uri);
        }

        // The path string is captured once, so every handler below copies from the same source.
        final String sourcePath = mPhotoBoothModel.getFirstSequencePath();
        // throttleFirst drops taps that come within one second of an accepted tap, so taps at 0 ms
        // and 400 ms start one export, not two.
        RxView.clicks(stickerInsPost)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        // Without the Instagram package installed, the user sees a toast and no
                        // file is copied.
                        if (!isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                            ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_instagram_uninstalled));
                            return;
                        }
                        LogUtil.e("share dialog patn:" + currentVideoPath);
                        // With an empty cached path, a watermarked copy is made on the io
                        // scheduler and sent. Otherwise the existing copy is reused.
                        if (("").equalsIgnoreCase(currentVideoPath)) {
                            Observable.create(new ObservableOnSubscribe<String>() {

                                @Override
                                public void subscribe(ObservableEmitter<String> e) throws Exception {
                                    // The statistics event is recorded before the copy, so an
                                    // export whose copy fails is still counted.
                                    if (boothType.equalsIgnoreCase("2")) {
                                        DipperStatisticsHelper.eventUserPhotoBooth("double", "ins_story");
                                    } else {
                                        DipperStatisticsHelper.eventUserPhotoBooth("single", "ins_story");
                                    }
                                    LogUtil.e("shareDialog videoDone" + sourcePath);
                                    String saveResult = null;
                                    File file = new File(sourcePath);
                                    // The copy goes to external storage, in the folder named by
                                    // the s_boomoji string, as the show name directly followed by
                                    // the current time. For a show name "Duo" that gives
                                    // <storage>/<folder>/Duo<time>.png.
                                    saveResult = "" + Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mPhotoBoothModel.getShowName() + TimeUtil.getCurrentTime() + ".png";
                                    File file1 = new File(saveResult);
                                    // The copy is made first and then watermarked in place, so the
                                    // booth's own file stays unmarked.
                                    DevUtil.copyfile(file, file1, false);
                                    waterMaskFile(getActivity(), saveResult);
                                    // The path is emitted before the intent is built. The
                                    // main-thread consumer caches it, while the rest of this
                                    // method goes on running on the io thread.
                                    e.onNext(saveResult);
                                    e.onComplete();

                                    Uri uri = null;
                                    // Up to API 23 a file URI can be handed to another app. From
                                    // API 24 a file URI in an intent throws
                                    // FileUriExposedException, so a FileProvider content URI is
                                    // used instead.
                                    if (Build.VERSION.SDK_INT <= 23) {
                                        uri = Uri.fromFile(new File(saveResult));
                                    } else {
                                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(saveResult));
                                    }

                                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                    intent.setPackage("com.instagram.android");
                                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                                    intent.setType("image/*");
                                    if (getActivity() != null) {

                                        LogUtil.e("0000000000ssssss" + getActivity());
                                        // Starting from the application context requires
                                        // FLAG_ACTIVITY_NEW_TASK. The activity check only confirms
                                        // that the fragment is still attached before it dismisses.
                                        BooMojiApplication.getAppContext().startActivity(Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        dismiss();
                                    }
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    // The path is cached only if the copy exists, so a failed copy
                                    // leaves the path empty and the next tap tries again.
                                    if (new File(s).exists()) {
                                        currentVideoPath = s;
                                    }

                                }
                            });
                        } else {
                            // If the cached file was removed in the meantime, the tap does
                            // nothing. The path is not cleared, so later taps also do nothing
                            // until newInstance resets it.
                            if (new File(currentVideoPath).exists()) {
                                Uri uri = null;
                                if (Build.VERSION.SDK_INT <= 23) {
                                    uri = Uri.fromFile(new File(currentVideoPath));
                                } else {
                                    uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                                }

                                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                intent.setPackage("com.instagram.android");
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setType("image/*");
                                if (getActivity() != null) {
                                    LogUtil.e("0000000000ssssss" + getActivity());
                                    BooMojiApplication.getAppContext().startActivity(Intent.createChooser(intent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    dismiss();
                                }

                            }
                        }
                    }
                });

        // Follows the same flow as the post button, but opens the story composer through the
        // ADD_TO_STORY action.
        RxView.clicks(stickerInsStory)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        if (!isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                            ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_instagram_uninstalled));
                            return;
                        }
                        LogUtil.e("share dialog patn:" + currentVideoPath);
                        if (("").equalsIgnoreCase(currentVideoPath)) {
                            Observable.create(new ObservableOnSubscribe<String>() {

                                @Override
                                public void subscribe(ObservableEmitter<String> e) throws Exception {
                                    if (boothType.equalsIgnoreCase("2")) {
                                        DipperStatisticsHelper.eventUserPhotoBooth("double", "ins_story");
                                    } else {
                                        DipperStatisticsHelper.eventUserPhotoBooth("single", "ins_story");
                                    }
                                    LogUtil.e("shareDialog videoDone" + sourcePath);
                                    String saveResult = null;
                                    File file = new File(sourcePath);
                                    saveResult = "" + Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mPhotoBoothModel.getShowName() + TimeUtil.getCurrentTime() + ".png";
                                    File file1 = new File(saveResult);
                                    DevUtil.copyfile(file, file1, false);
                                    waterMaskFile(getActivity(), saveResult);
                                    e.onNext(saveResult);
                                    e.onComplete();


                                    Uri uri = null;
                                    if (Build.VERSION.SDK_INT <= 23) {
                                        uri = Uri.fromFile(new File(saveResult));
                                    } else {
                                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(saveResult));
                                    }
                                    // The URI goes both into the data and into the content_url
                                    // extra. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                                    // open a FileProvider content URI.
                                    Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                                    intent.setDataAndType(uri, "image/*");
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.putExtra("content_url", uri);

                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        // If no activity handles the story action, the Instagram
                                        // app is opened at its launch screen instead.
                                        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                                            activity.startActivityForResult(intent, 0);
                                        } else {
                                            LogUtil.e("----------ins story not ready");
                                            PackageManager pm = getActivity().getPackageManager();
                                            activity.startActivity(pm.getLaunchIntentForPackage("com.instagram.android"));

                                        }
                                    }
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    if (new File(s).exists()) {
                                        currentVideoPath = s;
                                    }

                                }
                            });
                        } else {
                            if (new File(currentVideoPath).exists()) {
                                Uri uri = null;
                                if (Build.VERSION.SDK_INT <= 23) {
                                    uri = Uri.fromFile(new File(currentVideoPath));
                                } else {
                                    uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                                }

                                // This reuse path starts the activity from the fragment directly,
                                // without the resolveActivity check and without dismissing.
                                Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                                intent.setDataAndType(uri, "image/*");
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra("content_url", uri);
                                startActivity(intent);

                            }
                        }
                    }
                });

        // observeOn keeps the consumer on the main thread, where the toast and getResources calls
        // run.
        RxView.clicks(stickerSnap)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {

                        // The package check runs before any file work, so a missing app costs no
                        // copy.
                        if (!isPkgInstalled(BooMojiApplication.getAppContext(), "com.dorberel.android")) {
                            ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_snapchat_uninstalled));
                            return;
                        }
                        LogUtil.e("share dialog patn:" + currentVideoPath);
                        if (("").equalsIgnoreCase(currentVideoPath)) {
                            Observable.create(new ObservableOnSubscribe<String>() {

                                @Override
                                public void subscribe(ObservableEmitter<String> e) throws Exception {
                                    if (boothType.equalsIgnoreCase("2")) {
                                        DipperStatisticsHelper.eventUserPhotoBooth("double", "snap");
                                    } else {
                                        DipperStatisticsHelper.eventUserPhotoBooth("single", "snap");
                                    }
                                    LogUtil.e("shareDialog videoDone" + sourcePath);
                                    String saveResult = null;
                                    File file = new File(sourcePath);
                                    saveResult = "" + Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mPhotoBoothModel.getShowName() + TimeUtil.getCurrentTime() + ".png";
                                    File file1 = new File(saveResult);
                                    DevUtil.copyfile(file, file1, false);
                                    waterMaskFile(getActivity(), saveResult);
                                    e.onNext(saveResult);
                                    e.onComplete();

                                    // getSnapPhotoFromFile throws SnapMediaSizeException when the
                                    // file does not meet the kit's size limits. The handler then
                                    // returns without sending, although the path has already been
                                    // emitted and cached.
                                    SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(getActivity());
                                    SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(getActivity());
                                    SnapPhotoFile snapPhotoFile = null;
                                    try {
                                        snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(new File(saveResult));
                                    } catch (SnapMediaSizeException exception) {

                                        return;
                                    }

                                    SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFile);
                                    snapPhotoContent.setAttachmentUrl("https://www.sharelink.example");
                                    snapCreativeKitApi.send(snapPhotoContent);
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                // As with the Instagram handlers, only a copy that exists is
                                // cached for reuse.
                                @Override
                                public void accept(String s) throws Exception {
                                    if (new File(s).exists()) {
                                        currentVideoPath = s;
                                    }

                                }
                            });
                        } else {
                            // Reuses the cached copy, with the same size check and silent return
                            // as the first tap.
                            if (new File(currentVideoPath).exists()) {
                                SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(getActivity());
                                SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(getActivity());
                                SnapPhotoFile snapPhotoFile = null;
                                try {
                                    snapPhotoFile = snapMediaFactory.getSnapPhotoFromFile(new File(currentVideoPath));
                                } catch (SnapMediaSizeException exception) {

                                    return;
                                }

                                SnapPhotoContent snapPhotoContent = new SnapPhotoContent(snapPhotoFile);
                                snapPhotoContent.setAttachmentUrl("https://www.sharelink.example");
                                snapCreativeKitApi.send(snapPhotoContent);
                            }

                        }
                    }
                });

        // This handler makes a fresh copy on every tap, ignores currentVideoPath, and does the
        // copy and watermark right in the click consumer rather than on the io scheduler.
        RxView.clicks(stickerSms)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (boothType.equalsIgnoreCase("2")) {
                            DipperStatisticsHelper.eventUserPhotoBooth("double", "sms");
                        } else {
                            DipperStatisticsHelper.eventUserPhotoBooth("single", "sms");
                        }
                        File file = new File(sourcePath);
                        String saveResult = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mPhotoBoothModel.getShowName() + TimeUtil.getCurrentTime() + ".png";
                        File file1 = new File(saveResult);
                        DevUtil.copyfile(file, file1, false);
                        waterMaskFile(getActivity(), saveResult);
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT <= 23) {
                            uri = Uri.fromFile(new File(saveResult));
                        } else {
                            uri = FileProvider.getUriForFile(BooMojiApplication.mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(saveResult));
                        }

                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        // The target package comes from DevUtil.getMsmPack. The intent is started
                        // from the activity, so no NEW_TASK flag is needed.
                        intent.setPackage(DevUtil.getMsmPack());
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        if (getActivity() != null) {
                            getActivity().startActivity(intent);
                        }
                        // Dismisses even when no activity was attached and nothing was started.
                        dismiss();
                    }
                });

        RxView.clicks(shareButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // share works on the path from the arguments Bundle, which newInstance
                        // filled with the same first sequence path the model returns. share runs
                        // synchronously, so the copy and watermark finish before dismiss closes
                        // the dialog.
                        share(getArguments().getString("path"));
                        if (boothType.equalsIgnoreCase("2")) {
                            DipperStatisticsHelper.eventUserPhotoBooth("double", "more");
                        } else {
                            DipperStatisticsHelper.eventUserPhotoBooth("single", "more");
                        }
                        dismiss();
                    }
                });


        RxView.clicks(cancelButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        dismiss();
                    }
                });

        RxView.clicks(saveButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // save performs the dismiss itself, and only after the file is written.
                        save(mPhotoBoothModel.getFirstSequencePath());
                    }
                });

    }


    /**
     * On the io scheduler it copies path to a new file, watermarks it and passes it to
     * DevUtil.scanFile. Back on the main thread it records the event, shows a saved toast and
     * closes the dialog. If the fragment is already detached when this is called, nothing happens.
     */
    public void save(final String path) {
        if (getActivity() != null) {
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() {
                    String saveResult;
                    File file;
                    file = new File(path);
                    // Here the time comes before an underscore and the show name, e.g.
                    // <time>_Duo.png, the reverse of the export handlers' naming.
                    saveResult = Environment.getExternalStorageDirectory() + "/"
                            + BooMojiApplication.getAppContext().getResources().getString(R.string.s_boomoji)
                            + "/" + TimeUtil.getCurrentTime() + "_" + mPhotoBoothModel.getShowName() + ".png";
                    File file1 = new File(saveResult);
                    DevUtil.copyfile(file, file1, false);
                    waterMaskFile(getActivity(), saveResult);
                    DevUtil.scanFile(BooMojiApplication.getAppContext(), saveResult);
                    return saveResult;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            LOGUtils.LOGE("StickerBottomDialogFragment===AAAAAAAAAAAAA");
                            if (boothType.equalsIgnoreCase("2")) {
                                DipperStatisticsHelper.eventUserPhotoBooth("double", "save");
                            } else {
                                DipperStatisticsHelper.eventUserPhotoBooth("single", "save");
                            }


                            ToastUtil.showSuccessToast(getActivity(),
                                    getActivity().getResources().getString(R.string.s_common_saved));
                            dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Logger.d("save error");
                        }
                    });
        }

    }

    /**
     * Runs on the calling thread. It copies and watermarks the file the same way save does, then
     * passes the copy to BooMojiUtils.shareFile with the type "image/gif" and Constant.APP. A
     * detached fragment does nothing.
     */
    public void share(String path) {
        if (getActivity() != null) {
            File file = new File(path);
            String saveResult = Environment.getExternalStorageDirectory() + "/"
                    + BooMojiApplication.getAppContext().getResources().getString(R.string.s_boomoji)
                    + "/" + TimeUtil.getCurrentTime() + "_" + mPhotoBoothModel.getShowName() + ".png";
            File file1 = new File(saveResult);
            DevUtil.copyfile(file, file1, false);
            waterMaskFile(getActivity(), saveResult);
            BooMojiUtils.shareFile(getActivity(), "image/gif", saveResult, Constant.APP);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        LogUtil.e("shareDialog oncancel");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtil.e("shareDialog ondismiss");
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Asks PackageManager for the package's ApplicationInfo. A null or empty name, a null result
     * or NameNotFoundException all give false.
     */
    private boolean isPkgInstalled(Context mActivity, String pkgName) {
        if (pkgName == null || "".equals(pkgName))
            return false;
        try {
            ApplicationInfo info = mActivity.getPackageManager()
                    .getApplicationInfo(pkgName, 0);
            if (info == null) {
                return false;
            } else {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Overwrites the image at path with a watermarked version. It decodes the profile_mask
     * drawable and the file, has ImageWatermarkUtils place the mask at the top-right corner
     * (passing 0, 0), and saves the result back to the same path.
     */
    private void waterMaskFile(Context mContext, String path) {
        final Bitmap waterMask = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.profile_mask);
        ImageVideoWatermaskManager watermaskManager = new ImageVideoWatermaskManager();
        Bitmap sorceBitmap = null;
        sorceBitmap = BitmapFactory.decodeFile(path);
        Bitmap bitmap = ImageWatermarkUtils.createWaterMaskRightTop(mContext,
                sorceBitmap, waterMask, 0, 0);
        // The save happens before any recycle, because recycling frees pixel data that the save
        // still needs.
        watermaskManager.saveBitmap(path, bitmap);
        // All three bitmaps are recycled at once to release their pixel memory without waiting for
        // garbage collection, so none of them may be used afterwards.
        sorceBitmap.recycle();
        waterMask.recycle();
        bitmap.recycle();

    }
}
