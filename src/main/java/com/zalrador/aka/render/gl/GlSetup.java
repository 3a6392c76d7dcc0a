/*
 * Applies two fixed-function GL10 settings to a newly created surface. The class has only this
 * static method and cannot be instantiated.
 */
package com.zalrador.aka.render.gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Settings for a newly created GL surface, before the camera filters are set up on it.
 */
public final class GlSetup {

    private GlSetup() {
    }

    /** Frames are drawn flat, so the fastest perspective correction and smooth shading will do. */
    public static void init(GL10 gl) {
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        gl.glShadeModel(GL10.GL_SMOOTH);
    }
}
