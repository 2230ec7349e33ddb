package com.pelmeria.natmic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The microphone plug-in, started as Unity starts it, reports its format, then hands on
 * the captured 16-bit samples as floats in [-1, 1], and reports the end when stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class NatMicTest {

    @Test
    public void samplesReachTheDelegateAsFloats() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                Arrays.fill(data, offset, offset + 4, (short) 16384); // the microphone hears a level of one half
                return 4;
            }
        });
        final List<Object[]> events = new ArrayList<>();
        NatMic mic = new NatMic((event, frame, rate, channels) -> {
            synchronized (events) {
                events.add(new Object[]{event, frame.samples, rate, channels});
            }
        });
        mic.startRecording(16000);
        for (int i = 0; i < 500 && size(events) < 3; i++) {
            Thread.sleep(20);
        }
        mic.stopRecording();
        for (int i = 0; i < 500 && (int) last(events)[0] != 3; i++) {
            Thread.sleep(20);
        }
        assertFalse(mic.isRecording());
        synchronized (events) {
            assertEquals(Arrays.asList(1, 16000, 1), Arrays.asList(events.get(0)[0], events.get(0)[2], events.get(0)[3]));
            assertEquals(2, events.get(1)[0]);
            float[] samples = (float[]) events.get(1)[1];
            assertEquals(4, samples.length);
            assertEquals(16384 / 32767f, samples[0], 1e-6);
            assertEquals(3, events.get(events.size() - 1)[0]);
        }
    }

    private static int size(List<Object[]> events) {
        synchronized (events) {
            return events.size();
        }
    }

    private static Object[] last(List<Object[]> events) {
        synchronized (events) {
            return events.get(events.size() - 1);
        }
    }
}
