/*
 * Encodes rendered frames into H.264 through the codec's input surface, on a GL render context
 * driven from the shared render thread. encodeFrame posts each frame, with its timestamp, to a
 * queue on that thread and fires the render trigger; onRender then blits each queued frame onto
 * the surface, sets its presentation time and swaps, asking the base class to drain after each. An
 * ENCODER_EOS frame stops the render context, and onStop releases GL resources and interrupts the
 * drain thread for a final drain that signals end of input on the surface.
 */
package com.pelmeria.natcorder.mp4;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.pelmeria.natcam.rendering.GLBlitEncoder;
import com.pelmeria.natcam.rendering.GLRenderContext;
import com.pelmeria.natcam.rendering.RenderContextDelegate;
import com.pelmeria.natcam.rendering.RenderDispatch;
import com.pelmeria.natcam.rendering.RenderTrigger;
import com.pelmeria.natcorder.NatCorder;

import java.io.IOException;
import java.util.ArrayList;

public class VideoEncoder extends Encoder implements RenderContextDelegate, Runnable {
	
	private static final String MIME_TYPE = "video/avc";
	
	public static final int ENCODER_EOS = -1;
	
	/**
	 * FIFO of frames waiting for onRender, shared between the dispatched encode tasks and the
	 * render callback under frameFence.
	 */
	private ArrayList<Frame> frameQueue = new ArrayList<Frame>();
	private final Object frameFence = new Object();
	
	private RenderTrigger frameTrigger;
	private Surface surface;
	private GLRenderContext videoRenderer;
	private GLBlitEncoder blitEncoder;
	
	public VideoEncoder (final MP4Recorder muxer, final int width, final int height, final int frameRate, final int bitrate, final int keyframeInterval) {
		// Passes true because surface input can only be ended with signalEndOfInputStream during
		// the final drain.
		super(muxer, true);
		final MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyframeInterval);
        Log.d("Unity", "NatCorder: Preparing video encoder with format: " + format);
        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (final IOException ex) {
        	Log.e("Unity", "NatCorder Error: Failed to create video encoder with error: " + ex.getLocalizedMessage());
            return;
        }
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec only allows the input surface to be created between configure and start.
        surface = encoder.createInputSurface();
        bufferInfo = new MediaCodec.BufferInfo();
        encoder.start();
        trackIndex = -1;
        final VideoEncoder delegate = this;
        // The GL context must be built on the render thread, so it is posted there with this
        // object as its delegate.
        RenderDispatch.Dispatch(new RenderDispatch.RenderDelegate() {
		    @Override public void invoke () {
		    	frameTrigger = new RenderTrigger();
		        videoRenderer = new GLRenderContext(RenderDispatch.getContext(), surface, frameTrigger);
		        videoRenderer.start(delegate);
		    }
	    });
	}
	
	public void encodeFrame (final int frame, final long timestamp) {
		RenderDispatch.Dispatch(new RenderDispatch.RenderDelegate() { // Encoding task needs to occur on render thread
		    @Override public void invoke () {
		    	if (blitEncoder != null)
		    		blitEncoder.complete(); // Make sure the previous frame is complete
		    	// Frames are queued even before the renderer exists; they wait until onRender
		    	// runs.
		    	synchronized (frameFence) {
			        frameQueue.add(new Frame(frame, timestamp));
		        }
		        if (frameTrigger != null)
		        	frameTrigger.trigger();
		    }
	    });
	}
	
	@Override
	public void onStart () {
		blitEncoder = GLBlitEncoder.blitEncoder();
	}
	
	/**
	 * onRender returns while keyframePlaced is false, leaving frames queued, so with audio present
	 * no video is drawn until audio has queued its first buffer.
	 */
	@Override
	public void onRender () {
		// First make sure we have placed a keyframe on the audio encoder
		if (!recorder.keyframePlaced(false)) return;
		while (true) {
			final Frame frame;
			synchronized (frameFence) {
				if (frameQueue.size() == 0)
					break;
				// Frames are taken oldest first, so they are encoded in the order they were
				// posted.
				frame = frameQueue.get(0);
				frameQueue.remove(0);
			}
			// Encode termination frame
	        if (frame.frame == ENCODER_EOS) {
	        	// Frames queued after the end marker are never rendered, since the loop exits
	        	// here.
	        	videoRenderer.stop();
	        	break;
	        }
	        // Draws the frame handle onto the encoder's input surface; the presentation time must
	        // be set before swapBuffers submits the frame.
	        blitEncoder.blit(frame.frame);
	        videoRenderer.setPresentationTime(frame.timestamp);
	        videoRenderer.swapBuffers();
	        // The delegate receives the same frame handle once that frame has been submitted to
	        // the encoder.
	        NatCorder.delegate.onEncode(frame.frame);
	        // Drain
	        requestDrain(false);
		}
	}
	
	@Override
	public void onStop () {
		// The GL blit encoder and input surface are released before the final drain is requested.
		blitEncoder.release();
		surface.release();
		requestDrain(true); // terminal drain
	}
	
	private class Frame {
		final int frame;
		final long timestamp;
		public Frame (int frame, long timestamp) {
			this.frame = frame;
			this.timestamp = timestamp;
		}				
	}
}
