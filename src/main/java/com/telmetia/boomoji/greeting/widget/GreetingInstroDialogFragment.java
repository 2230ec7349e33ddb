/*
 * Shows a full-screen dialog that loops an intro video with a sound toggle. onCreateView inflates
 * home_greeting_instro_dialog and wires the OK and sound buttons and the video, which restarts
 * each time it completes. The sound button mutes or unmutes the video by reaching into VideoView's
 * media player. The isPlaying flag is shared by the toggle, the prepare callback and onResume, and
 * is true while the sound is turned off. Pausing the fragment pauses the video and dismisses the
 * dialog.
 */
package com.telmetia.boomoji.greeting.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;

import com.telmetia.boomoji.Friends.util.AppUtil;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.widget.CustomVideoView;
import com.telmetia.boomoji.utils.generalutils.DevUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.Field;

/**
 * 欢迎Dialog
 */
public class GreetingInstroDialogFragment extends DialogFragment implements View.OnClickListener {
    private View        mView;
    private MediaController mController;
    private AppCompatButton mDeleteAcb;
    private CustomVideoView customVideoView;
    private SimpleDraweeView  simpleDraweeView;
    private ImageView iv_sound;
    /**
     * True after the sound button has muted the video; false at start and after unmuting.
     */
    private boolean isPlaying;


    public static GreetingInstroDialogFragment newInstance() {
        GreetingInstroDialogFragment fragment = new GreetingInstroDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments( args );
        return fragment;
    }


    //预先设置Dialog的一些属性
    @Override
    public void onStart() {
        super.onStart();
        if ( getDialog() != null ) {
            Window window = getDialog().getWindow();
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            View decorView = getDialog().getWindow().getDecorView();
            //透明背景
            decorView.setBackground( new ColorDrawable( 0 ) );
            decorView.setPadding( 0, 0, 0, 0 );
            WindowManager.LayoutParams p = window.getAttributes();
            p.dimAmount = 0.7f;
            p.gravity = Gravity.CENTER;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes( p );
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        mView = inflater.inflate( R.layout.home_greeting_instro_dialog, container, false );
        initView();
        return mView;
    }

    private void initView() {
        mDeleteAcb = mView.findViewById( R.id.greeting_creation_instro_ok );
        this.iv_sound = mView.findViewById(R.id.iv_pop_sound);
        simpleDraweeView = mView.findViewById( R.id.greeting_creation_instro_actv );
        // INVISIBLE keeps the drawee view's space in the layout while it stays hidden.
        simpleDraweeView.setVisibility( View.INVISIBLE);
        customVideoView = (CustomVideoView) mView.findViewById( R.id.greeting_video_view );
        mDeleteAcb.setOnClickListener( this );
        iv_sound.setOnClickListener(this);
        //设置播放加载路径
        String pkgName = getActivity().getPackageName();
        Uri uri = null;
        if (AppUtil.getGoogleVersion(getActivity()))
            uri = Uri.parse("android.resource://" + pkgName + "/" + R.raw.greeting_popup_video);
        else
            uri = Uri.parse("android.resource://" + pkgName + "/" + R.raw.greeting_popup_video_chinese);
        mController = new MediaController(getActivity());
        customVideoView.setVideoURI(uri);
        customVideoView.setMediaController(mController);
        // Linking the controller and the view both ways lets the MediaController's controls drive
        // this video.
        mController.setMediaPlayer(customVideoView);
        customVideoView.requestFocus();

        customVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion                ( MediaPlayer mediaPlayer) {
                // Starting again on completion makes the video loop until the dialog goes away.
                customVideoView.start();
            }
        });
        customVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A player prepared after the user muted starts silent, so the muted state carries
                // over when the view prepares a new player.
                if (isPlaying) {
                    mp.setVolume(0, 0);
                }
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The background is cleared only once the first video frame renders, so
                        // the view's earlier background covers the area until then.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            customVideoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void onClick( View v ) {
        if ( v == mDeleteAcb && DevUtil.isClickAllowed() ) {
            this.dismiss();
        }
        // Kept as a separate if rather than an else-if, so each button passes its own isClickAllowed
        // check.
        if ( v == iv_sound && DevUtil.isClickAllowed() ) {
            if (!isPlaying){
                // Example: the first tap with isPlaying false sets volume 0, shows the play_nor
                // icon and sets isPlaying true; the next tap restores volume 1 and the play_sel
                // icon.
                setVolume(0,customVideoView);
                iv_sound.setImageResource(R.drawable.greeting_popup_play_nor);
                isPlaying= true;
            }else{
                setVolume(1,customVideoView);
                iv_sound.setImageResource(R.drawable.greeting_popup_play_sel);
                isPlaying =false;
            }
        }
    }


    /**
     * Reads the private mMediaPlayer field declared on android.widget.VideoView from videoView and
     * sets both channels to volume, 0 for silent and 1 for full. Any failure, such as the field
     * being absent or the player not yet created, is caught and only printed, leaving the volume
     * as it was.
     */
    private void setVolume(float volume, Object videoView) {
            try {
                Class<?> videoViewClass = null;
                videoViewClass = Class.forName("android.widget.VideoView");
                Field fieldMP = videoViewClass.getDeclaredField("mMediaPlayer");
                fieldMP.setAccessible(true);
                MediaPlayer mPlayer = (MediaPlayer) fieldMP.get(videoView);
                mPlayer.setVolume(volume, volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pausing on dismiss stops playback and sound once the dialog is gone.
        customVideoView.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        customVideoView.pause();
        // Dismissing here means the dialog does not remain after the host leaves the foreground.
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only when the sound has not been turned off.
        if (!isPlaying) {
            customVideoView.resume();
            customVideoView.start();
        }
    }
}
