package com.telmetia.boomoji.advertisement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Rewarded video ads. The app's ad network SDK (Vungle) is not part of this build, so no ad can be
 * loaded: the listener is told that the SDK did not start and that no ad loaded, and no reward
 * (playadend) is ever reported.
 */
public class vungleClass {

    public interface IvungleClassChangedListener {
        void initSDK(boolean success, String errmsg);

        void loadad(boolean success, String errmsg);

        void playadstart();

        void playadend(boolean isover);
    }

    private static final String NO_AD_NETWORK = "no ad network available";

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private vungleClass(Context context) {
        mContext = context;
    }

    public static vungleClass newInstance(Context context) {
        return new vungleClass(context);
    }

    /**
     * Starts the SDK, loads a rewarded ad and plays it, reporting each step to the listener on
     * the main thread.
     */
    public void PlayVungle(final IvungleClassChangedListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.initSDK(false, NO_AD_NETWORK);
                listener.loadad(false, NO_AD_NETWORK);
            }
        });
    }
}
