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
     * Blocks until trigger() has been called since the last wait.
     */
    public synchronized void await() throws InterruptedException {
        while (pending == 0) {
            wait();
        }
        pending = 0;
    }
}
