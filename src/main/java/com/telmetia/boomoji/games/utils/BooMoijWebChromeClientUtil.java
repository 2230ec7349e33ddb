/*
 * Installs a WebChromeClient on the game WebView. It waits for page progress to reach 100 and then
 * calls the screen's DissLoading callback at most once for each instance of this class. It also
 * sends every console message from the page to the debug log. setDissLoading has to be called
 * before the page finishes loading, or the signal is lost.
 */
package com.telmetia.boomoji.games.utils;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telmetia.boomoji.games.ChallengeGameActivity;
import com.telmetia.boomoji.games.MyDWebView;
import com.telmetia.boomoji.utils.generalutils.LogUtil;

/**
 * The game page's WebChromeClient: once the page has fully loaded it tells the game screen to
 * drop its loading cover (once per page), and it logs the page's console.
 */
public class BooMoijWebChromeClientUtil {

    private final MyDWebView mWebView;
    private final Activity mActivity;
    /**
     * May be null; in that case the load is still marked as done, but nobody is told.
     */
    private ChallengeGameActivity.DissLoading mDissLoading;
    /**
     * Never reset, so a second page loaded through the same instance does not fire the callback
     * again.
     */
    private boolean mLoaded = false;

    public BooMoijWebChromeClientUtil(MyDWebView webView, Activity activity) {
        this.mWebView = webView;
        this.mActivity = activity;
    }

    public void setDissLoading(ChallengeGameActivity.DissLoading dissLoading) {
        this.mDissLoading = dissLoading;
    }

    public void setWebChromeClient() {
        // Without a WebView nothing is installed, and the callback can never fire.
        if (mWebView == null) {
            return;
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can report 100 more than once; the flag keeps only the first, and a
                // finishing activity is not told at all.
                if (newProgress >= 100 && !mLoaded && !mActivity.isFinishing()) {
                    mLoaded = true;
                    if (mDissLoading != null) {
                        mDissLoading.onDissLoading();
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.d("game page", consoleMessage.message() + " (" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                // Returning true marks the message as handled, so WebView's own console logging is
                // skipped.
                return true;
            }
        });
    }
}
