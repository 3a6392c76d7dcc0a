/*
 * Requests a render on the GLSurfaceView whenever the camera SurfaceTexture has a new frame, which
 * drives drawing because the renderer draws only when dirty.
 */
package com.zalrador.aka.render;

import android.graphics.SurfaceTexture;

final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    final CameraRenderer owner;

    FrameAvailableListener(CameraRenderer owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.glView.requestRender();
    }
}
