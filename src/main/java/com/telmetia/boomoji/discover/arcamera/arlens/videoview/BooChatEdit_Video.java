/*
 * Plays one video file on a loop onto a TextureView that fills this layout. Set the path first
 * with setVideoPath. Playback starts when the texture becomes available. It stops, and the player
 * and its Surface are released, when the texture is destroyed or StopPlay is called. The isplay
 * flag stops a second start while a player exists. If setplay(false) was called, the handler stops
 * playback 500 ms after it starts. The SurfaceHolder callbacks do nothing.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telmetia.boomoji.R;

import java.io.File;

public class BooChatEdit_Video extends FrameLayout implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    private Context mContext;
    private static final String TAG = "BooChatEdit_Video";
    private String video_path;
    /**
     * Read only in onPrepared, so a change takes effect at the next prepare.
     */
    private boolean isplaystate=true;
    private TextureView videoView = null;
    /**
     * Set in onSurfaceTextureAvailable; StartPlay wraps it in a new Surface, so it must be set
     * before StartPlay renders anything.
     */
    private SurfaceTexture msurface=null;
    private Surface mPlaySurface = null;
    MediaPlayer player;

    // Stops playback shortly after it starts when playing is disabled
    private Handler loveMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                StopPlay();
            }
        }
    };

    public BooChatEdit_Video(Context context) {
        super(context);
        this.mContext = context;
        isplaystate=true;
        loadView();
    }
    public void setplay(boolean play){
        isplaystate=play;
    }
    private View mView = null;

    private void loadView() {
        mView = View.inflate(mContext, R.layout.boomoji_video_layout, null);
        addView(mView);
        videoView = (TextureView) findViewById(R.id.boochat_editplayer);
        videoView.setSurfaceTextureListener(this);
        // Both sizes are MATCH_PARENT, so the texture fills the inflated layout.
        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mp.height = LinearLayout.LayoutParams.MATCH_PARENT;

        videoView.setLayoutParams(mp);
    }
    public void StopPlay() {
        Log.e("----", "StopPlay: ");
        // Cleared first so the next StartPlay is not skipped; setting player and surface to null
        // makes repeated calls do nothing.
        isplay = false;
        if (player != null) {
            Log.e("----", "player:null ");
            if (player.isPlaying()) {
                player.stop();
                Log.e("----", "stop: ");
            }
            player.release();
            player = null;
        }
        if (mPlaySurface != null) {
            mPlaySurface.release();
            mPlaySurface = null;
        }
    }
    public void PausePlay() {
        // Needs a live player, between a successful StartPlay and StopPlay; setVolume has the same
        // precondition.
        player.pause();
    }
    public void setVideoPath(String path) {
        this.video_path = path;
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    public void StartPlay(String path) {
        Log.e(TAG, "----video----Path----:::" + path);
        this.video_path = path;
        // While a player exists, a second call only records the new path and does not restart
        // playback.
        if (isplay) {
            return;
        }
        isplay = true;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
                if (!isplaystate) {
                    // What 0 is the only message this handler acts on, and this is the only place
                    // it is sent.
                    loveMessageHandler.sendEmptyMessageDelayed(0, 500);

                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (player != null) {
                    // Reset puts the player back to idle; returning false makes MediaPlayer then
                    // call the completion listener.
                    player.reset();
                }
                return false;
            }
        });
        try {
            Log.e(TAG, "----" + path);
            File file = new File(path);
            // When the file is missing, no data source is set, so prepare throws and the catch
            // below releases the player so a later StartPlay can try again.
            if (file.exists()) {


                Surface surface = new Surface(msurface);
                mPlaySurface = surface;
                player.setDataSource(file.getAbsolutePath());
                player.setSurface(surface);
            } else {
                Log.e(TAG, "video path is null");
            }
            player.prepare();
            // The duration in whole seconds, clamped to 1..15: 800 ms gives 0 and becomes 1, and
            // 20500 ms gives 20 and becomes 15.
            videosc = player.getDuration() / 1000;
            if (videosc < 1) {
                videosc = 1;
            } else if (videosc > 15) {
                videosc = 15;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Release everything and clear isplay so that a later StartPlay starts from scratch.
            if (player != null) {
                player.release();
                player = null;
            }
            if (mPlaySurface != null) {
                mPlaySurface.release();
                mPlaySurface = null;
            }
            isplay = false;
        }
    }


    private boolean iscreate = false;
    private boolean isplay = false;

    private int videosc = 0;
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        iscreate = true;
        this.msurface = surface;
        // Texture availability is the trigger, so the path must be set before the view is
        // attached.
        StartPlay(video_path);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        StopPlay();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
