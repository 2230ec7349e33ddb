/*
 * Implements INatCorder by pairing a MediaMuxer with one VideoEncoder and an optional
 * AudioEncoder, all writing to a time-stamped MP4 under NatCorder.writePath. The expected order is
 * startRecording, then setVideoFormat and possibly setAudioFormat, then encode calls, then
 * stopRecording. encoderCount tracks the live encoders: the muxer starts only after each encoder
 * has added its track, and the last encoder to finish stops and releases the muxer, then reports
 * the file path to NatCorder.delegate. The keyframePlaced latch holds video back until audio has
 * queued its first samples.
 */
package com.pelmeria.natcorder.mp4;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.pelmeria.natcorder.INatCorder;
import com.pelmeria.natcorder.NatCorder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MP4Recorder implements INatCorder {
	
	private MediaMuxer muxer;
	/**
	 * stopping makes isRecording false as soon as stop is requested, while the encoders are still
	 * draining; keyframePlaced stays set once audio has queued data.
	 */
	private volatile boolean stopping, keyframePlaced;
	private volatile boolean muxerStarted;
	private File outputFile;
	
	// Encoders
	private VideoEncoder videoEncoder;
	private AudioEncoder audioEncoder;
	/**
	 * Encoders created and not yet finished; it sets how many tracks must be added before the
	 * muxer starts.
	 */
	private volatile int encoderCount;
	private final Object encoderCountFence = new Object();
	
	// Tracks		
	private final List<Integer> tracks = new ArrayList<Integer>();
	
	@Override
	public boolean isRecording () {
		return muxer != null && !stopping;
	}

	@Override
	public void startRecording () {
		// Create file name
		final String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.US).format(new Date());
		// The name comes from the current time down to milliseconds, e.g.
		// recording_2020_01_02_03_04_05_678.mp4.
		outputFile = new File(NatCorder.writePath, "recording_" + fileName + ".mp4");
		// Create the media muxer
		try {
			muxer = new MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
		} catch (final IOException ex) {
			Log.e("Unity", "NatCorder Error: Failed to create video muxer with error: " + ex.getLocalizedMessage());
		}
	}

	@Override
	public void stopRecording () {
		// Nothing was started when the muxer could not be created
		if (videoEncoder == null) return;
		// Drain encoders
        videoEncoder.encodeFrame(VideoEncoder.ENCODER_EOS, 0);
        if (audioEncoder != null)
        	audioEncoder.encodeSamples(AudioEncoder.ENCODER_EOS, 0);
        // Dropping the references after sending end of stream means later encode calls are not
        // forwarded; the encoders finish on their own threads and call encoderFinished.
        videoEncoder = null;
        audioEncoder = null;
        stopping = true;
	}

	@Override
	public void setVideoFormat (final int width, final int height, final int frameRate, final int bitrate, final int keyframeInterval) {
		// Each encoder is counted as soon as it is built, so both formats must be set before any
		// encoder can add its track and start the muxer. Without a muxer no encoder is built.
		if (muxer == null) return;
		videoEncoder = new VideoEncoder(this, width, height, frameRate, bitrate, keyframeInterval);
		synchronized (encoderCountFence) {
			encoderCount++;
		}
	}

	@Override
	public void setAudioFormat (final int sampleRate, final int channelCount) {
		if (muxer == null) return;
		audioEncoder = new AudioEncoder(this, sampleRate, channelCount);
		synchronized (encoderCountFence) {
			encoderCount++;
		}
	}
	
	@Override
	public void encodeFrame (final int frame, final long timestamp) {
		if (videoEncoder != null)
			videoEncoder.encodeFrame(frame, timestamp);
	}
	
	@Override
	public void encodeSamples (final float[] sampleBuffer, final long timestamp) {
		if (audioEncoder != null)
			audioEncoder.encodeSamples(sampleBuffer, timestamp);
	}
	
	public synchronized boolean keyframePlaced (final boolean placed) {
		// With a single encoder there is nothing to synchronize with
		synchronized (encoderCountFence) {if (encoderCount == 1) return true;}
		// With two encoders the flag latches: once audio passes true, every later query from the
		// video side returns true.
		keyframePlaced = placed || keyframePlaced;
		return keyframePlaced;
	}
	
	public synchronized void encoderFinished (final Encoder encoder) {
		synchronized (encoderCountFence) {
			// Only the last encoder to finish closes the muxer; with audio and video, the first
			// call drops the count from 2 to 1 and returns.
			if (--encoderCount > 0) return;
		}
		// Stop the muxer
		if (muxerStarted) {
			// The muxer is stopped only if it started, i.e. only if every encoder added its track
			// before finishing.
			muxer.stop();
		}
		muxer.release();
		muxer = null;
		tracks.clear();
		muxerStarted = false;
		Log.d("Unity", "NatCorder: Released MP4 recorder");
		// The finished file's absolute path is handed to the delegate only after the muxer has
		// been released.
		NatCorder.delegate.onVideo(outputFile.getAbsolutePath());
	}
	
	public synchronized int addTrack (final MediaFormat format) {
		// Tracks cannot be added once the muxer runs; the caller gets -1 as its track index.
		if (muxerStarted) { Log.e("Unity", "NatCorder Error: Attempted to add track while muxer is running"); return -1; }
		final int index = muxer.addTrack(format);
		tracks.add(index);
		Log.d("Unity", "NatCorder: MP4 recorder added track " + index + " with format: " + format);
		synchronized (encoderCountFence) {
			// The muxer starts on the call that brings the track count up to the encoder count,
			// e.g. the second call when audio and video are both set.
			if (tracks.size() == encoderCount) {
				muxer.start();
				muxerStarted = true;
				Log.d("Unity", "NatCorder: MP4 recorder started recording");
			}
		}
		return index;
	}
	
	public synchronized void writeSampleData (final int trackIndex, final ByteBuffer sampleBuffer, final MediaCodec.BufferInfo bufferInfo) {
		// Samples that arrive before every track is added are dropped rather than buffered.
		if (muxerStarted)
        	muxer.writeSampleData(trackIndex, sampleBuffer, bufferInfo);
	}
}
