package com.pelmeria.natcam;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Owns the external (OES) texture the camera preview is streamed into. Every method runs on the
 * render thread.
 */
public final class NatCamRenderer {

    private int cameraTexture = 0;

    /**
     * The preview texture name, created on first use.
     */
    public int getCameraTexture() {
        if (cameraTexture == 0) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            cameraTexture = textures[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTexture);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        }
        return cameraTexture;
    }

    /**
     * Deletes the preview texture; the next getCameraTexture makes a new one.
     */
    public void releaseCameraTexture() {
        if (cameraTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{cameraTexture}, 0);
            cameraTexture = 0;
        }
    }

    public void release() {
        releaseCameraTexture();
    }
}
