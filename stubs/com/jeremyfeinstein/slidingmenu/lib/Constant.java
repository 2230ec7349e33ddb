// Stand-in for a locally changed copy of SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): the one class
// the app uses was found in no registry. It holds the shared flag that lets the menu scroll.
package com.jeremyfeinstein.slidingmenu.lib;

public class Constant {
    public static boolean isScroll = true;
}
