package com.pelmeria.natcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.telmetia.boomoji.host.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/**
 * Job 106: the AR camera, driven as Unity drives NatCam, opens the camera, streams its preview
 * into a texture made on the render thread with an NV21 frame buffer, and keeps a captured photo
 * for face tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class NatCamPhotoTest {

    @Test
    public void openPlayAndCapturePhoto() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        NatCam.mNV21bytes_photo = null;

        NatCam.setCamera(0);
        NatCam.play();
        NatCamRenderDispatch.Update(); // Unity's render thread: the preview texture is made, the camera thread starts
        Idle.until(NatCam::isPlaying);
        ShadowCamera camera = shadowOf(NatCam.getCamera().getCamera());
        assertTrue(camera.isPreviewing());
        assertTrue(NatCam.getRenderer().getCameraTexture() > 0);
        // one NV21 buffer (12 bits a pixel) at the camera's 640x480 preview size
        assertEquals(640 * 480 * 3 / 2, camera.getAddedCallbackBuffers().get(0).length);

        NatCam.capturePhoto();
        Idle.until(() -> NatCam.mNV21bytes_photo != null);
        assertNotNull(NatCam.mNV21bytes_photo);
        assertTrue(camera.isPreviewing());
        NatCam.release();
    }
}
