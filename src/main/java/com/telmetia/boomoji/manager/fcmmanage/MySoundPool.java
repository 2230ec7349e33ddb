/*
 * Plays a raw sound resource through a throwaway SoundPool. The one-argument playTone passes
 * R.raw.yo. The two-argument version creates the pool inside an RxJava Observable subscribed on
 * the Android main thread, starts loading the resource, plays it from the load-complete callback
 * and emits the pool. The observer then starts a one-second timer that releases the pool. No pool
 * survives between calls, so each call builds a new pool and loads the sound again.
 */
package com.telmetia.boomoji.manager.fcmmanage;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

/**
 * Plays a short sound once.
 */
public class MySoundPool {

    /**
     * Callers need no instance; both playTone methods are static.
     */
    public MySoundPool() {

    }

    public static void playTone(final Context context) {
        playTone(context, R.raw.yo);
    }

    /**
     * Builds a one-stream pool, plays the sound when it loads, and a second later releases the
     * pool.
     */
    public static void playTone(final Context context, final int resId) {

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {

                LOGUtils.LOGE("-------------------- 适合播放声音短，文件小 --------------------");
                SoundPool poolTemp = null;
                // API 21 and up uses the builder with music-stream attributes; older versions use
                // the constructor with one stream, the system stream type and a source quality of
                // 5.
                if(Build.VERSION.SDK_INT >= 21) {
                    SoundPool.Builder poolBuiler = new SoundPool.Builder();
                    poolBuiler.setMaxStreams(1);
                    AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                    attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                    poolBuiler.setAudioAttributes(attrBuilder.build());
                    poolTemp = poolBuiler.build();
                } else {
                    poolTemp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
                }
                final SoundPool pool = poolTemp;

                // Loading runs asynchronously, so playback starts only from the listener below,
                // after the resource is ready.
                pool.load(context, resId, 1);
                pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                        // The volume passed to play is the music stream's current volume index,
                        // read from AudioManager at load time.
                        float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Plays sample id 1 on both channels, at priority 0, with no loop and at
                        // normal rate 1.
                        soundPool.play(1, volume, volume, 0, 0, 1);
                    }
                });
                // The pool is emitted right after the load is started, not after playback ends, so
                // the release timer counts from here.
                e.onNext(pool);
                e.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(final Object o) {

                // The pool lives one second from emission; a longer sound is cut off once release
                // runs. Observable.timer runs on RxJava's computation scheduler by default.
                Observable.timer(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if(o != null) {
                            ((SoundPool)o).release();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any error raised by the timer or by release is dropped here.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
