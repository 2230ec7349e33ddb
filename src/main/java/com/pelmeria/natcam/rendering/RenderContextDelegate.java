package com.pelmeria.natcam.rendering;

/**
 * Callbacks of a GLRenderContext, all on its own thread with its context current.
 */
public interface RenderContextDelegate {

    void onStart();

    void onRender();

    void onStop();
}
