/*
 * Wraps one android.hardware.Camera. Each setter stores its value in a field, and when the camera
 * is open it pushes every stored setting at once through applySettings, which snaps sizes, frame
 * rate and zoom to values the hardware lists. getCamera caches one device per index, so all
 * callers share that instance and its settings. The expected order is open, then play to start the
 * preview, and pause or close to stop it. onPreviewFrame keeps a single preallocated buffer
 * cycling between the camera and previewBuffer, and capturePhoto decodes the JPEG and rescales it
 * to the snapped photo size before converting it.
 */
package com.pelmeria.natcam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.telmetia.boomoji.me.setting.util.QrUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One device camera (android.hardware.Camera) by index. The settings asked for are kept and
 * applied whenever the camera is open. Preview frames arrive as NV21 in previewBuffer, photos as
 * NV21 of the photo size.
 *
 * Modes, as NatCam numbers them: focus 0 = off, 1 = tap to focus, 2 = continuous, 3 = both;
 * exposure 0 = auto, 1 = locked; flash 0 = auto, 1 = on, 2 = off; torch 0 = off, 1 = on.
 */
public final class NatCamDevice implements Camera.PreviewCallback {

    /**
     * Nothing ever removes an entry, so an index keeps its device, with its settings, for the life
     * of the process.
     */
    private static final Map<Integer, NatCamDevice> devices = new HashMap<>();

    private final int index;
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    /**
     * Null while closed; setters still record their values then, and applySettings returns early
     * until open is called.
     */
    private Camera camera;
    /**
     * Cached parameter snapshot; close leaves it in place, so getProperties keeps returning the
     * first snapshot read.
     */
    private Camera.Parameters properties;
    /**
     * True between play and pause or close; while it is true, applySettings leaves the preview
     * size alone because previewBuffer was sized for it.
     */
    private boolean playing;

    /**
     * These are requested sizes; applySettings overwrites them with the nearest supported size, so
     * once the camera is open they hold the real values.
     */
    private int previewWidth = 1280, previewHeight = 720;
    /**
     * 0 means no preference, and applySettings then aims for the largest picture size.
     */
    private int photoWidth = 0, photoHeight = 0;
    private float framerate = 30f;
    private float zoom = 1f;
    /**
     * Defaults are continuous focus, auto exposure with compensation 0, auto flash and torch off.
     */
    private int focusMode = 2;
    private int exposureMode = 0;
    private int exposure = 0;
    private int flashMode = 0;
    private int torchMode = 0;

    /**
     * The latest NV21 preview frame.
     */
    public byte[] previewBuffer;

    /**
     * synchronized so that two threads asking for the same new index get one instance.
     */
    public static synchronized NatCamDevice getCamera(int index) {
        NatCamDevice device = devices.get(index);
        if (device == null) {
            device = new NatCamDevice(index);
            devices.put(index, device);
        }
        return device;
    }

    private NatCamDevice(int index) {
        this.index = index;
        // Fills info, which isRearFacing reads, without opening the camera.
        Camera.getCameraInfo(index, info);
    }

    /**
     * Opens the camera if needed, applies the settings and streams the preview into texture (none
     * when texture is null).
     */
    public NatCamDevice open(SurfaceTexture texture) {
        // Settings are applied only on the first open; later calls only rebind the texture.
        if (camera == null) {
            camera = Camera.open(index);
            properties = camera.getParameters();
            applySettings();
        }
        if (texture != null) {
            try {
                // On an IOException the error is logged and the camera stays open with no preview
                // target.
                camera.setPreviewTexture(texture);
            } catch (IOException e) {
                NatCamUtilities.LogError("Failed to set preview texture: " + e.getMessage());
            }
        }
        return this;
    }

    public int getIndex() {
        return index;
    }

    public boolean isRearFacing() {
        return info.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * What the camera supports; read once, opening the camera briefly if it is closed.
     */
    public Camera.Parameters getProperties() {
        // When the camera is closed, it is opened and released just to read its parameters, and
        // this snapshot is not refreshed afterwards.
        if (properties == null) {
            if (camera != null) {
                properties = camera.getParameters();
            } else {
                Camera probe = Camera.open(index);
                properties = probe.getParameters();
                probe.release();
            }
        }
        return properties;
    }

    /**
     * The parameters in force now.
     */
    public Camera.Parameters getParams() {
        // Returns live parameters when open, otherwise the cached snapshot.
        return camera != null ? camera.getParameters() : getProperties();
    }

    public Camera getCamera() {
        return camera;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public float getFramerate() {
        return framerate;
    }

    public float getZoom() {
        return zoom;
    }

    public int getFocusMode() {
        return focusMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setResolution(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        applySettings();
    }

    public void setPhotoResolution(int width, int height) {
        photoWidth = width;
        photoHeight = height;
        applySettings();
    }

    public void setFramerate(float framerate) {
        this.framerate = framerate;
        applySettings();
    }

    /**
     * Focuses (and meters) on the point (x, y), each in 0..1 of the preview.
     */
    public void setFocus(float x, float y) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        // Maps 0..1 onto the camera's -1000..1000 area space. Example: x = 0.5 gives cx = 0 and a
        // rect from -100 to 100; x = 1 gives cx = 1000 and a rect from 900 to 1000 after clamping.
        int cx = (int) (x * 2000) - 1000, cy = (int) (y * 2000) - 1000;
        Rect rect = new Rect(clamp(cx - 100), clamp(cy - 100), clamp(cx + 100), clamp(cy + 100));
        List<Camera.Area> areas = new ArrayList<>();
        // Weight 1000 is the top weight, and the same single area serves for both focus and
        // metering.
        areas.add(new Camera.Area(rect, 1000));
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(areas);
        }
        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(areas);
        }
        // Switches to one-shot auto focus for the tap; the focusMode field is untouched, so the
        // next applySettings restores the stored mode.
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);
        // Cancelling first restarts any focus run already in progress at the new area; with a null
        // callback the result is not reported.
        camera.cancelAutoFocus();
        camera.autoFocus(null);
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
        applySettings();
    }

    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
        applySettings();
    }

    public void setExposureMode(int exposureMode) {
        this.exposureMode = exposureMode;
        applySettings();
    }

    public void setFlash(int flashMode) {
        this.flashMode = flashMode;
        applySettings();
    }

    public void setTorch(int torchMode) {
        this.torchMode = torchMode;
        applySettings();
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        applySettings();
    }

    /**
     * Starts the preview, with previewBuffer receiving every frame.
     */
    public void play() {
        if (camera == null || playing) {
            return;
        }
        // Runs before the size is read because playing is still false here, so the preview size
        // may still change.
        applySettings();
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // NV21 is 12 bits per pixel: 1280 x 720 x 12 / 8 = 1,382,400 bytes.
        previewBuffer = new byte[size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8];
        // Only one buffer is queued; the camera delivers a frame only while a buffer is queued, so
        // onPreviewFrame has to add it back.
        camera.addCallbackBuffer(previewBuffer);
        camera.setPreviewCallbackWithBuffer(this);
        camera.startPreview();
        playing = true;
    }

    public void pause() {
        if (camera != null && playing) {
            camera.stopPreview();
        }
        // Cleared even when the camera is closed, so play can start again after the next open.
        playing = false;
    }

    public void close() {
        if (camera != null) {
            // The callback is detached first so that no frame arrives for a released camera.
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        playing = false;
    }

    /**
     * Takes a picture and hands it to callback as an NV21 frame of the photo size (the camera
     * delivers it as JPEG); a picture that does not decode is handed on as null.
     */
    public void capturePhoto(final Camera.PictureCallback callback) {
        if (camera != null) {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] jpeg, Camera camera) {
                    // The result is null when the JPEG is missing or does not decode, and the
                    // callback then receives null.
                    Bitmap photo = jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    // The bitmap is scaled to photoWidth x photoHeight, the snapped picture size,
                    // so the conversion gets exactly that many pixels.
                    callback.onPictureTaken(photo == null ? null
                            : QrUtils.getYUV420sp(photoWidth, photoHeight, Bitmap.createScaledBitmap(photo, photoWidth, photoHeight, true)), camera);
                }
            });
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The camera hands back the array queued in play, and it is queued again at once so frames
        // keep arriving.
        previewBuffer = data;
        camera.addCallbackBuffer(data);
    }

    private void applySettings() {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        Camera.Size preview = closest(params.getSupportedPreviewSizes(), previewWidth, previewHeight);
        // Preview size changes are skipped while playing, which keeps previewBuffer's length
        // matched to the frames.
        if (preview != null && !playing) {
            params.setPreviewSize(preview.width, preview.height);
            previewWidth = preview.width;
            previewHeight = preview.height;
        }
        // With no photo size set, both targets are MAX_VALUE/2, so the smallest distance goes to
        // the size with the largest width plus height.
        Camera.Size picture = closest(params.getSupportedPictureSizes(),
                photoWidth > 0 ? photoWidth : Integer.MAX_VALUE / 2, photoHeight > 0 ? photoHeight : Integer.MAX_VALUE / 2);
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
            photoWidth = picture.width;
            photoHeight = picture.height;
        }
        List<int[]> ranges = params.getSupportedPreviewFpsRange();
        if (ranges != null) {
            // Ranges are in frames per second times 1000; among the ranges that contain the wanted
            // rate, the one with the highest minimum wins. Example: 30 fps gives 30000, and from
            // [15000,30000] and [30000,30000] the fixed range [30000,30000] is picked.
            int wanted = (int) (framerate * 1000);
            int[] best = null;
            for (int[] range : ranges) {
                if (range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] <= wanted && wanted <= range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]
                        && (best == null || range[0] > best[0])) {
                    best = range;
                }
            }
            if (best != null) {
                params.setPreviewFpsRange(best[0], best[1]);
            }
        }
        List<String> focusModes = params.getSupportedFocusModes();
        // Focus modes 2 and 3 both map to continuous picture; a mode the camera does not support
        // leaves the current one in place.
        String focus = focusMode >= 2 ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                : focusMode == 1 ? Camera.Parameters.FOCUS_MODE_AUTO : Camera.Parameters.FOCUS_MODE_FIXED;
        if (focusModes != null && focusModes.contains(focus)) {
            params.setFocusMode(focus);
        }
        if (params.isAutoExposureLockSupported()) {
            params.setAutoExposureLock(exposureMode == 1);
        }
        // Compensation is clamped to the device's index range, so -5 with a range of -4..4 becomes
        // -4.
        params.setExposureCompensation(Math.max(params.getMinExposureCompensation(), Math.min(params.getMaxExposureCompensation(), exposure)));
        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes != null) {
            // Torch on takes precedence over the flash mode.
            String flash = torchMode == 1 ? Camera.Parameters.FLASH_MODE_TORCH
                    : flashMode == 1 ? Camera.Parameters.FLASH_MODE_ON
                    : flashMode == 2 ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
            if (flashModes.contains(flash)) {
                params.setFlashMode(flash);
            }
        }
        if (params.isZoomSupported()) {
            List<Integer> ratios = params.getZoomRatios();
            // Ratios are in hundredths (100 = 1x), and the highest level whose ratio does not
            // exceed the wanted one is chosen. Example: zoom 1.3 gives 130, and with ratios 100,
            // 120, 150 the level is 1 (1.2x); a zoom below 1 gives level 0.
            int wanted = (int) (zoom * 100), level = 0;
            for (int i = 0; i < ratios.size(); i++) {
                if (ratios.get(i) <= wanted) {
                    level = i;
                }
            }
            params.setZoom(level);
        }
        camera.setParameters(params);
    }

    /**
     * Distance is |dw| + |dh| computed in long, so the MAX_VALUE/2 targets cannot overflow; ties
     * keep the first size listed, and the result is null for a null or empty list.
     */
    private static Camera.Size closest(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width - width) + Math.abs((long) size.height - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    /**
     * Camera areas span -1000..1000 on each axis.
     */
    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
