/*
 * Tab page for the normal state of the greeting menu; it inflates its layout and adds no
 * arguments, listeners or state.
 */
package com.telmetia.boomoji.greeting.menu.old.normal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telmetia.boomoji.R;
import com.telmetia.boomoji.fragment.BaseFragmentV4;

/**
 * 正常状态的fragment
 */
public class GreetingMenuNormalFragment extends BaseFragmentV4 {

    public static GreetingMenuNormalFragment newInstance() {
        GreetingMenuNormalFragment tabFragment = new GreetingMenuNormalFragment();
        return tabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager, which
        // places it in container.
        View view = inflater.inflate(R.layout.fragment_greeting_menu_normal, container, false);




        return view;
    }
}
