/*
 * Queued uniform update that uploads one vec2 from a two-element array to the given location of
 * the current program when GlFilter.onDraw runs it.
 */
package com.zalrador.aka.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

final class UniformVec2Task implements Runnable {
    final GlFilter owner;

    UniformVec2Task(GlFilter owner, int location, float[] values) {
        this.owner = owner;
        this.location = location;
        this.values = values;
    }

    @Override
    public final void run() {
        GLES20.glUniform2fv(this.location, 1, FloatBuffer.wrap(this.values));
    }

    private final int location;
    private final float[] values;
}
