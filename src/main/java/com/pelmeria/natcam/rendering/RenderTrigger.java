package com.pelmeria.natcam.rendering;

/**
 * Wakes a GLRenderContext thread: each trigger() lets one waiting render pass run.
 */
public final class RenderTrigger {

    private int pending = 0;

    public synchronized void trigger() {
        pending++;
        notifyAll();
    }

    /**
     * Blocks until an unconsumed trigger() is pending, then consumes one.
     */
    public synchronized void await() throws InterruptedException {
        while (pending == 0) {
            wait();
        }
        pending--;
    }
}
