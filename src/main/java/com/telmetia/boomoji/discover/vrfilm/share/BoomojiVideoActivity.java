/*
 * Shows one recorded video full screen and loops it until the user taps it. onCreate checks the
 * path, wires up the view and starts the player once it is prepared. onPause and onResume pause
 * and restart it, and onDestroy releases it. All four callbacks share the one video view field.
 */
package com.telmetia.boomoji.discover.vrfilm.share;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.discover.vrfilm.BoomojiVirfilmActivity;
import com.telmetia.boomoji.discover.widget.CustomVideoView;

import java.io.File;

/**
 * Plays a recorded video full screen, looping, as the target of the "share" shared-element
 * transition from the share screens. The path comes in BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH;
 * a tap closes the screen.
 */
public class BoomojiVideoActivity extends Activity {

    /**
     * Null until onCreate has found the view; the lifecycle methods check for null before they
     * touch it.
     */
    private CustomVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boomoji_video);
        mVideoView = (CustomVideoView) findViewById(R.id.video_view);
        mVideoView.setTransitionName("share");
        String path = getIntent().getStringExtra(BoomojiVirfilmActivity.VIRFILM_CONTACT_PATH);
        // A missing extra or a path whose file is gone closes the screen before any player is set
        // up, so there is nothing to play or release.
        if (path == null || !new File(path).exists()) {
            finish();
            return;
        }
        MediaController mediaController = new MediaController(this);
        // The controller is attached but hidden, so touches never bring up playback controls over
        // the video.
        mediaController.setVisibility(View.GONE);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping can only be set on the MediaPlayer, which exists only once preparation
                // has finished.
                mp.setLooping(true);
                mVideoView.start();
            }
        });
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lifting closes the screen, so one tap leads to a single back
                // press.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onBackPressed();
                }
                // Returning true for every event, ACTION_DOWN included, is what makes the view
                // receive the ACTION_UP that follows.
                return true;
            }
        });
        mVideoView.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while playing leaves an idle or unprepared player alone.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Releases the player that the view holds.
            mVideoView.stopPlayback();
        }
    }
}
