/*
 * Moves layout setup onto the GL render thread by queueing a LayoutInitTask that refers back to
 * this runner.
 */
package com.zalrador.aka.ui.activity;

final class LayoutInitRunner implements Runnable {
    final LiveActivity activity;

    LayoutInitRunner(LiveActivity context) {
        this.activity = context;
    }

    @Override
    public final void run() {
        activity.glSurfaceView.queueEvent(new LayoutInitTask(LayoutInitRunner.this));
    }
}
