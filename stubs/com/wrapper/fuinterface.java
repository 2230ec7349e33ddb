// Stand-in for the FaceUnity camera-effects wrapper (com.wrapper.fuinterface): a private native library,
// in no registry, that feeds camera frames to the engine's face-effects plug-in. No effects engine runs
// here, so the frames handed to it are dropped.
package com.wrapper;

public class fuinterface {

    public static void setFirstFrame(boolean first) {
    }

    public static void SetDualInput(byte[] nv21, int texture, int flags, int width, int height) {
    }

    public static void SetNV21InputPhoto(byte[] nv21, int flags, int width, int height, int orientation) {
    }
}
