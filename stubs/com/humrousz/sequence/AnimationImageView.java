// Stand-in for humorousz AnimationSequenceDrawable (com.humrousz.sequence): not served by the registry (a
// JitPack-only library), and it decodes frames through native framesequence code. Here the first
// frame is decoded with BitmapFactory and played as a one-frame sequence.
package com.humrousz.sequence;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that shows an AnimationSequenceDrawable. */
public class AnimationImageView extends ImageView {
    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
