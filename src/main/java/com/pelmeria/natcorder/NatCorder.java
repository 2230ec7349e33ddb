package com.pelmeria.natcorder;

/**
 * Static settings shared by the recorders: the folder recordings are written to and the delegate
 * (the Unity side) told of each encoded frame and of the finished video.
 */
public final class NatCorder {

    /**
     * Folder of the recording_*.mp4 files.
     */
    public static String writePath;

    public static Delegate delegate;

    public interface Delegate {

        /**
         * The recording is finished and written to path.
         */
        void onVideo(String path);

        /**
         * The frame (texture name) passed to encodeFrame has been handed to the encoder.
         */
        void onEncode(int frame);
    }

    private NatCorder() {
    }
}
