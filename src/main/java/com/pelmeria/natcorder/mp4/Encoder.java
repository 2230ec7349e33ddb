/*
 * Base for the MP4 encoders: it owns a MediaCodec and a background thread that moves encoded
 * output into the MP4Recorder. Producer threads queue input through encodeData and call
 * requestDrain; a counter guarded by drainFence wakes the drain thread once per request.
 * Interrupting the thread marks end of stream: it drains one last time, releases the codec and
 * reports to the recorder. The first output-format change registers the codec's track with the
 * recorder, and until the recorder starts its muxer, written samples are dropped.
 */
package com.pelmeria.natcorder.mp4;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class Encoder implements Runnable {
	
	private final Object drainFence = new Object();
	/**
	 * Pending drain requests; each run loop pass consumes at most one, so several requests made
	 * while draining lead to that many further passes.
	 */
	private int drainRequests;
	
	private final Thread drainThread;
	/**
	 * When true, the terminal drain calls signalEndOfInputStream before draining, which the
	 * surface-fed video encoder needs.
	 */
	protected final boolean finalDrainSignalsEOS;
	
	private final int TIMEOUT_USEC = 10000;
	/**
	 * Last audio presentation time written, in microseconds, used to keep audio output
	 * non-decreasing.
	 */
	private long lastBufferTimestamp;
	
	protected final MP4Recorder recorder;
	private final String encoderType;
	protected MediaCodec encoder;
	protected MediaCodec.BufferInfo bufferInfo;
	protected int trackIndex;
	
	protected Encoder (final MP4Recorder muxer, final boolean finalDrainSignalsEOS) {
		this.recorder = muxer;
		this.encoderType = this instanceof VideoEncoder ? "Video" : "Audio";
		this.finalDrainSignalsEOS = finalDrainSignalsEOS;
		// The thread starts in the base constructor, before the subclass creates the codec; it
		// touches the codec only after a drain request or an interrupt.
		this.drainThread = new Thread(this, "NatCorder " + encoderType + " Encoding Thread");
		this.drainThread.start();
	}
	
	private void stop () {
		Log.d("Unity", "NatCorder: " + encoderType + " encoder stopping");
		if (encoder != null) {
			encoder.stop();
			encoder.release();
			encoder = null;
		}
	}
	
	protected void encodeData (final ByteBuffer data, final int length, final long timestamp) {
		final ByteBuffer[] inputBuffers = encoder.getInputBuffers();
		int inputBufferIndex;
		do {
			// Keeps polling in 10 ms waits until an input buffer frees up, so a call can block
			// while the codec is backed up.
			inputBufferIndex = encoder.dequeueInputBuffer(10000);
		} while (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER || inputBufferIndex < 0);
		final ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
		((Buffer) inputBuffer).clear();

		if (data != null)
			inputBuffer.put(data);
		// A zero or negative length turns the call into end of stream: an empty buffer is queued
		// with the end-of-stream flag.
		if (length > 0)
			encoder.queueInputBuffer(inputBufferIndex, 0, length, timestamp, 0);
		else
			encoder.queueInputBuffer(inputBufferIndex, 0, 0, timestamp, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
	}
	
	protected void requestDrain (final boolean eos) {
		if (!eos) {
			synchronized (drainFence) {
				drainRequests++;
				drainFence.notifyAll();
			}
		} else drainThread.interrupt();
	}
	
	private void drainEncoder (final boolean eos) {
		if (eos && finalDrainSignalsEOS) encoder.signalEndOfInputStream();
		ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
		while (true) {
			int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
			// A normal drain stops once no output is ready, while the terminal drain keeps polling
			// until the end-of-stream buffer arrives.
			if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER && !eos)
				break;
			else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
				encoderOutputBuffers = encoder.getOutputBuffers();
				continue;
			}
			else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				// The codec's real output format is only known here, so this is where its track is
				// registered; the recorder starts muxing once every encoder has done so.
				trackIndex = recorder.addTrack(encoder.getOutputFormat());
				continue;
			}
			else if (encoderStatus < 0) {
				continue;
			}
			
			final ByteBuffer buffer = encoderOutputBuffers[encoderStatus];
			if (buffer == null) {
				Log.e("Unity", "NatCorder Error: " + encoderType + " encoder received null output buffer");
				break;
			}
			// Codec config data is already part of the output format, so zeroing its size keeps it
			// from being written as a sample.
			if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
				bufferInfo.size = 0;
			if (bufferInfo.size != 0) {
				((Buffer) buffer).position(bufferInfo.offset);
				((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
				// Make sure audio timestamps are monotonically increasing
				if (this instanceof AudioEncoder) {
					// An out-of-order time is replaced by the previous one plus 23219, e.g. last
					// 1,000,000 and new 990,000 give 1,023,219.
					if (bufferInfo.presentationTimeUs < lastBufferTimestamp) {
						bufferInfo.presentationTimeUs = lastBufferTimestamp + 23219;
					}
					lastBufferTimestamp = bufferInfo.presentationTimeUs;
				}
				recorder.writeSampleData(trackIndex, buffer, bufferInfo);
			}
			encoder.releaseOutputBuffer(encoderStatus, false);
			if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
				break;			
		}
	}
	
	@Override
	public void run () {
		while (true) {
			final boolean drainRequired;
			synchronized (drainFence) {
				// Reads and consumes one request inside the lock so that a request made now is
				// never lost between the check and the wait.
				drainRequired = drainRequests > 0;
				drainRequests = drainRequests > 0 ? drainRequests - 1 : drainRequests;
			}
			if (Thread.currentThread().isInterrupted())  {
				Log.d("Unity", "NatCorder: " + encoderType + " encoder detected EOS marker");
				drainEncoder(true);
				stop();
				recorder.encoderFinished(this);
				return;
			}
			else if (drainRequired)
				drainEncoder(false);
			else
				// Sleep
				synchronized (drainFence) {
					try {
						if (drainRequests == 0)
							drainFence.wait();
					} catch (final InterruptedException ex) {
						// Sets the interrupt flag again, because catching the exception clears it,
						// so the next pass sees it and takes the terminal path.
						Thread.currentThread().interrupt();
					}
				}
		}
	}
}
