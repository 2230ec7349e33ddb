// Stand-in for humorousz AnimationSequenceDrawable (com.humrousz.sequence): not served by the registry (a
// JitPack-only library), and it decodes frames through native framesequence code. Here the first
// frame is decoded with BitmapFactory and played as a one-frame sequence.
package com.humrousz.sequence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Factories for sequences read from a stream (any type: all decode through BitmapFactory). */
public class FrescoSequence {
    /** Shown time of a frame; the decoder here cannot read the file's own frame delays. */
    static final long FRAME_DURATION_MS = 100;

    public static BaseSequenceFactory getSequenceFactory(int type) {
        return new BaseSequenceFactory() {
            @Override
            public BaseSequence createSequence(InputStream in) {
                Bitmap frame;
                try {
                    frame = BitmapFactory.decodeStream(in);
                } finally {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                return new BaseSequence(frame == null ? new Bitmap[0] : new Bitmap[]{frame}, FRAME_DURATION_MS);
            }
        };
    }
}
