package com.zalrador.aka.video.record.callback;

/**
 * Handed to a FrameProcessor by whoever draws the frames it encodes (CameraRenderer).
 */
public interface FrameCallback {
}
