/*
 * Queued uniform update that sets one float uniform to a fixed 1.0 when run; GlFilter.init queues
 * it for the strength uniform.
 */
package com.zalrador.aka.render;

import android.opengl.GLES20;

final class UniformFloatTask implements Runnable {
    final GlFilter owner;

    UniformFloatTask(GlFilter owner, int location) {
        this.owner = owner;
        this.location = location;
        this.value = 1.0F;
    }

    @Override
    public final void run() {
        GLES20.glUniform1f(this.location, this.value);
    }

    private final int location;
    private final float value;
}
