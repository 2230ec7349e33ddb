package com.pelmeria.natcam.rendering;

import android.opengl.EGL14;
import android.opengl.EGLContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs work on Unity's render thread. Dispatch queues a delegate; the render thread calls
 * Update() once per rendered frame (GL.IssuePluginEvent on the C# side), which runs the queued
 * delegates and remembers that thread's EGL context for getContext().
 */
public final class RenderDispatch {

    public interface RenderDelegate {
        void invoke();
    }

    private static final List<RenderDelegate> queue = new ArrayList<>();
    private static EGLContext context = EGL14.EGL_NO_CONTEXT;

    public static void Dispatch(RenderDelegate delegate) {
        if (delegate == null) {
            return;
        }
        synchronized (queue) {
            queue.add(delegate);
        }
    }

    /**
     * The render thread's EGL context, to share textures with (EGL_NO_CONTEXT before the first
     * Update).
     */
    public static EGLContext getContext() {
        return context;
    }

    /**
     * Called on the render thread for each rendered frame.
     */
    public static void Update() {
        context = EGL14.eglGetCurrentContext();
        List<RenderDelegate> due;
        synchronized (queue) {
            due = new ArrayList<>(queue);
            queue.clear();
        }
        for (RenderDelegate delegate : due) {
            delegate.invoke();
        }
    }

    private RenderDispatch() {
    }
}
