/*
 * Connects the video player to a TextureView. When the texture becomes available, it is wrapped in
 * a Surface stored on RecordVideoActivity, and that Surface is given to the player if one exists.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    final RecordVideoActivity activity;
    
    PreviewSurfaceListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
        activity.surface = new Surface(surfaceTexture);
        // With no player yet, the surface stays in activity.surface for later use.
        if (activity.player != null)
            activity.player.setSurface(activity.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int w, int h) {}

    /**
     * Returning false tells Android not to release the SurfaceTexture itself, which leaves
     * releasing it to the app.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {}
}
