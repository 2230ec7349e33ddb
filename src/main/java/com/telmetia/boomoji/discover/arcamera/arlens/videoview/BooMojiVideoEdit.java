/*
 * Preview screen for a recorded video or a photo, with back, save and share buttons. Each button
 * click goes to one registered IBooChatEditChangedListener. loadView inflates the layout once,
 * puts a BooChatEdit_Video into the boochat_video container and looks up the buttons and the photo
 * view. playVideo swaps in a fresh player view for a path, and the stop and pause calls pass
 * through to the current one. showPhote decodes a file into the image view, and recycBitmap frees
 * that bitmap.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.videoview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.utils.generalutils.DevUtil;

public class BooMojiVideoEdit extends FrameLayout implements View.OnClickListener {
    private Activity mContext = null;
    private RelativeLayout mViewMainGroup = null;
    private RelativeLayout boochat_video = null;
    BooChatEdit_Video mBooChatEdit_Video = null;
    private ImageButton boomoji_main_back = null;
    private ImageButton boomoji_main_save = null;
    private Button boomoji_main_share = null;

    public BooMojiVideoEdit(Activity context) {
        super(context);
        this.mContext = context;
        loadView();
    }


    public void loadView() {
        // The layout is inflated only if it is absent or was detached, so repeat calls do not
        // stack layouts.
        if (mViewMainGroup == null || indexOfChild(mViewMainGroup) == -1) {
            mViewMainGroup = (RelativeLayout) View.inflate(mContext, R.layout.boomoji_video_edit, null);
            addView(mViewMainGroup);
        }

        addVideoPlayView();

        // Buttons are looked up once, but their click listeners are set again on every call.
        if (boomoji_main_back == null) {
            boomoji_main_back = (ImageButton) mViewMainGroup.findViewById(R.id.btn_video_cancel);
        }
        boomoji_main_back.setOnClickListener(this);

        if (boomoji_main_save == null) {
            boomoji_main_save = (ImageButton) mViewMainGroup.findViewById(R.id.btn_video_save);
        }
        boomoji_main_save.setOnClickListener(this);

        if (boomoji_main_share == null) {
            boomoji_main_share = (Button) mViewMainGroup.findViewById(R.id.btn_video_share);
        }
        boomoji_main_share.setOnClickListener(this);

        if (iv_phone == null) {
            iv_phone = mViewMainGroup.findViewById(R.id.iv_take_phone);
        }
    }

    private void addVideoPlayView() {
        mBooChatEdit_Video = new BooChatEdit_Video(mContext);
        boochat_video = (RelativeLayout) mViewMainGroup.findViewById(R.id.boochat_video);
        boochat_video.addView(mBooChatEdit_Video);
    }

    private void remove() {
        // Playback is disabled before StopPlay so that a pending prepare callback schedules a
        // stop, then the view is detached and the reference is dropped.
        if (mBooChatEdit_Video != null && boochat_video.indexOfChild(mBooChatEdit_Video) != -1) {
            mBooChatEdit_Video.setplay(false);
            mBooChatEdit_Video.StopPlay();
            boochat_video.removeView(mBooChatEdit_Video);
            mBooChatEdit_Video = null;
        }

    }

    public interface IBooChatEditChangedListener {
        void back();

        void savePath();

        void sharePath();
    }

    @Override
    public void onClick(View v) {
        // A listener must be registered through addChangeListener before any button is clicked;
        // the field starts null.
        switch (v.getId()) {
            case R.id.btn_video_cancel:
                //返回
                if (DevUtil.isClickAllowed()) {
                    mIBooChatEditChangedListener.back();
                }

                break;
            case R.id.btn_video_save:
                //保存
                if (DevUtil.isClickAllowed()) {
                    mIBooChatEditChangedListener.savePath();
                }

                break;
            // Share is not gated by isClickAllowed; the button is disabled for 2000 ms after a click.
            case R.id.btn_video_share:
                //分享
                mIBooChatEditChangedListener.sharePath();
                boomoji_main_share.setClickable(false);
                // The Handler is created on the click thread, so the button is re-enabled on that
                // same thread.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        boomoji_main_share.setClickable(true);
                    }

                }, 2000);
                break;
        }
    }

    private IBooChatEditChangedListener mIBooChatEditChangedListener = null;

    public void addChangeListener(IBooChatEditChangedListener mIBooChatEditChangedListener) {
        this.mIBooChatEditChangedListener = mIBooChatEditChangedListener;
    }

    public void playVideo(String path) {
        if (mBooChatEdit_Video != null && boochat_video.indexOfChild(mBooChatEdit_Video) != -1) {
            // Detaching the old view destroys its texture, and the texture-destroyed callback
            // stops and releases that view's player.
            boochat_video.removeView(mBooChatEdit_Video);
            mBooChatEdit_Video = null;
        }
        mBooChatEdit_Video = new BooChatEdit_Video(mContext);
        // The path is set before addView because playback starts only once the attached view's
        // texture becomes available.
        mBooChatEdit_Video.setVideoPath(path);
        boochat_video.addView(mBooChatEdit_Video);
        // This can follow addView because the flag is read only in onPrepared, which comes later.
        mBooChatEdit_Video.setplay(true);
        Log.e("----", "startPlayVideo: ");
    }

    public void setVideoPath(String path) {
        if (mBooChatEdit_Video != null) {
            mBooChatEdit_Video.setVideoPath(path);
        }
    }

    public void stopPlayVideo() {
        if (mBooChatEdit_Video != null) {
            Log.e("----", "stopPlayVideo: ");
            mBooChatEdit_Video.setplay(false);
            // The view stays attached and referenced; only its player and Surface are released.
            mBooChatEdit_Video.StopPlay();

        }
    }
    public void pausePlayVideo() {
        if (mBooChatEdit_Video != null) {
            Log.e("----", "stopPlayVideo: ");
            // After stopPlayVideo the inner player is null, so this needs a video that is still
            // playing or paused.
            mBooChatEdit_Video.PausePlay();

        }
    }

    private ImageView iv_phone;
    private Bitmap bitmap;

    public void showPhote(String path) {
        iv_phone.setVisibility(VISIBLE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A value of 1 means no downsampling, so the file is decoded at full resolution.
        options.inSampleSize = 1;//图片压缩比例
        bitmap = BitmapFactory.decodeFile(path, options);
        // The decoded bitmap is kept in a field so that recycBitmap can free it later.
        iv_phone.setImageBitmap(bitmap);
    }

    public void recycBitmap() {
        if (iv_phone != null) {
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    // The image is cleared before recycling, so the view never draws a recycled
                    // bitmap.
                    iv_phone.setImageBitmap(null);
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        }

    }
}
