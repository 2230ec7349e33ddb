package com.pelmeria.natcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.telmetia.boomoji.host.Idle;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

/**
 * The AR camera, driven as Unity drives NatCam, opens the camera, streams its preview
 * into a texture made on the render thread with an NV21 frame buffer, and hands a captured photo
 * to face tracking as an NV21 frame of the photo size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NatCamPhotoTest.PictureCamera.class)
public class NatCamPhotoTest {

    /** Robolectric's camera takes a 0-byte picture; a device's takes a JPEG of the picture size set. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Camera.Size size = camera.getParameters().getPictureSize();
            Bitmap red = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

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
        int[] size = NatCam.getPhotoResolution(0);
        byte[] photo = NatCam.mNV21bytes_photo;
        assertEquals(size[0] * size[1] * 3 / 2, photo.length);
        // red in NV21 (BT.601): luma 82, then the V,U pair 240,90
        assertEquals(82, photo[0] & 0xff, 3);
        assertEquals(240, photo[size[0] * size[1]] & 0xff, 3);
        assertEquals(90, photo[size[0] * size[1] + 1] & 0xff, 3);
        assertTrue(camera.isPreviewing());
        NatCam.release();
    }

    @Test
    public void switchCameraAfterChoosingOneWithoutPreview() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());

        NatCam.setCamera(0);       // Unity picks a camera before playing
        NatCam.setFocusMode(0, 2); // and sets a mode on it
        NatCam.setCamera(1);       // the user flips to the other camera
        assertEquals(1, NatCam.getCamera().getIndex());
        NatCam.release();
    }
}
