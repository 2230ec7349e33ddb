/*
 * Shows a share panel for one sticker and, on a tap, renders that sticker as an MP4 and hands it
 * to another app. The constructor stores the activity, sticker model, user id and type, clears the
 * cached video path, then inflates and binds the layout so that ButterKnife sends taps to
 * onViewClicked. For the story, post and Creative Kit targets, onViewClicked checks that the
 * target package is installed and shows a loading overlay that blocks touches. It then has
 * GifVideoMakeHelper render the video on an IO thread and copies the result to external storage.
 * Back on the main thread it sends the file out and hides the overlay. The sticker model, user id,
 * type and cached path are static, so every instance shares them and the latest constructor call
 * overwrites them.
 */
package com.telmetia.boomoji.discover.sticker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.app.BooMojiApplication;
import com.telmetia.boomoji.discover.sticker.model.StickerModel;
import com.telmetia.boomoji.discover.sticker.tools.GifVideoMakeHelper;
import com.telmetia.boomoji.user.utils.ToastUtil;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.telmetia.boomoji.utils.generalutils.LogUtil;
import com.telmetia.boomoji.utils.generalutils.ProviderUtil;
import com.telmetia.boomoji.utils.generalutils.TimeUtil;
import com.telmetia.boomoji.widget.dialogwiget.LoadingGif;
import com.telmetia.boomoji.widget.generalview.CustomPopwindow;
import com.facebook.drawee.view.SimpleDraweeView;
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * A FrameLayout that holds the inflated share layout as a child; the fields annotated with
 * BindView are null until loadView binds them.
 */
public class StickerSharePopView extends FrameLayout{

    /**
     * Context used to inflate the layout and to build FileProvider content Uris; it may differ
     * from mActivity.
     */
    private Context mContext;
    private LinearLayout mViewMainGroup = null;
    @BindView(R.id.iv_show_pic)
    SimpleDraweeView ivShowPic;//图片
    @BindView(R.id.tv_share)
    TextView tvShare;//分享文字
    @BindView(R.id.sticker_ins_story)
    AppCompatTextView stickerInsStory;//foot1
    @BindView(R.id.sticker_ins_post)
    AppCompatTextView stickerInsPost;//foot2
    @BindView(R.id.sticker_snap)
    AppCompatTextView stickerSnap;//foot3
    @BindView(R.id.view)
    View view;//分割线
    @BindView(R.id.sticker_sms)
    AppCompatTextView stickerSms;//短信下
    @BindView(R.id.sticker_save)
    AppCompatTextView stickerSave;//保存
    @BindView(R.id.sticker_share)
    AppCompatTextView stickerShare;//分享
    @BindView(R.id.share_content)
    LinearLayout shareContent;
    @BindView(R.id.sticker_cancel)
    AppCompatTextView stickerCancel;
    /**
     * Container for the loading overlay; showGifLoading fills it and makes it visible, and
     * hideGifLoading sets it to GONE.
     */
    @BindView(R.id.rl_loanding_video)
    RelativeLayout rlLoandingVideo;

    private ImageButton btn_enable_keyboard;
    private ImageButton btn_switch_keyboard;
    private boolean isShow;
    private ImageView iv_keyboard_pic;
    private LinearLayout ll_enable_keyboard;
    private LinearLayout ll_switch_keyboard;
    private CustomPopwindow mKeyboardWindow;
    private TextView tv_cancel;
    private TextView tv_keyboard_hint;
    private TextView tv_success;

    /**
     * Activity that starts the share intents and supplies the Creative Kit API and media factory.
     */
    private Activity mActivity = null;

    /**
     * The activity must be non-null because every share path starts activities or fetches the SDK
     * through it; the other arguments overwrite the static fields shared by all instances.
     */
    public StickerSharePopView(@NonNull Activity activity, Context context, StickerModel stickerModel,String userID,int type) {
        super(context);
        mActivity = activity;
        mContext = context;
        mStickerModel=stickerModel;
        mUserId=userID;
        mType=type;
        // An empty path means no video is cached, so the next story or Creative Kit tap renders a
        // fresh one instead of reusing a file made for an earlier sticker.
        currentVideoPath="";
        loadView();
    }

    /**
     * Inflates and binds only when there is no group yet or the group is no longer a child, so
     * calling it again while attached does nothing.
     */
    public void loadView(){
        //如果视图为空或者视图没有添加，就创建
        if (mViewMainGroup == null || indexOfChild(mViewMainGroup) == -1) {
            mViewMainGroup = (LinearLayout) View.inflate(
                    mContext, R.layout.fragment_sticker_share, null);
            addView(mViewMainGroup);
            // Binding runs after addView and against the inflated group, which ButterKnife
            // searches for each bound id and click target.
            ButterKnife.bind(this, mViewMainGroup);
        }
    }


    private  static int mType;
    /**
     * Holds "" until a story or Creative Kit share finds its rendered file; both of those targets
     * read it, so a video rendered for one is reused by the other. The post target never reads or
     * writes it.
     */
    private static  String currentVideoPath;//Video
    private static  String mUserId;
    /**
     * Read on the IO thread inside each Observable to pick the renderer and build the output file
     * name.
     */
    private static  StickerModel mStickerModel;//当前点中的表情
    /**
     * Seven ids route here, but only the story, post and Creative Kit ids have cases; taps on sms,
     * save, share and cancel fall to default and do nothing.
     */
    @OnClick({R.id.sticker_ins_story, R.id.sticker_ins_post, R.id.sticker_snap, R.id.sticker_sms, R.id.sticker_save, R.id.sticker_share,R.id.sticker_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.sticker_ins_story:
                // If the package is not installed, the user gets a failure toast and nothing is
                // rendered.
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    // With no cached path the video is rendered first; otherwise the else branch
                    // shares the cached file straight away, without the overlay.
                    if ("".equalsIgnoreCase(currentVideoPath)) {
                        showGifLoading();
                        // Because of subscribeOn(Schedulers.io()), this subscribe body, including
                        // both make calls and the listener registration, runs on an IO thread.
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                // A type of "doubleframe", compared ignoring case, selects the
                                // double-frame renderer; the story and Creative Kit targets use
                                // the 16 variants, while the post target uses makeVideo and
                                // makeDoubleVideo.
                                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")){
                                    GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                                }else {
                                    GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                                }
                                // The result arrives through this listener: a done callback
                                // emits the path, an error callback ends the Observable with an
                                // error, which hides the loading overlay.
                                GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                    @Override
                                    public void unityGifVideoRecorderDone(String path) {
                                        LogUtil.e("shareDialog videoDone" + path);
                                        File file = new File(path);
                                        // The rendered file is copied to a new name built from
                                        // external storage, the s_boomoji string, the sticker's
                                        // show name and the current time, e.g. show name cat gives
                                        // <storage>/<s_boomoji>/cat<time>.mp4; the rendered source
                                        // file stays where it is.
                                        String outPutFile = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                        DevUtil.copyfile(file, new File(outPutFile), false);
                                        // Emitting once and then completing gives the subscriber
                                        // exactly one path per render.
                                        e.onNext(outPutFile);
                                        e.onComplete();
                                    }
                                    @Override
                                    public void unityGifVideoRecorderErro(String path) {
                                        // tryOnError does not forward the error to RxJava's global
                                        // handler when the subscriber is already disposed; the
                                        // renderer's path is carried as the exception message.
                                        e.tryOnError(new Exception(path));
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) throws Exception {
                                // The path is cached and shared only if the copy exists; if it is
                                // missing, nothing is sent and the overlay is not hidden here.
                                if (new File(path).exists()) {
                                    currentVideoPath=path;
                                    Uri uri;
                                    // Up to API 23 a file Uri is passed directly; from API 24 a
                                    // file Uri handed to another app throws
                                    // FileUriExposedException, so a FileProvider content Uri is
                                    // used instead.
                                    if (Build.VERSION.SDK_INT <= 23) {
                                        uri = Uri.fromFile(new File(path));
                                    } else {
                                        uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(path));
                                    }
                                    // Story action handled by the com.instagram.android package;
                                    // the same Uri is set both as the data and as the content_url
                                    // extra.
                                    Intent shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
                                    shareIntent.setDataAndType(uri, "video/*");
                                    // Lets the receiving app read the content Uri, which is needed
                                    // from API 24 on.
                                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.putExtra("content_url", uri);
                                    mActivity.startActivity(shareIntent);
                                    // The overlay is hidden only after the share activity has
                                    // started.
                                    hideGifLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A render error hides the overlay, and nothing is shared.
                                hideGifLoading();
                            }
                        });
                    } else {
                        //如果地址已经存在
                        if (new File(currentVideoPath).exists()) {
                            Uri uri;
                            if (Build.VERSION.SDK_INT <= 23) {
                                uri = Uri.fromFile(new File(currentVideoPath));
                            } else {
                                uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(currentVideoPath));
                            }
                            Intent shareIntent = new Intent("com.instagram.share.ADD_TO_STORY");
                            shareIntent.setDataAndType(uri, "video/*");
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra("content_url", uri);
                            mActivity.startActivity(shareIntent);
                        }
                    }
                } else {
                    ToastUtil.showFailToast(mActivity, getResources().getString(R.string.s_instagram_uninstalled));
                }
                break;
            case R.id.sticker_ins_post:
                // Unlike the story target, this one renders a new video on every tap and leaves
                // currentVideoPath untouched.
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.instagram.android")) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    showGifLoading();
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                            if (mStickerModel.getType().equalsIgnoreCase("doubleframe")){
                                GifVideoMakeHelper.getInstance().makeDoubleVideo(mStickerModel);
                            }else {
                                GifVideoMakeHelper.getInstance().makeVideo(mStickerModel);
                            }
                            GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                @Override
                                public void unityGifVideoRecorderDone(String path) {
                                    LogUtil.e("shareDialog videoDone" + path);
                                    File file = new File(path);
                                    String outPutFile = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                    DevUtil.copyfile(file, new File(outPutFile), false);
                                    e.onNext(outPutFile);
                                    e.onComplete();
                                }
                                @Override
                                public void unityGifVideoRecorderErro(String path) {
                                    e.tryOnError(new Exception(path));
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String path) throws Exception {
                            if (new File(path).exists()) {
                                Uri uri;
                                if (Build.VERSION.SDK_INT <= 23) {
                                    uri = Uri.fromFile(new File(path));
                                } else {
                                    uri = FileProvider.getUriForFile(mContext, ProviderUtil.getFileProviderName(BooMojiApplication.getAppContext()), new File(path));
                                }

                                // setPackage limits the chooser to activities of that one package,
                                // and the chooser is given an empty title.
                                Intent videoIntent = new Intent(Intent.ACTION_SEND);
                                // specify the package
                                videoIntent.setPackage("com.instagram.android");
                                // add the uri to the extra
                                videoIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                // set the MIME type
                                videoIntent.setType("video/*");
                                // start the activity
                                mActivity.startActivity(Intent.createChooser(videoIntent, ""));
                                hideGifLoading();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideGifLoading();
                        }
                    });
                } else {
                    ToastUtil.showFailToast(mActivity, getResources().getString(R.string.s_instagram_uninstalled));
                }
                break;
            case R.id.sticker_snap:
                // Same flow as the story target, using the shared cache, but the file goes out
                // through the Creative Kit SDK instead of an intent.
                if (isPkgInstalled(BooMojiApplication.getAppContext(), "com.dorberel.android")) {
                    LogUtil.e("share dialog patn:" + currentVideoPath);
                    if ("".equalsIgnoreCase(currentVideoPath)) {
                        showGifLoading();
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                if (mStickerModel.getType().equalsIgnoreCase("doubleframe")){
                                    GifVideoMakeHelper.getInstance().makeDouble16Video(mStickerModel);
                                }else {
                                    GifVideoMakeHelper.getInstance().make16Video(mStickerModel);
                                }
                                GifVideoMakeHelper.getInstance().addChangeListener(new GifVideoMakeHelper.IvideoMakeDoneListener() {
                                    @Override
                                    public void unityGifVideoRecorderDone(String path) {
                                        LogUtil.e("shareDialog videoDone" + path);
                                        File file = new File(path);
                                        String outPutFile = Environment.getExternalStorageDirectory() + "/" + BooMojiApplication.getInstance().getResources().getString(R.string.s_boomoji) + "/" + mStickerModel.getShowName() + TimeUtil.getCurrentTime() + ".mp4";
                                        DevUtil.copyfile(file, new File(outPutFile), false);
                                        e.onNext(outPutFile);
                                        e.onComplete();
                                    }
                                    @Override
                                    public void unityGifVideoRecorderErro(String path) {
                                        e.tryOnError(new Exception(path));
                                    }

                                });
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String path) throws Exception {
                                if (new File(path).exists()) {
                                    currentVideoPath = path;
                                    // The API and media factory are fetched from the activity each
                                    // time the share runs.
                                    SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(mActivity);
                                    SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(mActivity);
                                    SnapVideoFile snapVideoFile = null;
                                    try {
                                        if (new File(path).exists()) {
                                            // getSnapVideoFromFile can throw the two exceptions
                                            // caught below, in which case nothing is sent.
                                            snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(path));
                                            if (snapVideoFile != null) {
                                                SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                                snapVideoContent.setAttachmentUrl("https://www.sample-app.example");
                                                snapCreativeKitApi.send(snapVideoContent);
                                                // The overlay is hidden only after send returns with
                                                // a non-null video file.
                                                hideGifLoading();
                                            }
                                        }
                                    } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                        // Both SDK rejections are only logged; no toast is shown.
                                        Log.e("----", "erro:" + e);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideGifLoading();
                            }
                        });
                    } else {
                        // Cached-path branch: no overlay is shown, and the same exceptions are
                        // caught and logged.
                        if (new File(currentVideoPath).exists()) {
                            SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(mActivity);
                            SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(mActivity);
                            SnapVideoFile snapVideoFile = null;
                            try {
                                snapVideoFile = snapMediaFactory.getSnapVideoFromFile(new File(currentVideoPath));
                                if (snapVideoFile != null) {
                                    SnapVideoContent snapVideoContent = new SnapVideoContent(snapVideoFile);
                                    snapVideoContent.setAttachmentUrl("https://www.sample-app.example");
                                    snapCreativeKitApi.send(snapVideoContent);
                                }
                            } catch (SnapMediaSizeException | SnapVideoLengthException e) {
                                Log.e("----", "erro:" + e);
                            }
                        }
                    }
                } else {
                    ToastUtil.showFailToast(mActivity, getResources().getString(R.string.s_snapchat_uninstalled));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for a null or empty name, and also when PackageManager throws
     * NameNotFoundException or returns null info; a flags value of 0 asks for no extra metadata.
     */
    private boolean isPkgInstalled(Context context, String pakageName) {
        if (pakageName == null || "".equals(pakageName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pakageName, 0);
            if (info == null) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    private boolean isShowLoadingView;
    private LoadingGif mLoadingGif = null;
    /**
     * Builds a new LoadingGif with the application context on each call; removeAllViews first
     * ensures the container holds only this one overlay.
     */
    private void showGifLoading() {
        isShowLoadingView = true;
        mLoadingGif = new LoadingGif(BooMojiApplication.getAppContext());
        mLoadingGif.textLoading();
        mLoadingGif.setText(getResources().getString(R.string.s_share_wait));
        rlLoandingVideo.removeAllViews();
        rlLoandingVideo.addView(mLoadingGif);
        // swallow clicks while the loading overlay is shown
        rlLoandingVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        rlLoandingVideo.setVisibility(VISIBLE);
    }
    /**
     * Because mLoadingGif is cleared after the first call, a second call, for example from both a
     * success and an error path, neither stops an animation nor changes visibility.
     */
    private void hideGifLoading() {
        isShowLoadingView = false;
        if (mLoadingGif!=null) {
            mLoadingGif.stopAnim();
            mLoadingGif = null;
            rlLoandingVideo.setVisibility(GONE);
        }
    }


}
