/*
 * Shows a full-screen sheet for sharing or saving one sticker. The SMS and share buttons send the
 * sticker's GIF as it is, while the Instagram post, Instagram story and SnapCreative targets first
 * have GifVideoMakeHelper turn the sticker into an MP4, copy it to external storage and then hand
 * its URI on. The sticker, user id, type and crush values sit in static fields written by the
 * four-argument newInstance, so every instance reads the latest call's values, and
 * currentVideoPath keeps the last story or snap video until that call clears it. While a video is
 * being made, a loading overlay blocks touches and the back key, and pausing the fragment stops
 * the recorder and closes the dialog.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.Profile.doublestickers.DoubleStickersActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.config.Constant;
import com.telmetia.boomoji.discover.sticker.event.ResumeStickerBus;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.discover.sticker.tools.HideStickerSaveBus;
import com.telmetia.boomoji.discover.sticker.tools.HideStickerShareBus;
import com.telmetia.boomoji.manager.dipperhelp.DipperStatisticsHelper;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.BooMojiUtils;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingGif;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorberel.kit.sdk.SnapCreative;
import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi;
import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.dorberel.kit.sdk.creative.exceptions.SnapVideoLengthException;
import com.dorberel.kit.sdk.creative.media.SnapMediaFactory;
import com.dorberel.kit.sdk.creative.media.SnapVideoFile;
import com.dorberel.kit.sdk.creative.models.SnapVideoContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Instances come from newInstance, so the static fields are set before onCreate checks them and
 * onViewCreated reads them.
 */
public class StickerShareDialogFragment extends DialogFragment {

    /**
     * ButterKnife binds these views in onCreateView, so they are null before that call and the
     * click wiring in onViewCreated depends on that order.
     */
    @BindView(R.id.sticker_cancel)
    AppCompatTextView cancelButton;
    @BindView(R.id.sticker_share)
    AppCompatTextView shareButton;
    @BindView(R.id.sticker_save)
    AppCompatTextView saveButton;
    @BindView(R.id.sticker_sms)
    AppCompatTextView stickerSms;
    @BindView(R.id.sticker_snap)
    AppCompatTextView stickerSnap;
    @BindView(R.id.sticker_ins_post)
    AppCompatTextView stickerInsPost;
    @BindView(R.id.sticker_ins_story)
    AppCompatTextView stickerInsStory;
    /**
     * Plays the sticker's local GIF, and only gets a controller when that path is non-empty.
     */
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;
    /**
     * Holds the LoadingGif overlay. showGifLoading fills it and shows it, and hideGifLoading hides
     * it again.
     */
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoadingVideo;
    /**
     * Static, so it is shared by all instances and outlives any one dialog. onCreate treats null
     * as having no sticker and dismisses.
     */
    private static StickerModel mStickerModel;
    /**
     * An empty string marks a single-sticker share and sends eventUserSticker. Any other value,
     * null included (since "".equalsIgnoreCase(null) is false), sends eventUserDoubleSticker with
     * mType and mCrush.
     */
    private static String mUserId;
    /**
     * Set by showGifLoading and cleared by hideGifLoading, which only touches the overlay while
     * this is non-null.
     */
    private LoadingGif mLoadingGif = null;
    /**
     * Used only as text in the double-sticker statistics event and passed on unchanged to
     * SaveBottomDialog.
     */
    private static int mType;
    private static int mCrush;

    /**
     * Puts its arguments into static fields rather than the Bundle, so a second call while an
     * older dialog is still open changes what that dialog shares. stickerModel must be non-null,
     * because its GIF path is read here for the arguments.
     */
    public static StickerShareDialogFragment newInstance(
            StickerModel stickerModel, String userId, int type, int crush) {
        StickerShareDialogFragment shareDialogFragment = new StickerShareDialogFragment();
        mStickerModel = stickerModel;
        mUserId = userId;
        mType = type;
        mCrush = crush;
        // Clearing the cached video path makes the next story or snap tap record a fresh video for
        // this sticker instead of reusing one made for an earlier sticker.
        currentVideoPath = "";
        Bundle args = new Bundle();
        // The GIF path is the only value kept in the arguments, and the share button reads it back
        // from there.
        args.putString("path", stickerModel.getLocalGifPath());
        shareDialogFragment.setArguments(args);

        return shareDialogFragment;
    }

    /**
     * This overload leaves the static fields as the previous call set them. A dialog shown
     * without any earlier call to the four-argument overload finds no sticker and closes in
     * onCreate.
     */
    public static StickerShareDialogFragment newInstance() {
        StickerShareDialogFragment shareDialogFragment = new StickerShareDialogFragment();
        return shareDialogFragment;
    }

    /**
     * Reapplies the window setup on every start: a transparent decor with no padding, the
     * action-sheet animation, a 0.7 dim and a window that fills the screen, so the layout itself
     * decides where the sheet appears.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, and then the window
        // is left as it is.
        if (null != getDialog()) {
            Window window = getDialog().getWindow();
            View contentView = getDialog().getWindow().getDecorView();
            contentView.setBackground(new ColorDrawable(0x00000000));
            getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
            contentView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = 0.7F;
            wlp.gravity = Gravity.CENTER;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before DialogFragment creates its dialog, which is why it is called
        // in onCreate and not later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle);
        // The sticker lives only in a static field, so a dialog restored after the process was
        // killed has none; it is closed instead of shown.
        if (mStickerModel == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_share, container, false);
        // The isRegistered check prevents a second registration when the view is recreated,
        // because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs on the main thread because it dismisses the dialog. It passes the hide request on as
     * HideStickerSaveBus before closing this sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideDialogEvens(HideStickerShareBus hideStickerShareEvent) {
        EventBus.getDefault().post(new HideStickerSaveBus());
        StickerShareDialogFragment.this.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so events stop arriving once the fragment's
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Consumes the back key while a video is being made, so the dialog cannot be cancelled
        // mid-recording. Other keys, and back at any other time, get the default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && isShowLoadingView) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        //load gif show
        if (!mStickerModel.getLocalGifPath().equalsIgnoreCase("")) {
            Uri uri = Uri.fromFile(new File(mStickerModel.getLocalGifPath()));
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true).build();
            ivShowPic.setController(controller);
        }

        //ins post
        RxView.clicks(stickerInsPost).throttleFirst(1L,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // When Instagram is not installed, a failure toast is the only effect: no
                // statistics event is sent and no video is made.
                boolean success = isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android");
                if (success) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    showGifLoading();
                    // Video making is started from an io thread, and the value is emitted later
                    // from the done listener. Until then the Observable stays open and the loading
                    // overlay stays up. Nothing calls onError; if making fails,
                    // unityGifVideoRecorderErro completes the Observable and the overlay is
                    // hidden.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(final ObservableEmitter<String> e) throws Exception {
                            // subscribeOn(io) makes this block, including the statistics call, run
                            // on an io thread rather than the main thread.
                            if ("".equalsIgnoreCase(mUserId)) {
                                DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "ins_post");
                            } else {
                                DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                                        mStickerModel.getType(), mUserId, mStickerModel.getResName(), "ins_post", mType + "", mCrush + "");
                            }

                            // A type of doubleframe, compared ignoring case, picks the double
                            // recorder. The post flow uses makeVideo and makeDoubleVideo, while
                            // story and snap use the 16 variants.
                            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                GifVideoMakeHelper.getInstance().makeDoubleVideo(mStickerModel);
                            } else {
                                GifVideoMakeHelper.getInstance().makeVideo(mStickerModel);
                            }

                            // The listener captures this click's emitter e, so the recorder's done
                            // or error callback settles the Observable created for this tap.
                            GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                @Override
                                public void unityGifVideoRecorderDone(String path) {
                                    LogUtil.e("shareDialog videoDone" + path);
                                    File file = new File(path);
                                    // The copy goes into a folder on external storage named by the
                                    // s_boomoji string. The file name is the show name followed by
                                    // TimeUtil.getCurrentTime(), so two shares of one sticker get
                                    // different files only when that time text differs.
                                    String copyPath = Environment.getExternalStorageDirectory() + "/" +
                                            BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                    DevUtil.copyfile(file, new File(copyPath), false);
                                    // Emitting and completing come before the intent is built.
                                    // Because of observeOn(main), the consumer and
                                    // mHideLoadingAction run on the main thread apart from this
                                    // callback.
                                    e.onNext(copyPath);
                                    e.onComplete();
                                    Uri uri;
                                    // Up to API 23 a file URI is passed. From API 24 a
                                    // FileProvider content URI is used, because handing a file URI
                                    // to another app throws there.
                                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                        uri = Uri.fromFile(new File(copyPath));
                                    } else {
                                        uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                                                ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(copyPath));
                                    }
                                    String title = "";
                                    // An ACTION_SEND limited to the Instagram package, shown
                                    // through a chooser with an empty title.
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setPackage("com.instagram.android");
                                    share.putExtra(Intent.EXTRA_STREAM, uri);
                                    share.setType("video/*");
                                    // Starting from the application context needs
                                    // FLAG_ACTIVITY_NEW_TASK. The getActivity check only stops the
                                    // chooser from opening once the fragment has been detached.
                                    if (getActivity() != null) {
                                        LogUtil.e("0000000000ssssss" + getActivity());
                                        BooMojiApplication.getAppContext().startActivity(Intent.createChooser(share, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }

                                @Override
                                public void unityGifVideoRecorderErro(String error) {
                                    e.onComplete();
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(mHideLoadingAction).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String videoUri) throws Exception {
                            // Dismissal happens only when the copied file exists. If the copy did
                            // not produce a file, the dialog stays shown and only the loading
                            // overlay is hidden.
                            if (new File(videoUri).exists()) {
                                // hideGifLoading is called here and again by doOnComplete. The
                                // second call does nothing, because mLoadingGif is already null.
                                dismiss();
                                hideGifLoading();
                            }
                        }
                    });
                } else {
                    ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_instagram_uninstalled));
                }
            }
        });

        //ins story
        RxView.clicks(stickerInsStory).throttleFirst(1L,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                boolean success = isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android");
                if (success) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    // The Instagram post flow above always makes a new video. Story and Snapchat
                    // make one only when no cached file exists, and otherwise share the cached file
                    // right away.
                    if ("".equalsIgnoreCase(currentVideoPath) || !new File(currentVideoPath).exists()) {
                        showGifLoading();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                                // The statistics label is ins_story, which keeps story shares
                                // apart from posts in the event data.
                                if ("".equalsIgnoreCase(mUserId)) {
                                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "ins_story");
                                } else {
                                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                                            mStickerModel.getType(), mUserId, mStickerModel.getResName(), "ins_story", mType + "", mCrush + "");
                                }
                                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                    // Story and snap share this 16 recording path and its cached
                                    // result in currentVideoPath.
                                    GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                                } else {
                                    GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                                }
                                GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                    @Override
                                    public void unityGifVideoRecorderDone(String path) {
                                        LogUtil.e("shareDialog videoDone" + path);
                                        File file = new File(path);
                                        String copyPath = Environment.getExternalStorageDirectory() + "/" +
                                                BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                        DevUtil.copyfile(file, new File(copyPath), false);
                                        e.onNext(copyPath);
                                        e.onComplete();
                                        Uri uri;
                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                            uri = Uri.fromFile(new File(copyPath));
                                        } else {
                                            uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                                                    ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(copyPath));
                                        }

                                        // Instagram's ADD_TO_STORY action takes the video both as
                                        // its data and as the content_url extra.
                                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving
                                        // activity open the content URI.
                                        Intent ins_story = new Intent("com.instagram.share.ADD_TO_STORY");
                                        ins_story.setDataAndType(uri, "video/*");
                                        ins_story.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        ins_story.putExtra("content_url", uri);
                                        final Activity activity = getActivity();
                                        if (activity != null) {
                                            // resolveActivity checks whether any activity handles
                                            // the story action. If none does, the Instagram app is
                                            // only launched, without the video.
                                            if (activity.getPackageManager().resolveActivity(ins_story, 0) != null) {
                                                activity.startActivityForResult(ins_story, 0);
                                            } else {
                                                LogUtil.e("----------ins story not ready");
                                                activity.startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
                                            }
                                        }
                                    }

                                    @Override
                                    public void unityGifVideoRecorderErro(String error) {
                                        e.onComplete();
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(mHideLoadingAction).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if (new File(s).exists()) {
                                    // Only the story and snap consumers set the cache, so a later
                                    // story or snap tap reuses this file until newInstance clears
                                    // the path.
                                    currentVideoPath = s;
                                    dismiss();
                                    hideGifLoading();
                                }
                            }
                        });
                    } else {
                        // A cached file deleted since it was made is not reused; the branch above
                        // makes a new one.
                        if (new File(currentVideoPath).exists()) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                uri = Uri.fromFile(new File(currentVideoPath));
                            } else {
                                uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                                        ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                            }
                            Intent ins_story = new Intent("com.instagram.share.ADD_TO_STORY");
                            ins_story.setDataAndType(uri, "video/*");
                            ins_story.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            ins_story.putExtra("content_url", uri);
                            if (getActivity() != null) {
                                getActivity().startActivity(ins_story);
                            }
                        }

                    }
                } else {
                    ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_instagram_uninstalled));
                }
            }
        });

        //snap
        RxView.clicks(stickerSnap).throttleFirst(1L,
                TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The same installed-package check, here for the snap target's package, comes
                // before any recording.
                boolean success = isPkgInstalled(BooMojiApplication.getAppContext(), "com.dorberel.android");
                if (success) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    if ("".equalsIgnoreCase(currentVideoPath) || !new File(currentVideoPath).exists()) {
                        showGifLoading();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                                if ("".equalsIgnoreCase(mUserId)) {
                                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "snap");
                                } else {
                                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                                            mStickerModel.getType(), mUserId, mStickerModel.getResName(), "snap", mType + "", mCrush + "");
                                }
                                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                                    GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                                } else {
                                    GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                                }
                                // This done callback only copies the file and emits its path.
                                // Sending through SnapCreative happens in the main-thread consumer
                                // below.
                                GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                    @Override
                                    public void unityGifVideoRecorderDone(String path) {
                                        LogUtil.e("shareDialog videoDone" + path);
                                        File file = new File(path);
                                        String copyPath = Environment.getExternalStorageDirectory() + "/" +
                                                BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                        DevUtil.copyfile(file, new File(copyPath), false);
                                        e.onNext(copyPath);
                                        e.onComplete();
                                    }

                                    @Override
                                    public void unityGifVideoRecorderErro(String error) {
                                        e.onComplete();
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(mHideLoadingAction).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // The sheet is closed and the cache set before sending, and the
                                // send itself still goes through the fragment's activity once
                                // getActivity is non-null.
                                if (new File(s).exists()) {
                                    dismiss();
                                    hideGifLoading();
                                    currentVideoPath = s;
                                    if (getActivity() != null) {
                                        SnapCreativeKitApi snapCreativeKitApi =
                                                SnapCreative.getApi(getActivity());
                                        SnapMediaFactory snapMediaFactory =
                                                SnapCreative.getMediaFactory(getActivity());
                                        // SnapMediaSizeException and SnapVideoLengthException from
                                        // building or sending the media are only logged, so a
                                        // video the SDK rejects is dropped without any message to
                                        // the user.
                                        try {
                                            if (new File(s).exists()) {
                                                SnapVideoFile snapVideoFile =
                                                        snapMediaFactory.getSnapVideoFromFile(new File(s));
                                                if (snapVideoFile != null) {
                                                    SnapVideoContent snapVideoContent =
                                                            new SnapVideoContent(snapVideoFile);
                                                    // A fixed attachment link is added to the content
                                                    // before it is sent.
                                                    snapVideoContent.setAttachmentUrl("https://www.sticker-app.example");
                                                    snapCreativeKitApi.send(snapVideoContent);
                                                }
                                            }
                                        } catch (SnapMediaSizeException e) {
                                            Log.e("----", "erro:" + e);
                                        } catch (SnapVideoLengthException e) {
                                            Log.e("----", "erro:" + e);
                                        }

                                    }
                                }
                            }
                        });
                    } else {
                        // Reuses the cached video and sends it at once, with no statistics event
                        // and no overlay, and leaves the sheet open.
                        if (new File(currentVideoPath).exists()) {
                            SnapCreativeKitApi snapCreativeKitApi =
                                    SnapCreative.getApi(getActivity());
                            SnapMediaFactory snapMediaFactory =
                                    SnapCreative.getMediaFactory(getActivity());
                            try {
                                   SnapVideoFile snapVideoFile =
                                           snapMediaFactory.getSnapVideoFromFile(new File(currentVideoPath));
                                    if (snapVideoFile != null) {
                                    SnapVideoContent snapVideoContent =
                                                new SnapVideoContent(snapVideoFile);
                                    snapVideoContent.setAttachmentUrl("https://www.sticker-app.example");
                                    snapCreativeKitApi.send(snapVideoContent);
                                }
                              } catch (SnapMediaSizeException e) {
                                    Log.e("----", "erro:" + e);
                                 } catch (SnapVideoLengthException e) {
                                    Log.e("----", "erro:" + e);
                                }
                        }
                    }
                } else {
                    ToastUtil.showFailToast(getActivity(), getResources().getString(R.string.s_snapchat_uninstalled));
                }
            }
        });

        //sms
        RxView.clicks(stickerSms).throttleFirst(1L,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The statistics event uses the label sms and is sent before the intent, whether
                // or not an activity is attached.
                if ("".equalsIgnoreCase(mUserId)) {
                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "sms");
                } else {
                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                            mStickerModel.getType(), mUserId, mStickerModel.getResName(), "sms", mType + "", mCrush + "");
                }
                Uri uri;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    // SMS shares the original GIF rather than a video, with the same
                    // file-or-FileProvider URI rule by API level as the video flows.
                    uri = Uri.fromFile(new File(mStickerModel.getLocalGifPath()));
                } else {
                    uri = FileProvider.getUriForFile(BooMojiApplication.mContext,
                            ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(mStickerModel.getLocalGifPath()));
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                // DevUtil.getMsmPack() chooses the package that receives the ACTION_SEND.
                share.setPackage(DevUtil.getMsmPack());
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/*");
                if (getActivity() != null) {
                    getActivity().startActivity(share);
                }
                // Dismisses even when no activity was attached and nothing was sent.
                StickerShareDialogFragment.this.dismiss();
            }
        });

        //share
        RxView.clicks(shareButton).throttleFirst(1L,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Reads the GIF path from the arguments written by newInstance rather than from
                // the static model, then records a statistics event labelled more.
                share(getArguments().getString("path"));
                if ("".equalsIgnoreCase(mUserId)) {
                    DipperStatisticsHelper.eventUserSticker(mStickerModel.getResId(), mStickerModel.getType(), mStickerModel.getResName(), "more");
                } else {
                    DipperStatisticsHelper.eventUserDoubleSticker(mStickerModel.getResId(),
                            mStickerModel.getType(), mUserId, mStickerModel.getResName(), "more", mType + "", mCrush + "");
                }
                StickerShareDialogFragment.this.dismiss();
            }
        });

        //cancel
        RxView.clicks(cancelButton).throttleFirst(1L,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Resumes the sticker player before closing. For double stickers the host activity
                // must be a DoubleStickersActivity for this cast to work. Other stickers post
                // ResumeStickerBus instead.
                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                    if ((DoubleStickersActivity) getActivity() != null) {
                        ((DoubleStickersActivity) getActivity()).resumeDoubleGifRecorder();
                    }

                } else {
                    EventBus.getDefault().post(new ResumeStickerBus());
                }
                // dismiss() does not call onCancel, so this button has to do the resume itself.
                StickerShareDialogFragment.this.dismiss();
            }
        });

        RxView.clicks(saveButton).throttleFirst(1L,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                LogUtil.e("share dialog patn:" + currentVideoPath);
                // Opens SaveBottomDialog with the same static values and an empty last argument,
                // and leaves this sheet open underneath it.
                SaveBottomDialog.newInstance(mStickerModel, mUserId, mType, mCrush, "").show(getFragmentManager(), "SaveBottomDialog");

            }
        });
    }


    /**
     * share to mobile friend
     *
     * @param path
     */
    public void share(String path) {
        // Does nothing once the fragment is detached. Otherwise it hands the path to
        // BooMojiUtils.shareFile as image/gif along with Constant.APP.
        if (getActivity() != null) {
            BooMojiUtils.shareFile(getActivity(), "image/gif", path, Constant.APP);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        LogUtil.e("shareDialog oncancel");
        if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
            if ((DoubleStickersActivity) getActivity() != null) {
                ((DoubleStickersActivity) getActivity()).resumeDoubleGifRecorder();
            }
        } else {
            EventBus.getDefault().post(new ResumeStickerBus());
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only logs. Resuming the sticker player is left to onCancel and the cancel button.
        super.onDismiss(dialog);
        LogUtil.e("shareDialog ondismiss");
    }

    /**
     * Static and shared across instances. It holds the last copied story or snap video, or an
     * empty string after newInstance. The empty check and the exists check decide whether a tap
     * reuses it or records again.
     */
    private static String currentVideoPath;

    /**
     * True from showGifLoading until hideGifLoading or onPause. The back-key listener and onPause
     * read it.
     */
    private boolean isShowLoadingView;

    /**
     * The shared doOnComplete action of the three video flows, so the overlay goes away after a
     * delivered value and after a recorder error alike.
     */
    private final Action mHideLoadingAction = new Action() {
        @Override
        public void run() {
            hideGifLoading();
        }
    };

    /**
     * Each call makes a new LoadingGif and replaces any earlier child of the container.
     */
    private void showGifLoading() {

        isShowLoadingView = true;
        mLoadingGif = new LoadingGif(BooMojiApplication.getAppContext());
        mLoadingGif.textLoading();
        mLoadingGif.setText(getResources().getString(R.string.s_share_wait));
        rlLoadingVideo.removeAllViews();
        rlLoadingVideo.addView(mLoadingGif);
        // The empty click listener makes the overlay consume taps, so the share buttons underneath
        // cannot be pressed while a video is being made.
        rlLoadingVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rlLoadingVideo.setVisibility(View.VISIBLE);
    }

    private void hideGifLoading() {
        // The flag is cleared even when no overlay exists. The view is hidden only if an overlay
        // was actually created.
        isShowLoadingView = false;
        if (null != mLoadingGif) {
            mLoadingGif.stopAnim();
            mLoadingGif = null;
            rlLoadingVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("shareDialog == onpause");
        if (isShowLoadingView) {
            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")) {
                // new Handler() binds to the main looper because onPause runs on the main thread,
                // so the stop call runs there after the 1000 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("-----------recording  stop");
                        GifVideoMakeHelper.getInstance().stopDoubleVideoRecorder();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GifVideoMakeHelper.getInstance().stopVideoRecorder();
                        LogUtil.e("-----------recording  stop");
                    }
                }, 1000);
            }
            isShowLoadingView = false;
            hideGifLoading();
            this.dismiss();
        }
    }

    /**
     * check app
     *
     * @param context
     * @param pkg
     * @return
     */
    private boolean isPkgInstalled(Context context, String pkg) {
        // A null or empty package name counts as not installed. Otherwise getApplicationInfo
        // returning counts as installed, and NameNotFoundException counts as not installed.
        if (pkg == null || "".equals(pkg)) {
            return false;
        }
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkg, 0);
            return (info == null ? false : true);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
