/*
 * GL-thread task queued by setFilter that destroys the old filter, installs and initialises the
 * new one, then pushes the current sizes to it.
 */
package com.zalrador.aka.render;

final class FilterSetTask implements Runnable {
    final CameraRenderer owner;

    FilterSetTask(CameraRenderer owner, GlFilter newFilter) {
        this.owner = owner;
        this.newFilter = newFilter;
    }

    @Override
    public final void run() {
        if (this.owner.filter != null) {
            this.owner.filter.destroy();
        }

        this.owner.filter = null;
        this.owner.filter = this.newFilter;
        // A null filter is allowed and switches drawing to CameraHelper alone.
        if (this.owner.filter != null) {
            this.owner.filter.init();
        }

        // Runs after init, so a subclass's size-dependent uniform uses the location looked up in
        // onInit.
        this.owner.updateSurfaceSize();
    }

    private final GlFilter newFilter;
}
