package com.pelmeria.natmic;

/**
 * Receiver of NatMic's events (implemented on the Unity side): event 1 = initialize, 2 = sample
 * buffer, 3 = finalize.
 */
public interface NatMicDelegate {
    void onSampleBuffer(int event, AudioFrame frame, int sampleRate, int channelCount);
}
