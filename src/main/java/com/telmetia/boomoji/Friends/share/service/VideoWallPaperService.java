/*
 * Plays a chosen video file as a looping, silent live wallpaper. startNewWallpaper writes the file
 * path into a private preferences file and opens the system's live-wallpaper screen for this
 * service. When the system later gives the engine a surface, the engine reads that path back,
 * builds a MediaPlayer on the surface and plays it only while visible. The preferences file is the
 * only state shared between caller and engine, so the path must be saved before the system builds
 * the engine.
 */
package com.telmetia.boomoji.Friends.share.service;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper that loops a video, muted. startNewWallpaper remembers the video and opens the
 * system screen that sets this service as the live wallpaper.
 */
public class VideoWallPaperService extends WallpaperService {
    private static final String PREFS = "video_live_wallpaper";
    private static final String KEY_PATH = "video_path";

    /**
     * Saves the video path for the engine and asks the system to set this live wallpaper.
     */
    public void startNewWallpaper(Activity activity, String videoPath) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later getVideoPath in the same process already sees the new path.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_PATH, videoPath).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, VideoWallPaperService.class));
        activity.startActivity(intent);
    }

    static String getVideoPath(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Gives "" when no path was ever saved, which onSurfaceCreated treats as nothing to play.
        return sp.getString(KEY_PATH, "");
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer mMediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = getVideoPath(VideoWallPaperService.this);
            if (TextUtils.isEmpty(path)) {
                return;
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setSurface(holder.getSurface());
            try {
                mMediaPlayer.setDataSource(path);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setVolume(0, 0);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Null when no path was saved or when playback setup failed.
            if (mMediaPlayer == null) {
                return;
            }
            if (visible) {
                mMediaPlayer.start();
            } else {
                mMediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }
}
