/*
 * Holds the renderer as the FrameCallback that CameraRenderer hands to its FrameProcessor.
 */
package com.zalrador.aka.render;

import com.zalrador.aka.video.record.callback.FrameCallback;

final class FilterListener implements FrameCallback {
    final CameraRenderer owner;

    FilterListener(CameraRenderer owner) {
        this.owner = owner;
    }
}
