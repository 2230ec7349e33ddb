/*
 * Embeds SuggestionActivity inside this LinearLayout: a LocalActivityManager starts it, and the
 * decor view of its window becomes the layout's child. initSuggestion must run before any
 * lifecycle method, because it creates the manager they all call, and calling them earlier throws
 * NullPointerException. The pause, resume, stop and destroy methods pass the host's lifecycle
 * events on to the embedded activity, and resume also sends a broadcast through the application
 * context.
 */
package com.telmetia.boomoji.Friends.schooltool;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.telmetia.boomoji.app.BooMojiApplication;

public class SuggestionView extends LinearLayout {
    public static final String TITLE = "com.telmetia.boomoji.Friends.schooltool.title";
    private LocalActivityManager mLocalActivityManager = null;

    public SuggestionView(Context context) {
        super(context);
    }

    public SuggestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuggestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void addSchoolToolView(Activity activity, LinearLayout linearLayout, String title) {
        // Clears earlier children, so repeated calls leave only one embedded view in the layout.
        linearLayout.removeAllViews();
        Intent intent = new Intent(activity,SuggestionActivity.class);
        intent.putExtra(TITLE,title);
        Window window = mLocalActivityManager.startActivity("Suggestion", intent);
        View view = window.getDecorView();
        // The decor view is not attached as a window of its own, so it is told directly that it
        // has window focus.
        view.dispatchWindowFocusChanged(true);
        linearLayout.addView(view);
    }


    public void initSuggestion(Bundle saveInstans, Activity activity, String title) {
        // Single mode, so the manager keeps only one embedded activity running at a time.
        mLocalActivityManager = new LocalActivityManager(activity, true);
        mLocalActivityManager.dispatchCreate(saveInstans);
        addSchoolToolView(activity,this, title);
    }

    public void onPause(boolean b) {
        mLocalActivityManager.dispatchPause(b);
    }

    public void onResume(Activity activity) {
        mLocalActivityManager.dispatchResume();
        BooMojiApplication.mContext.sendBroadcast(new Intent("action_suggestions_uploaded_resume"));
    }

    public void onStop(Activity activity) {
        mLocalActivityManager.dispatchStop();
    }

    public void onDestroy(Activity activity) {
        // Embedded activities are finished only when the host activity is itself finishing.
        mLocalActivityManager.dispatchDestroy(activity.isFinishing());
    }
}
