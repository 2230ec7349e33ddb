// Stand-in for humorousz AnimationSequenceDrawable (com.humrousz.sequence): not served by the registry (a
// JitPack-only library), and it decodes frames through native framesequence code. Here the first
// frame is decoded with BitmapFactory and played as a one-frame sequence.
package com.humrousz.sequence;

import android.graphics.Bitmap;

/** Decoded frames of an animation, each shown for frameDurationMs. */
public class BaseSequence {
    private final Bitmap[] frames;
    private final long frameDurationMs;

    public BaseSequence(Bitmap[] frames, long frameDurationMs) {
        this.frames = frames;
        this.frameDurationMs = frameDurationMs;
    }

    public int getFrameCount() {
        return frames.length;
    }

    public Bitmap getFrame(int index) {
        return frames[index];
    }

    public long getFrameDurationMs() {
        return frameDurationMs;
    }
}
