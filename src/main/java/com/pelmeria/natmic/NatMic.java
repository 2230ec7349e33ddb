/*
 * Captures mono 16-bit PCM audio on its own thread and hands it to a delegate as float frames.
 * startRecording stores the rate and starts a thread that runs run; stopRecording interrupts that
 * thread, and the loop notices between reads. The delegate gets an initialize event with the
 * recorder's actual rate and channel count, then one event per nonempty read, then a finalize
 * event after the recorder is released. Every callback runs on the recording thread, not the
 * caller's.
 */
package com.pelmeria.natmic;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Mic Plugin Wrapper
 */
public class NatMic implements Runnable {

    /**
     * Create a microphone
     */
    public NatMic(NatMicDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Get whether the microphone is recording
     * @return Whether the microphone is recording
     */
    public boolean isRecording () {
        // True from startRecording until stopRecording clears the reference; it does not report
        // whether run managed to initialize the recorder.
        return recorderThread != null && !recorderThread.isInterrupted();
    }

    /**
     * Start recording audio
     * @param sampleRate Recording sample rate
     */
    public void startRecording (int sampleRate) {
        // run reads this field on the new thread, so it is set before start.
        this.sampleRate = sampleRate;
        recorderThread = new Thread(this, "NatMic Microphone Thread");
        recorderThread.start();
    }

    /**
     * Stop recording audio.
     */
    public void stopRecording () {
        // Requires a prior startRecording, since the field is dereferenced. The loop exits after
        // its current read returns, so teardown and the finalize event can come after this method
        // returns.
        recorderThread.interrupt();
        recorderThread = null;
    }

    /**
     * Recording entry
     */
    @Override
    public void run () {
        // Prepare
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // Platform minimum for this rate in mono 16-bit PCM, reused below as the length of the
        // read array.
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // Initialize native recorder
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // VOICE_COMMUNICATION is the source that can apply echo cancellation; if it will not
        // initialize, retry with the plain MIC source.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.d("Unity", "NatMic Warning: NatMic is unable to perform echo cancellation");
            recorder.release();
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        }
        // If both sources fail, return before any callback, so the delegate sees neither
        // initialize nor finalize.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e("Unity", "NatMic Error: Failed to acquire microphone connection: " + recorder.getState());
            recorder.release();
            return;
        }

        // Loop
        short[] buffer = new short[bufferSize];
        recorder.startRecording();
        Log.d("Unity", "NatMic: Microphone started recording with format: " + recorder.getChannelCount() + '@' + recorder.getSampleRate() + "Hz");
        // Reports the recorder's own rate and channel count, which may differ from the requested
        // rate.
        delegate.onSampleBuffer(ON_INITIALIZE, EMPTY_FRAME, recorder.getSampleRate(), recorder.getChannelCount());
        // Thread.interrupted also clears the flag as it checks it.
        while(!Thread.interrupted()) {
            // Read
            int readCount = recorder.read(buffer, 0, buffer.length);
            // A negative count is an error code from read, so the loop ends and teardown runs; a
            // zero count is skipped so no empty frame is sent.
            if (readCount < 0)
                break;
            if (readCount == 0)
                continue;
            // Process
            long timestamp = System.nanoTime();
            float[] sampleBuffer = new float[readCount];
            for (int i = 0; i < readCount; i++)
                sampleBuffer[i] = buffer[i] / 32767f;
            // A fresh array on every read, with the time taken just after the read returned.
            AudioFrame data = new AudioFrame(sampleBuffer, timestamp);
            delegate.onSampleBuffer(ON_SAMPLE_BUFFER, data, recorder.getSampleRate(), recorder.getChannelCount());
        }

        // Tear down
        recorder.stop();
        recorder.release();
        Log.d("Unity", "NatMic: Microphone stopped recording");
        // Finalize passes zero rate and channels with the empty frame.
        delegate.onSampleBuffer(ON_FINALIZE, EMPTY_FRAME, 0, 0);
    }

    /**
     * Delegate constant
     */
    private static final int ON_INITIALIZE = 1;
    /**
     * Event codes, passed as the first argument of onSampleBuffer.
     */
    private static final int ON_SAMPLE_BUFFER = 2;
    private static final int ON_FINALIZE = 3;

    /**
     * Backing fields
     */
    private final NatMicDelegate delegate;
    private Thread recorderThread;
    private int sampleRate;

    /**
     * Empty frame sent with the initialize and finalize events
     */
    private final static AudioFrame EMPTY_FRAME = new AudioFrame(null, 0L);
}
