/*
 * Hosts a Unity player view inside this activity's layout. onCreate binds the layout, detaches the
 * player from any previous parent, adds it here and asks Unity to load the game scene. Resume,
 * pause, memory, configuration and focus events are then forwarded to the player so it follows the
 * activity's lifecycle.
 */
package com.telmetia.boomoji.games;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.unity.MyUnityPlayer;

public class GameUnityActivity extends AppCompatActivity {


    @BindView(R.id.unity_parent_layout)
    RelativeLayout unityParentLayout;

    protected MyUnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_unity);
        ButterKnife.bind(this);
        initUnity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unity resumes only after the activity itself has resumed, and pauses after it in
        // onPause.
        mUnityPlayer.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    private void initUnity() {
        mUnityPlayer = MyUnityPlayer.getInstance(this);

        // Clears the container so the player is its only child.
        unityParentLayout.removeAllViews();

        if (mUnityPlayer != null) {
            // A View can have only one parent, and addView throws if the child is still attached
            // elsewhere, so the player is removed from its old parent first.
            ViewGroup parent = (ViewGroup) mUnityPlayer.getParent();
            if (parent != null) {
                parent.removeView(mUnityPlayer);
            }
        }

        unityParentLayout.addView(mUnityPlayer);
        // The scene switch is requested only after the player has been attached to this layout.
        MyUnityPlayer.UnitySendMessage("home", "LoadScene", "GameScene");

        mUnityPlayer.requestFocus();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed on as low memory. Other trim levels are
        // ignored.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override // Pass any configuration change to the unity player
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }


    /**
     * Focus changes are forwarded only when a player exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

}
