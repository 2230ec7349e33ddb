package com.pelmeria.natcam;

import static org.junit.Assert.assertEquals;

import com.pelmeria.natcam.rendering.RenderDispatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera plug-in's render dispatch: work queued from any thread runs on the render pass
 * (Update) it is due in, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class NatCamRenderDispatchTest {

    @Test
    public void delegatesRunOnTheirRenderPass() {
        final List<String> ran = new ArrayList<>();
        NatCamRenderDispatch.Update(); // drain anything queued before
        NatCamRenderDispatch.Dispatch(new NatCamRenderDispatch.RenderDelegate() {
            public void Invoke() { ran.add("later"); }
        }, 1);
        NatCamRenderDispatch.Dispatch(new NatCamRenderDispatch.RenderDelegate() {
            public void Invoke() { ran.add("next"); }
        });
        assertEquals(0, ran.size());

        NatCamRenderDispatch.Update();
        assertEquals("[next]", ran.toString());
        NatCamRenderDispatch.Update();
        assertEquals("[next, later]", ran.toString());
        NatCamRenderDispatch.Update();
        assertEquals(2, ran.size());
    }

    @Test
    public void recorderDispatchRunsQueuedWorkOnce() {
        final int[] count = {0};
        RenderDispatch.Dispatch(new RenderDispatch.RenderDelegate() {
            public void invoke() { count[0]++; }
        });
        RenderDispatch.Dispatch(new RenderDispatch.RenderDelegate() {
            public void invoke() { count[0] += 10; }
        });
        RenderDispatch.Update();
        RenderDispatch.Update();
        assertEquals(11, count[0]);
    }
}
