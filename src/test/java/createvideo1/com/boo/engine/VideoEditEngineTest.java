package createvideo1.com.boo.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The video-edit settings engine (the createvideo1 copy) on a tiny input: a 2x2 watermark and a
 * crop/rotate/flip setting that initdata resets.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditEngineTest {

    @Test
    public void watermarkFlagFollowsTheBitmap() {
        Edit_WaterMark waterMark = Edit_WaterMark.getInstance();
        waterMark.initdata();
        waterMark = Edit_WaterMark.getInstance();
        assertFalse(waterMark.isWaterMark());

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        waterMark.setWaterMark(bitmap);
        assertTrue(waterMark.isWaterMark());
        assertSame(bitmap, waterMark.getWaterMark());

        waterMark.canWaterMark();
        assertFalse(waterMark.isWaterMark());
        assertNull(waterMark.getWaterMark());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void cropSettingsAreResetButCameraChoiceIsKept() {
        Edit_CropVideo crop = Edit_CropVideo.getInstance();
        crop.setcrop(true);
        crop.setrotate(90f);
        crop.setfilp(true);
        crop.setdefaultCamera(false);
        assertTrue(crop.getcrop());
        assertEquals(90f, crop.getrotate(), 0f);

        crop.initdata();
        Edit_CropVideo fresh = Edit_CropVideo.getInstance();
        assertFalse(fresh.getcrop());
        assertEquals(0f, fresh.getrotate(), 0f);
        assertFalse(fresh.getfilp());
        assertEquals(16f / 9f, fresh.getsceenscale1(), 1e-6f);
        assertFalse(fresh.getDefaultCamera());
        fresh.setdefaultCamera(true);

        CloseAudio audio = CloseAudio.getInstance();
        audio.setCloseAudio(true);
        audio.setIshaveMusic(true);
        assertTrue(CloseAudio.getInstance().getCloseState());
        assertTrue(CloseAudio.getInstance().getIshaveMusic());
    }
}
