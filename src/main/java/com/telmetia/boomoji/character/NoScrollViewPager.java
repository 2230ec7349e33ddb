package com.telmetia.boomoji.character;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The avatar editor's pagers: the photo booth's NoScrollViewPager, whose swiping can be turned off.
 */
public class NoScrollViewPager extends com.telmetia.boomoji.discover.photobooth.widget.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
