/*
 * Tab page for the locked state of the greeting menu; it only inflates its layout and has no
 * arguments, state or event handling of its own.
 */
package com.telmetia.boomoji.greeting.menu.active;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.fragment.BaseFragmentV4;

/**
 * 上锁状态的fragment
 */
public class GreetingMenuLockFragment extends BaseFragmentV4 {
    public static GreetingMenuLockFragment newInstance() {
        return new GreetingMenuLockFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to container itself.
        View view = inflater.inflate(R.layout.fragment_greeting_menu_lock, container, false);

        return view;
    }
}
