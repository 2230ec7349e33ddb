/*
 * Runs a render loop on a thread of its own. run creates an EGL display, an RGBA8888 ES 2 config,
 * a context sharing objects with sharedContext and a window surface on surface, then makes them
 * current. Each trigger on the RenderTrigger wakes the loop for one onRender, in which the
 * delegate draws and may call setPresentationTime and swapBuffers. stop clears running and wakes
 * the loop, which exits, calls onStop and destroys the EGL objects. setPresentationTime and
 * swapBuffers use handles created on that thread, so they belong inside the delegate's callbacks.
 */
package com.pelmeria.natcam.rendering;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

/**
 * A GL context on its own thread, sharing textures with another context and drawing into a
 * Surface (an encoder's input surface). After start, the delegate's onStart runs once, onRender
 * once per trigger, and onStop after stop().
 */
public final class GLRenderContext implements Runnable {

    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final EGLContext sharedContext;
    private final Surface surface;
    private final RenderTrigger trigger;
    private RenderContextDelegate delegate;
    /**
     * volatile because start and stop write it on the caller's thread while the render loop reads
     * it.
     */
    private volatile boolean running;
    private Thread thread;

    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public GLRenderContext(EGLContext sharedContext, Surface surface, RenderTrigger trigger) {
        this.sharedContext = sharedContext;
        this.surface = surface;
        this.trigger = trigger;
    }

    public void start(RenderContextDelegate delegate) {
        // Set before the thread starts, so run is sure to see it.
        this.delegate = delegate;
        running = true;
        thread = new Thread(this, "NatCorder Render Context");
        thread.start();
    }

    /**
     * Ends the render loop; onStop follows on the context's thread.
     */
    public void stop() {
        running = false;
        // running is cleared before the trigger so that the woken loop breaks at the check after
        // await instead of rendering once more.
        trigger.trigger();
    }

    /**
     * Presentation time of the next swapped frame, in nanoseconds.
     */
    public void setPresentationTime(long timestamp) {
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, timestamp);
    }

    public void swapBuffers() {
        EGL14.eglSwapBuffers(display, eglSurface);
    }

    @Override
    public void run() {
        // If setup fails, whatever was created is still torn down and no delegate callback runs.
        if (!setup()) {
            Log.e("Unity", "NatCorder Error: Failed to create render context");
            teardown();
            return;
        }
        delegate.onStart();
        try {
            while (running) {
                // Triggers that arrive during a pass are counted, so each one yields one further
                // onRender.
                trigger.await();
                if (!running) {
                    break;
                }
                delegate.onRender();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop, but onStop and teardown still run, and the interrupt
            // flag is restored.
            Thread.currentThread().interrupt();
        }
        delegate.onStop();
        teardown();
    }

    private boolean setup() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major and minor version are written to version[0] and version[1].
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            return false;
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // At most one matching config is requested, and zero matches counts as failure.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false;
        }
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, configs[0], sharedContext, contextAttributes, 0);
        if (context == EGL14.EGL_NO_CONTEXT) {
            return false;
        }
        // The window surface wraps the given Surface, so each swap hands a frame to it.
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            return false;
        }
        return EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
    }

    /**
     * Each handle is checked, so teardown works after a setup that failed midway, and all of them
     * are reset so that a second teardown does nothing.
     */
    private void teardown() {
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(display, eglSurface);
            }
            if (context != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(display, context);
            }
            EGL14.eglTerminate(display);
        }
        display = EGL14.EGL_NO_DISPLAY;
        context = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }
}
