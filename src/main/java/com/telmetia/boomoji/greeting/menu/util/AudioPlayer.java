/*
 * Holds at most one Android MediaPlayer and plays either a file on disk or a raw resource with it;
 * each play call first releases the current player through stop.
 */
package com.telmetia.boomoji.greeting.menu.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * AudioPlayer工具
 */
public class AudioPlayer {
    /**
     * Null whenever no player is held; stop both releases and clears it, so later pause or stop
     * calls do nothing.
     */
    private MediaPlayer mPlayer;

    public void pause(){
        if (mPlayer != null){
            mPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 播放音频
     */
    public void paly(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        stop();
        mPlayer = MediaPlayer.create(context, Uri.fromFile(file));
        if (mPlayer == null) {
            return;
        }
        // When a file finishes playing, the player releases itself.
        mPlayer.setOnCompletionListener(mp -> stop());
        mPlayer.start();
    }

    /**
     * 播放音频
     */
    public void palyRaw(Context context, int rawResService) {
        stop();
        mPlayer = MediaPlayer.create(context, rawResService);
        mPlayer.setOnCompletionListener(mp -> stop());
        mPlayer.start();
        mPlayer.setLooping(true);
    }
}
