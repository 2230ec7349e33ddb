package com.telmetia.boomoji.Friends.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of all its rows, for use inside a scrolling parent.
 */
public class MyGrideView extends GridView{

	public MyGrideView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyGrideView(Context context){
        super(context);
    }
    public MyGrideView(Context context, AttributeSet attrs, int defStyle){  
        super(context, attrs, defStyle);  
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take its full height so it can sit inside a scrolling parent
		int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
