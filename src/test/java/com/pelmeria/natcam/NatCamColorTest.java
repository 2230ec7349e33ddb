package com.pelmeria.natcam;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera plug-in's NV21 to RGBA conversion on a 2x2 frame.
 */
@RunWith(RobolectricTestRunner.class)
public class NatCamColorTest {

    @Test
    public void nv21FrameBecomesRgba() {
        // luma: black, white / black, white; one chroma pair: V = 128 + 100 (red shift), U = 128
        byte[] nv21 = {16, (byte) 235, 16, (byte) 235, (byte) 228, (byte) 128};
        byte[] rgba = new byte[2 * 2 * 4];
        NatCam.YUV_NV21_TO_RGB(rgba, nv21, 2, 2);

        // black luma with red chroma: R = 100 * 1.596 = 159, G clamps to 0, B = 0
        assertEquals(159, rgba[0] & 0xff);
        assertEquals(0, rgba[1] & 0xff);
        assertEquals(0, rgba[2] & 0xff);
        assertEquals(255, rgba[3] & 0xff);
        // white luma: R clamps to 255, G = 254.9 - 81.3 = 173, B = 254
        assertEquals(255, rgba[4] & 0xff);
        assertEquals(173, rgba[5] & 0xff);
        assertEquals(254, rgba[6] & 0xff);
        // the second row shares the chroma pair
        assertEquals(rgba[0], rgba[8]);
        assertEquals(rgba[5], rgba[13]);
    }
}
