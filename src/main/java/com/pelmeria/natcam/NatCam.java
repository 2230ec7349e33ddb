/*
 * Static facade over an Android camera preview for a Unity host. Per-index queries and settings
 * delegate to NatCamDevice, while activeCamera, previewTexture and previewRenderer hold the shared
 * state. Renderer and texture work runs through Dispatch, and camera open, play, pause and capture
 * run on a dedicated HandlerThread, so play builds the SurfaceTexture first and only then posts
 * the open. Each available frame is handed back to Dispatch, where the texture is updated and the
 * NV21 preview bytes plus the OES texture id go to fuinterface; captured photos go to fuinterface
 * with orientation flags.
 */
package com.pelmeria.natcam;

import static com.pelmeria.natcam.NatCamRenderDispatch.Dispatch;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.SurfaceTexture.OnFrameAvailableListener;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.wrapper.fuinterface;
import com.pelmeria.natcam.NatCamRenderDispatch.RenderDelegate;

import java.util.List;

public final class NatCam {
	static String TAGFU = "NatCam_FU";
	/**
	 * All camera-thread work is posted through this handler, which is bound to cameraThread's
	 * looper.
	 */
	private static Handler cameraHandler;
	private static HandlerThread cameraThread;
	/**
	 * Created and released only inside Dispatch tasks, so its lifetime follows the render side.
	 */
	private static NatCamRenderer previewRenderer; public static NatCamRenderer getRenderer() { return previewRenderer; }
	private static NatCamDevice activeCamera; public static NatCamDevice getCamera () { return activeCamera; }
	private static int getCameraIndex () { return activeCamera != null ? activeCamera.getIndex() : -1; }
	/**
	 * Returns 0 when no preview texture exists yet or after release.
	 */
	private static SurfaceTexture previewTexture; public static long getPreviewTimestamp () { return previewTexture != null ? previewTexture.getTimestamp() : 0; }
	private static RenderDelegate frameCallback;
	/**
	 * Set when a suspend closes a playing camera, so that the resume can restart playback.
	 */
	private static volatile boolean playOnResume;
	/**
	 * Raw rotation from setOrientation; getOrientation adds model corrections and the facing bit.
	 */
	private static volatile byte orientation;
	/**
	 * Set after each successful play, so that only the next frame asks fuinterface to reset.
	 */
	private static volatile boolean firstFrame;
	public static byte[] mNV21bytes;               //记录相机拍摄的NV21格式的帧数据
	public static byte[] mNV21bytes_photo;	       //记录相机照片的NV21格式帧数据
	public static byte[] rgba;
	/**
	 * flipx and flipy only feed the flag bits sent with each preview frame.
	 */
	private static  volatile boolean flipx;
	private static  volatile boolean flipy;
	public static  boolean switchingCamera;

	//Initializer
	static {
		// The thread must exist before anything can post to cameraHandler.
		initializeCameraThread();
		// The renderer is built inside a Dispatch task rather than on the class-loading thread.
		Dispatch(new RenderDelegate() { public void Invoke() {
			previewRenderer = new NatCamRenderer();
		}});
		switchingCamera =false;
	}
	private static void initializeCameraThread () {
		// Makes repeated calls harmless, so a single camera thread is kept.
		if (cameraThread != null)
			return;
		cameraThread = new HandlerThread("NatCam Camera Thread", Process.THREAD_PRIORITY_FOREGROUND);
		cameraThread.start();
		cameraHandler = new Handler(cameraThread.getLooper());
		NatCamUtilities.LogVerbose("Initialized camera thread");
	}

	//Graphics handler
	private static SurfaceTexture generateCameraTexture (NatCamRenderer renderer) {
		// The renderer's previous camera texture is released before its texture id is wrapped in a
		// new SurfaceTexture.
		renderer.releaseCameraTexture();
		SurfaceTexture st = new SurfaceTexture(renderer.getCameraTexture());
		// Each new frame then drives PreviewCallback.
		st.setOnFrameAvailableListener(PreviewCallback);
		return st;
	}
	
	//Check support
	public static boolean isRearFacing             (final int atIndex) { return NatCamDevice.getCamera(atIndex).isRearFacing(); }
	/**
	 * getSupportedFlashModes returns null on cameras without flash, hence the null check before
	 * contains.
	 */
	public static boolean isFlashSupported         (final int atIndex) { Camera.Parameters properties = NatCamDevice.getCamera(atIndex).getProperties(); return properties.getSupportedFlashModes() != null && properties.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_ON); }
	public static boolean isTorchSupported         (final int atIndex) { Camera.Parameters properties = NatCamDevice.getCamera(atIndex).getProperties(); return properties.getSupportedFlashModes() != null && properties.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH); }
	public static boolean isZoomSupported          (final int atIndex) { return NatCamDevice.getCamera(atIndex).getProperties().isZoomSupported(); }

	//Get everything on earth
	public static float horizontalFOV              (final int atIndex) { return NatCamDevice.getCamera(atIndex).getProperties().getHorizontalViewAngle(); }
	public static float verticalFOV                (final int atIndex) { return NatCamDevice.getCamera(atIndex).getProperties().getVerticalViewAngle(); }
	public static float minExposureBias            (final int atIndex) { return NatCamDevice.getCamera(atIndex).getProperties().getMinExposureCompensation(); }
	public static float maxExposureBias            (final int atIndex) { return NatCamDevice.getCamera(atIndex).getProperties().getMaxExposureCompensation(); }
	/**
	 * Zoom ratios are stored in hundredths, with the largest last, so a final entry of 400 yields
	 * 4.0. Without zoom support the result is 1.
	 */
	public static float maxZoomRatio               (final int atIndex) { List<Integer> zoomRatios = NatCamDevice.getCamera(atIndex).getProperties().getZoomRatios(); return NatCamDevice.getCamera(atIndex).getProperties().isZoomSupported() ? zoomRatios.get(zoomRatios.size()-1) / 100f : 1; }
	public static int[] getPreviewResolution       (final int atIndex) { return new int[] { NatCamDevice.getCamera(atIndex).getPreviewWidth(), NatCamDevice.getCamera(atIndex).getPreviewHeight() }; }
	public static int[] getPhotoResolution         (final int atIndex) { return new int[] { NatCamDevice.getCamera(atIndex).getPhotoWidth(), NatCamDevice.getCamera(atIndex).getPhotoHeight() }; }
	public static float getFramerate               (final int atIndex) { return NatCamDevice.getCamera(atIndex).getFramerate(); }
	/**
	 * With no active camera, the requested one is opened without a texture and made active. A
	 * different active index yields 0.
	 */
	public static float getExposure                (final int atIndex) { if(activeCamera == null) activeCamera = NatCamDevice.getCamera(atIndex).open(null);if(activeCamera.getIndex() != atIndex)  return 0f; return activeCamera.getParams().getExposureCompensation();}
	/**
	 * Reports 1 while auto-exposure lock is on, otherwise 0. Like getExposure, it may open and
	 * activate the camera.
	 */
	public static int getExposureMode              (final int atIndex) { if(activeCamera == null) activeCamera = NatCamDevice.getCamera(atIndex).open(null);if(activeCamera.getIndex() != atIndex) return 0; return activeCamera.getParams().getAutoExposureLock() ? 1 : 0; }
	public static int getFocusMode                 (final int atIndex) { return NatCamDevice.getCamera(atIndex).getFocusMode(); }
	public static int getFlash                     (final int atIndex) { return NatCamDevice.getCamera(atIndex).getFlashMode(); }
	/**
	 * Returns 1 only when flash modes are reported and the current flash mode is "torch".
	 */
	public static int getTorch                     (final int atIndex) { if(activeCamera == null) activeCamera = NatCamDevice.getCamera(atIndex).open(null); if(activeCamera.getIndex() != atIndex) return 0; return activeCamera.getProperties().getSupportedFlashModes() != null && activeCamera.getParams().getFlashMode().equals("torch") ? 1 : 0; }
	public static float getZoom                    (final int atIndex) { return NatCamDevice.getCamera(atIndex).getZoom(); }
	/**
	 * Packs rear facing into bit 3 and the rotation 0–3 into the low bits, so a rear camera at
	 * rotation 1 gives 8 | 1 = 9.
	 */
	public static byte getOrientation () { int rearFacing = (activeCamera != null && activeCamera.isRearFacing()) ? 1 : 0;
		return (byte) (rearFacing << 3 | getOrientation(orientation, rearFacing != 0)); }
	private static byte getOrientation (byte orientation, boolean rearFacing) {
		String deviceName = Build.MODEL.toLowerCase();
		// For matching model names, a half turn (2) is added before the value is reduced modulo 4,
		// so 3 becomes 5 % 4 = 1.
		orientation += (deviceName.contains("nexus") && deviceName.contains("5x") && rearFacing) ? 2 : 0; //LG
		orientation += (deviceName.contains("nexus") && deviceName.contains("6") && !rearFacing) ? 2 : 0; //Motorola
		return (byte) (orientation % 4);
	}
	public static byte getPhotoOrientation () {
		byte orientation = getOrientation();
		int rotation = orientation & 0x7, mirror = orientation & 0x8;
		// With bit 3 set, the rotation becomes (6 − r) % 4, otherwise (r + 2) % 4. Packed 9 (r =
		// 1, bit set) returns 1 | 8 = 9, and a plain 1 returns 3.
		rotation = mirror == 0x8 ? 2 - rotation + 4 : rotation + 2;
		return (byte) ((rotation % 4) | mirror);
	}
	
	//Set everything on earth
	public static void setPreviewResolution        (final int atIndex, final int width, final int height) { NatCamDevice.getCamera(atIndex).setResolution(width, height); }
	public static void setPhotoResolution          (final int atIndex, final int width, final int height) { NatCamDevice.getCamera(atIndex).setPhotoResolution(width, height); }
	public static void setFramerate                (final int atIndex, final float framerate) { NatCamDevice.getCamera(atIndex).setFramerate(framerate); }
	public static void setFocus                    (final int atIndex, final float x, final float y) { NatCamDevice.getCamera(atIndex).setFocus(x, y); }
	/**
	 * The exposure is truncated toward zero, so 1.9 becomes 1.
	 */
	public static void setExposure                 (final int atIndex, final float exposure) { NatCamDevice.getCamera(atIndex).setExposure((int)exposure);}
	/**
	 * setCamera runs first, so the mode goes to the requested camera, which is made active unless
	 * a switch is already underway.
	 */
	public static void setFocusMode                (final int atIndex, final int focusMode) { setCamera(atIndex); NatCamDevice.getCamera(atIndex).setFocusMode(focusMode); } 
	public static void setExposureMode             (final int atIndex, final int exposureMode) { setCamera(atIndex); NatCamDevice.getCamera(atIndex).setExposureMode(exposureMode); }
	public static void setFlash                    (final int atIndex, final int flashMode) { NatCamDevice.getCamera(atIndex).setFlash(flashMode); }
	public static void setTorch                    (final int atIndex, final int torchMode) { setCamera(atIndex); NatCamDevice.getCamera(atIndex).setTorch(torchMode); }
	public static void setZoom                     (final int atIndex, final float zoom) { NatCamDevice.getCamera(atIndex).setZoom(zoom); }
	public static void setOrientation              (byte orientation) { NatCam.orientation = orientation; }
	public static void setFlipx                    (boolean flipx) {NatCam.flipx = flipx;}
	public static void setFlipy                    (boolean flipy) {NatCam.flipy = flipy;}

	
	/**
	 * switchingCamera guards against re-entry while a switch is in progress. It is cleared in
	 * the task posted by play, or at once when no play follows.
	 */
	public static void setCamera (final int atIndex) {     
		if(switchingCamera ) return ;
		switchingCamera = true;
		// Read before the old camera closes, so the new camera inherits the playing state.
		final boolean playCamera = isPlaying();     
		if(activeCamera != null) if (activeCamera.getIndex() == atIndex) { switchingCamera = false; return; }   
		if (activeCamera != null) activeCamera.close();		    
		// A camera that was playing is left unopened, because play opens it on the camera thread
		// with the new texture. Otherwise it opens at once with the current previewTexture.
		activeCamera = playCamera ? NatCamDevice.getCamera(atIndex) : NatCamDevice.getCamera(atIndex).open(previewTexture); 
		if (playCamera) play(); else switchingCamera = false;   
	}
	/**
	 * Called on the render side after each successful texture update.
	 */
	public static void setFrameCallback (RenderDelegate callback) { frameCallback = callback; }

	//Playback
	public static boolean isPlaying () { return activeCamera != null && activeCamera.isPlaying(); }
	public static void play () {
		Dispatch(new RenderDelegate() { public void Invoke() {
			// Recreates the renderer if release cleared it.
			previewRenderer = previewRenderer != null ? previewRenderer : new NatCamRenderer();
			if (previewTexture != null) previewTexture.release();
			previewTexture = generateCameraTexture(previewRenderer);
			// The open is posted only after the new texture exists, so the camera always receives
			// the current previewTexture.
			cameraHandler.post(new Runnable() { public void run() {
				// activeCamera is read when the task runs, so a release or switch queued before it
				// is respected. A null camera just ends the switch.
				final NatCamDevice camera = activeCamera;
				if (camera == null) { switchingCamera = false; return; }
				camera.open(previewTexture);
				camera.play();
				firstFrame = true;
				switchingCamera = false;
			}});
		}});
	}
	public static void pause () {
		// Queued behind any pending play on the camera thread, so a pause never runs ahead of an
		// earlier open.
		cameraHandler.post(new Runnable() { public void run() {
			if (activeCamera != null)
				activeCamera.pause();
	}});}
	/**
	 * Does nothing when no camera is active. Pending camera-thread tasks are dropped, so a queued
	 * play or capture never reaches the closed camera.
	 */
	public static void release () { if (activeCamera == null) return;
		activeCamera.close(); activeCamera = null;
		cameraHandler.removeCallbacksAndMessages(null);
		if(previewTexture != null) previewTexture.release(); previewTexture = null;
		frameCallback = null;
		Dispatch(new RenderDelegate() { public void Invoke() {
			if (previewRenderer != null) previewRenderer.release();
			previewRenderer = null;
		}});
	}
	public static void capturePhoto () {
		// The capture runs on the camera thread, and the result arrives in PhotoCallback.
		cameraHandler.post(new Runnable() { public void run() {
			final NatCamDevice camera = activeCamera;
			if (camera != null) camera.capturePhoto(PhotoCallback);
		}});
	}
	private static OnFrameAvailableListener PreviewCallback =
			new OnFrameAvailableListener()
	{
		public void onFrameAvailable(SurfaceTexture surfaceTexture) 
		{ 
			// The index is captured now, so the render task can drop a frame whose camera was
			// switched in the meantime.
			int currentContext = getCameraIndex(); //cxt in current camera        
			Dispatch(new RenderDelegate() {
				public void Invoke() { 
					if (previewTexture == null || currentContext!=getCameraIndex()) 	return ;		//cxt has changed, return directly (the current camera has changed inside this context)
					//updateTexImage must be called in render thread
					try 
					{
						previewTexture.updateTexImage();
					} 
					catch (Exception e) 
					{
						// If updateTexImage fails, the frame is skipped entirely, with no callback
						// and no fuinterface call.
						e.printStackTrace(); return;
					}
					// Runs before the buffer and texture checks, so it fires even for frames that
					// are dropped below.
					if (frameCallback != null) 
						frameCallback.Invoke();	
					
					int oes_tex  = previewRenderer.getCameraTexture();
					// FaceUnity for NV21bytes
					if(activeCamera.previewBuffer != null && activeCamera.previewBuffer.length !=0)
					{
						mNV21bytes = activeCamera.previewBuffer.clone();
					}
					else
					{
						Log.e(TAGFU,"camera nv21 bytes null");
						return;					
					}
					
					// A texture id of zero or less drops the frame after logging.
					if(oes_tex <=0)
					{
						Log.e(TAGFU,"oes texture zero");
					    return;
					}

					boolean reset = false;
					if(firstFrame)
					{
						reset = true;
						fuinterface.setFirstFrame(reset);
						firstFrame = false;						
					}
					// Bit 0 is always set, 0x20 marks flipx and 0x40 marks flipy, so flipx alone
					// gives 0x21.
					int flags = (flipx?0x0020:0) | 1 | (flipy?0x0040:0);
					fuinterface.SetDualInput(mNV21bytes, oes_tex, flags, activeCamera.getPreviewWidth(), activeCamera.getPreviewHeight());
				}
			}, 0);
		}
	};
	private static PictureCallback PhotoCallback = new PictureCallback() { 
		// A null photo is only logged. Preview is restarted after every capture attempt,
		// because taking a picture stops the preview.
		public void onPictureTaken (byte[] photo, Camera camera) {
		byte flags = 0;
		if (photo != null) {
		Log.i(TAGFU, "PhotoCallback Captured photo" + " mNV21bytes_photo.length=" + photo.length);
		// 0x20 marks a rear-facing camera.
		flags |= activeCamera.isRearFacing() ? 0x20 : 0;
		mNV21bytes_photo = photo.clone();

		// Dimensions come from the active camera's photo size, and the orientation from
		// getPhotoOrientation.
		fuinterface.SetNV21InputPhoto(mNV21bytes_photo, flags, activeCamera.getPhotoWidth(), activeCamera.getPhotoHeight(), getPhotoOrientation());

		}
		else  NatCamUtilities.LogError("Failed to capture photo");
		//reset camera
		activeCamera.getCamera().startPreview();
		}
	};
	
	/**
	 * nv21数据转成rgb
	 */
	public static void YUV_NV21_TO_RGB(byte[] rgba, byte[] nv21, int width, int height) 
	{
		// The NV21 layout is a Y plane of width*height bytes followed by interleaved V,U pairs.
		// nv21 needs width*height*3/2 bytes and rgba needs width*height*4.
		final int frameSize						= width * height;
		final float Y_RATIO 					= 1.164f;
		final float U_B_RATIO 					= 2.018f;
		final float V_R_RATIO 					= 1.596f;
		final float U_G_RATIO 					= 0.391f;
		final float V_G_RATIO 					= 0.813f;
		final int UV_Offset						= frameSize;
		final int R_MASK 						= 0xff;
		final int G_MASK 						= 0xff;
		final int B_MASK 						= 0xff;

	    final int CHANNELS 						= 4;                        
		int[] rgb 								= new int[3];
		int u;
		
		for (int p = 0, pyuv = 0, y = 0, uv = 0, v = 0; y < height; y++) 
		{
			for (int x = 0; x < width; x++, p+=CHANNELS, pyuv++) {
				rgb[0] = nv21[pyuv] & R_MASK;
				// Each 2x2 block shares one pair, located at row y>>1 and even column x&~1. With
				// width 4, pixel (3,1) reads offsets 16+0+2 = 18 (V) and 19 (U).
				uv = UV_Offset + (y >> 1) * width + (x & (~1)); 
				v  = nv21[uv + 0] & G_MASK; // V is 1st byte 
				u  = nv21[uv + 1] & B_MASK; // U is 2nd
				
				// Y is floored at 16. With Y = 16 and U = V = 128, every channel is 0, and Y = 235
				// gives about 254.9, which the cast truncates to 254.
				rgb[0] = rgb[0] < 16  ? 16  : rgb[0];
				float f_r = ((rgb[0] - 16) * Y_RATIO) + (v - 128) * V_R_RATIO;
				
				rgb[1] = (int)(((rgb[0] - 16) * Y_RATIO) 
						- (v - 128) * V_G_RATIO 
						- (u - 128) * U_G_RATIO);
				
				float f_b =  ((rgb[0] - 16) * Y_RATIO) + (u - 128) * U_B_RATIO;
				
				// Each channel is clamped to 0–255 before it is narrowed to a byte.
				rgb[0] = (int)(f_r < 0 ? 0 : (f_r > 255 ? 255 : f_r));
				rgb[1] = rgb[1] < 0   ? 0   : (rgb[1] > 255 ? 255 : rgb[1]);
				rgb[2] = (int)(f_b < 0 ? 0 : (f_b > 255 ? 255 : f_b));
				rgba[p + 0]	= (byte)rgb[0];		// R
				rgba[p + 1]	= (byte)rgb[1];		// G
				rgba[p + 2]	= (byte)rgb[2];		// B
				// Alpha is always 0xff, fully opaque.
				rgba[p + 3]	= (byte)R_MASK;		// A
			}
		}
	}

	//Misc. helpers
	private static void onPause (boolean pause) { NatCamUtilities.LogVerbose("App was "+(pause ? "suspended" : "resumed")+" while camera preview was "+(isPlaying() || playOnResume ? "playing" : "paused"));
		// On suspend a playing camera is closed rather than paused. On resume play reopens it.
		if (pause && isPlaying()) { playOnResume = true; activeCamera.close(); }
		else if (!pause && playOnResume) { playOnResume = false; play(); }
	}

	public static boolean checkPermissions() { try {
		// Looks up the app's targetSdkVersion to choose how the permission is checked.
		int targetSdk = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).applicationInfo.targetSdkVersion;
		// Below API 23, permissions are granted at install. For older targets, PermissionChecker
		// also catches app-op denial; otherwise the activity's own check decides.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| (targetSdk < Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
				|| (targetSdk >= Build.VERSION_CODES.M && UnityPlayer.currentActivity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
	} catch (PackageManager.NameNotFoundException ex) { NatCamUtilities.LogError("Unable to check for camera permission with error: "+ex.getMessage()); ex.printStackTrace(); return false; }}

	public static void setVerboseMode (boolean verboseMode) { NatCamUtilities.verboseMode = verboseMode; }
}
