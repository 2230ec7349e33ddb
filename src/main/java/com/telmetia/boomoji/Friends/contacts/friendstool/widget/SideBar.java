package com.telmetia.boomoji.Friends.contacts.friendstool.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The friend list's A-Z index: the same view as the crush screen's anony.widget.SideBar.
 */
public class SideBar extends com.telmetia.boomoji.Friends.anony.widget.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
