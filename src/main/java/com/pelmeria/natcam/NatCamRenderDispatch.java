package com.pelmeria.natcam;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs work on Unity's render thread, where the GL context lives. Dispatch queues a delegate;
 * Unity's render thread calls Update() once per rendered frame (GL.IssuePluginEvent on the C#
 * side), which runs the delegates that are due.
 */
public final class NatCamRenderDispatch {

    public interface RenderDelegate {
        void Invoke();
    }

    private static final List<Pending> queue = new ArrayList<>();

    /**
     * Runs the delegate on the next render pass.
     */
    public static void Dispatch(RenderDelegate delegate) {
        Dispatch(delegate, 0);
    }

    /**
     * Runs the delegate after the given number of further render passes (0 = the next one).
     */
    public static void Dispatch(RenderDelegate delegate, int delay) {
        if (delegate == null) {
            return;
        }
        synchronized (queue) {
            queue.add(new Pending(delegate, Math.max(0, delay)));
        }
    }

    /**
     * Called on the render thread for each rendered frame.
     */
    public static void Update() {
        List<RenderDelegate> due = new ArrayList<>();
        synchronized (queue) {
            for (int i = 0; i < queue.size(); ) {
                Pending pending = queue.get(i);
                if (pending.delay-- <= 0) {
                    due.add(pending.delegate);
                    queue.remove(i);
                } else {
                    i++;
                }
            }
        }
        for (RenderDelegate delegate : due) {
            delegate.Invoke();
        }
    }

    private static final class Pending {
        final RenderDelegate delegate;
        int delay;

        Pending(RenderDelegate delegate, int delay) {
            this.delegate = delegate;
            this.delay = delay;
        }
    }

    private NatCamRenderDispatch() {
    }
}
