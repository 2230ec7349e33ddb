package com.pelmeria.natcorder;

/**
 * A recorder that NatCorder drives: configure the formats, start, feed frames and samples, stop.
 */
public interface INatCorder {

    boolean isRecording();

    void startRecording();

    void stopRecording();

    void setVideoFormat(int width, int height, int frameRate, int bitrate, int keyframeInterval);

    void setAudioFormat(int sampleRate, int channelCount);

    void encodeFrame(int frame, long timestamp);

    void encodeSamples(float[] sampleBuffer, long timestamp);
}
