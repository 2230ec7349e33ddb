// Stand-in for humorousz AnimationSequenceDrawable (com.humrousz.sequence): not served by the registry (a
// JitPack-only library), and it decodes frames through native framesequence code. Here the first
// frame is decoded with BitmapFactory and played as a one-frame sequence.
package com.humrousz.sequence;

import java.io.InputStream;

public interface BaseSequenceFactory {
    BaseSequence createSequence(InputStream in);
}
