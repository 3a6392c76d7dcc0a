/*
 * GL-thread task queued by onPause. It destroys the renderer's current filter, creates a fresh one
 * from FilterFactory with type 0, initialises it, and then re-applies the sizes.
 */
package com.zalrador.aka.render;

import com.zalrador.aka.render.gl.FilterFactory;

final class FilterReloadTask implements Runnable {
    final CameraRenderer owner;

    FilterReloadTask(CameraRenderer owner) {
        this.owner = owner;
        this.filterType = 0;
    }

    @Override
    public final void run() {
        if(this.owner.filter != null) {
            this.owner.filter.destroy();
        }

        this.owner.filter = null;
        // A null result leaves the renderer unfiltered, and updateSurfaceSize then destroys
        // CameraHelper's framebuffer.
        this.owner.filter = FilterFactory.create(this.filterType, this.owner.context);
        if(this.owner.filter != null) {
            this.owner.filter.init();
        }

        this.owner.updateSurfaceSize();
    }

    private final int filterType;
}
