package com.pelmeria.natmic;

/**
 * One buffer of microphone samples (interleaved floats in [-1, 1]) with its capture time in
 * nanoseconds. The frames sent on initialize and finalize carry no samples.
 */
public final class AudioFrame {

    public final float[] samples;
    public final long timestamp;

    public AudioFrame(float[] samples, long timestamp) {
        this.samples = samples;
        this.timestamp = timestamp;
    }
}
