package com.zalrador.aka.video.record;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * A window surface on an encoder's input surface, drawn in an EglHelper's context. Each swap hands
 * the frame to the encoder, stamped with the time it was drawn.
 */
public final class OffscreenRenderer {

    private final EglHelper eglHelper;
    private EGLSurface eglSurface;

    public OffscreenRenderer(EglHelper eglHelper, Surface surface) {
        this.eglHelper = eglHelper;
        this.eglSurface = eglHelper.createWindowSurface(surface);
    }

    public void makeCurrent() {
        eglHelper.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        eglHelper.setPresentationTime(eglSurface, System.nanoTime());
        return eglHelper.swapBuffers(eglSurface);
    }

    public void release() {
        if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
            eglHelper.releaseSurface(eglSurface);
        }
        eglSurface = null;
    }
}
