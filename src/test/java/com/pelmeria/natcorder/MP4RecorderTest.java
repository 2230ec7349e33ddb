package com.pelmeria.natcorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.pelmeria.natcam.rendering.RenderDispatch;
import com.pelmeria.natcorder.mp4.MP4Recorder;
import com.telmetia.boomoji.host.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A recording started as Unity starts it renders each Unity frame into the video encoder
 * (reported back per frame) and writes the audio Unity feeds, as 16-bit PCM through the AAC
 * encoder, into recording_*.mp4 in the write path. (Stopping cannot finish on the host: the codec's
 * input surface is null there and its end of stream never comes.)
 */
@RunWith(RobolectricTestRunner.class)
public class MP4RecorderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The host's codecs pass their input through unchanged. */
    private static void addPassThroughCodecs() {
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", passThrough);
        ShadowMediaCodec.addEncoder("video/avc", passThrough);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1)).build()).build());
    }

    @Test
    public void framesAndSamplesReachTheFile() throws Exception {
        addPassThroughCodecs();
        final List<Integer> encoded = Collections.synchronizedList(new ArrayList<>());
        NatCorder.writePath = folder.getRoot().getPath();
        NatCorder.delegate = new NatCorder.Delegate() {
            public void onVideo(String path) { }
            public void onEncode(int frame) { encoded.add(frame); }
        };

        MP4Recorder recorder = new MP4Recorder();
        recorder.startRecording();
        recorder.setVideoFormat(64, 64, 30, 1000000, 3);
        recorder.setAudioFormat(44100, 1);
        File[] files = folder.getRoot().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("recording_\\d{4}(_\\d\\d){5}_\\d{3}\\.mp4"));
        float[] half = new float[1024];
        Arrays.fill(half, 0.5f);
        // Unity's frames: samples, a frame texture, then a render pass; until the muxer writes
        for (int i = 1; i <= 20 && files[0].length() == 0; i++) {
            recorder.encodeSamples(half, i * 23_000_000L);
            recorder.encodeFrame(100 + i, i * 33_000_000L);
            RenderDispatch.Update();
            final int frames = i;
            Idle.until(() -> encoded.size() == frames);
            assertEquals(100 + i, (int) encoded.get(i - 1));
        }
        assertTrue(recorder.isRecording());
        byte[] written = Files.readAllBytes(files[0].toPath());
        assertTrue(written.length >= 2048);
        assertEquals(16383, ByteBuffer.wrap(written).order(ByteOrder.nativeOrder()).getShort()); // 0.5 * 32767
    }

    @Test
    public void aWritePathThatCannotHoldTheFileRecordsNothing() throws Exception {
        addPassThroughCodecs();
        final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            NatCorder.writePath = new File(folder.getRoot(), "missing").getPath();
            NatCorder.delegate = new NatCorder.Delegate() {
                public void onVideo(String path) { }
                public void onEncode(int frame) { }
            };
            MP4Recorder recorder = new MP4Recorder();
            recorder.startRecording();
            assertFalse(recorder.isRecording());
            recorder.setVideoFormat(64, 64, 30, 1000000, 3);
            recorder.setAudioFormat(44100, 1);
            recorder.encodeSamples(new float[1024], 23_000_000L);
            recorder.encodeFrame(101, 33_000_000L);
            RenderDispatch.Update();
            recorder.stopRecording();
            Thread.sleep(1000); // time for encoder threads to add their tracks, had any been built
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
