/*
 * Encodes interleaved float PCM into AAC-LC through a MediaCodec that is fed from byte buffers,
 * and hands the output to the shared drain thread in Encoder. Each encodeSamples call converts the
 * samples to 16-bit PCM, queues them with a microsecond timestamp, tells the recorder that audio
 * has begun so video may start rendering, and asks for a drain. A null sample buffer ends the
 * stream: an empty flagged buffer is queued and the drain thread is interrupted for its final
 * drain.
 */
package com.pelmeria.natcorder.mp4;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioEncoder extends Encoder {

	private static final String MIME_TYPE = "audio/mp4a-latm";
	private static final int BIT_RATE = 64000;
	/**
	 * Passing null to encodeSamples is the end-of-stream signal; the check compares by reference,
	 * so any non-null array is encoded as samples.
	 */
	public static final float[] ENCODER_EOS = null;
	
	/**
	 * Presentation time of the last queued buffer in codec microseconds; the end-of-stream buffer
	 * uses it plus one so that buffer comes after every sample.
	 */
	private long currentTimestamp;
	
	public AudioEncoder (MP4Recorder muxer, int sampleRate, int channelCount) {
		// Passes false so the terminal drain never calls signalEndOfInputStream, which works only
		// with surface input; audio ends with a flagged empty input buffer instead.
		super(muxer, false);
		// Find a codec for the mime type
        final MediaCodecInfo codecInfo = getAudioCodec(MIME_TYPE);
        if (codecInfo == null) {
        	Log.e("Unity", "NatCorder Error: Audio encoder was unable to find an appropriate codec for " + MIME_TYPE);
        	return;
        }
		// Start the encoder
        final MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // A channelCount of 2 selects the stereo mask, and any other count falls back to mono.
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount);
        Log.d("Unity", "NatCorder: Preparing audio encoder with format: " + format);
        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (final IOException ex) {
        	Log.e("Unity", "NatCorder Error: Failed to create audio encoder with error: " + ex.getLocalizedMessage());
            return;
        }
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        bufferInfo = new MediaCodec.BufferInfo();
        trackIndex = -1;
        encoder.start();
	}
	
	public void encodeSamples (final float[] sampleBuffer, final long timestamp) {
		if (sampleBuffer == ENCODER_EOS){
			// Length 0 makes encodeData queue an empty buffer carrying BUFFER_FLAG_END_OF_STREAM.
			encodeData(null, 0, currentTimestamp+1); // pass EOS to the encoder
			// Interrupts the drain thread, whose run loop then performs the final drain and stops
			// the codec.
			requestDrain(true); // terminal drain
		}
		else {
			// Convert float32 samples to 16-bit PCM (signed-integer) samples
			final ByteBuffer audioBuffer = ByteBuffer.allocateDirect(sampleBuffer.length * (Short.SIZE) / Byte.SIZE).order(ByteOrder.nativeOrder());
			((Buffer) audioBuffer).clear();
			// Scales each float by 32767 and truncates, e.g. 0.5 becomes 16383 and -1.0 becomes
			// -32767.
			final short[] shortSamples = new short[sampleBuffer.length];
			for (int i = 0; i < sampleBuffer.length; i++)
	        	shortSamples[i] = (short)(Math.max(-1f, Math.min(1f, sampleBuffer[i])) * Short.MAX_VALUE);
			// Writing through the short view leaves audioBuffer at position 0 with its limit at
			// capacity, so the limit is the byte count: 1024 samples give 2048 bytes.
			audioBuffer.asShortBuffer().put(shortSamples);
			
			// Feed to the encoder
			currentTimestamp = timestamp / 1000;
			// The caller's timestamp is divided by 1000 to get codec microseconds, e.g.
			// 2,000,000,000 becomes 2,000,000.
			encodeData(audioBuffer, audioBuffer.limit(), currentTimestamp);

			// Trigger the first video keyframe
			recorder.keyframePlaced(true);
		}
		
		// Drain
		requestDrain(false);	
	}
	
	/**
	 * Returns the first encoder in the platform codec list that lists the MIME type, matched
	 * without regard to case, or null when none does.
	 */
	private MediaCodecInfo getAudioCodec (final String mimeType) {
		for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
	        final MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
	        if (codecInfo.isEncoder()) {
	            for (final String type : codecInfo.getSupportedTypes()) {
	                if (type.equalsIgnoreCase(mimeType))
	                    return codecInfo;
	            }
	        }
	    }
		return null;
	}
}
