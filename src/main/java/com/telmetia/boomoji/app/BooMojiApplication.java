/*
 * Starts the process-wide services once, in onCreate: preferences and local data first, then
 * logging and HTTP, the ObjectBox store, statistics bound to that store, the IM client, the image
 * pipeline, deep links and, for a signed-in user, the chat service. It then exposes the context,
 * the store and several shared in-memory maps through static and instance getters. It also counts
 * started activities to flag when the app enters the foreground or background and to tell
 * Statistics.
 */
package com.telmetia.boomoji.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.telmetia.boomoji.BuildConfig;
import com.telmetia.boomoji.Friends.db.BoomDBManager;
import com.telmetia.boomoji.MyObjectBox;
import com.telmetia.boomoji.app.im.ChatMsgService;
import com.telmetia.boomoji.config.LocalData;
import com.telmetia.boomoji.manager.dipperhelp.statistics.Statistics;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.telmetia.boomoji.user.utils.WopConstant;
import com.telmetia.pubnubsdk.ImGenericFramework;
import com.telmetia.pubnubsdk.type.IMConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.branch.referral.Branch;
import io.objectbox.BoxStore;

/**
 * The application: holds the shared context, the key-value store, the ObjectBox store and the
 * in-memory download/selection maps, and does the start-up work (preferences, database,
 * statistics, IM client, image pipeline, foreground tracking).
 */
public class BooMojiApplication extends Application {

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static BooMojiApplication instance;
    public static Context mContext;
    /**
     * Created in onCreate and created again by getLocalData whenever it is null.
     */
    private static LocalData localData;

    /** Set while a long download/generation task runs. */
    public static boolean isRunning = false;
    /** True while at least one activity of the app is started. */
    public static boolean boomojiForeground = false;

    private BoxStore boxStore;

    /**
     * Plain maps returned as they are, so every caller reads and changes the same instance.
     */
    private final Map<String, Integer> progressMap = new HashMap<>();
    private final Map<String, String> storeMap = new HashMap<>();
    private final Map<String, String> downloadingMap = new HashMap<>();
    private final Map<String, String> selectedColorMap = new HashMap<>();
    private final Map<String, String> characterMap = new HashMap<>();
    private final Map<String, List<Object>> stickersMap = new HashMap<>();

    /**
     * Activities between onStart and onStop; zero means the app is in the background.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The static context is set before any later step that is given it.
        instance = this;
        mContext = getApplicationContext();

        // Preferences come before initIm and the token check, which both read from them.
        PreferenceManager.init(mContext);
        localData = new LocalData(mContext);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every log line is dropped unless the build enables debug logging.
                return BuildConfig.LOG_DEBUG;
            }
        });
        OkGo.init(this);

        // The store is built before Statistics.init, which receives it.
        boxStore = MyObjectBox.builder().androidContext(this).build();

        Statistics.instance().init(mContext, boxStore);

        initIm();
        initFresco();
        // Branch.getInstance() (deep links, read by the splash screen) needs this instance.
        Branch.getAutoInstance(this);

        // The chat listener runs for a signed-in user only.
        String token = PreferenceManager.getInstance().getAccessToken();
        // Null and empty tokens both count as signed out, so the service is not started.
        if (token != null && !token.isEmpty()) {
            startService(new Intent(this, ChatMsgService.class));
        }

        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
    }

    private void initIm() {
        IMConfiguration configuration = new IMConfiguration();
        // Only the flavor named exactly china selects the China setting.
        configuration.setChina("china".equals(BuildConfig.FLAVOR));
        configuration.setDebug(BuildConfig.LOG_DEBUG);
        configuration.setBooid(PreferenceManager.getInstance().getRegisterBooId());
        configuration.setAccessToken(PreferenceManager.getInstance().getAccessToken());
        ImGenericFramework.getInstance().init(mContext, configuration);
    }

    private void initFresco() {
        // Where the app's native libraries are absent (a JVM host), the native loader is set up
        // with none: the pipeline and the drawee views work, decoding an image fails per image.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
    }

    public static BooMojiApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static LocalData getLocalData() {
        // Rebuilt from the static context whenever the field is null.
        if (localData == null) {
            localData = new LocalData(mContext);
        }
        return localData;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public Map<String, Integer> getProgressMap() {
        return progressMap;
    }

    public Map<String, String> getStoreMap() {
        return storeMap;
    }

    public Map<String, String> getDownloadingMap() {
        return downloadingMap;
    }

    public Map<String, String> getSelectedColorMap() {
        return selectedColorMap;
    }

    public Map<String, String> getCharacterMap() {
        return characterMap;
    }

    public void putStickers(String type, List<Object> stickers) {
        // A copy is stored, so later changes to the caller's list do not reach it; getStickers
        // returns that stored copy, or null for an unknown type.
        stickersMap.put(type, new ArrayList<>(stickers));
    }

    public List<Object> getStickers(String type) {
        return stickersMap.get(type);
    }

    /**
     * Opens the signed-in user's friend database so that its tables are created or upgraded
     * before the friend screens read them.
     */
    public static void dbFriendsUpdalod() {
        String booId = PreferenceManager.getInstance().getRegisterBooId();
        // Without a stored booId no database is opened.
        if (booId != null && !booId.isEmpty()) {
            BoomDBManager.getInstance(mContext);
        }
    }

    /**
     * An inner class, so it updates this application's counter directly.
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityStarted(Activity activity) {
            // Compares the count before incrementing: A starts (0 to 1, foreground), B starts (1
            // to 2), A stops (2 to 1, no change), B stops (1 to 0, background).
            if (startedActivities++ == 0) {
                boomojiForeground = true;
                WopConstant.isForeground = true;
                Statistics.instance().doEnterForeground();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The positive check keeps the count from going below zero when a stop arrives without
            // a matching start.
            if (startedActivities > 0 && --startedActivities == 0) {
                boomojiForeground = false;
                WopConstant.isForeground = false;
                Statistics.instance().doEnterBackground();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
