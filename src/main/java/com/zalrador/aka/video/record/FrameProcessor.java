package com.zalrador.aka.video.record;

import android.media.MediaCodec;
import android.view.Surface;

import com.zalrador.aka.ffmpeg.StartVideo;
import com.zalrador.aka.video.record.callback.FrameCallback;

import java.nio.ByteBuffer;

/**
 * Takes the frames drawn into the source's input surface out of the encoder and hands the H.264
 * data to the stream pusher.
 */
public final class FrameProcessor {

    private final CameraSource source;
    private final FrameCallback callback;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public FrameProcessor(CameraSource source, FrameCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    public Surface getInputSurface() {
        return source.inputSurface;
    }

    /** Pushes every encoded buffer that is ready, without waiting for more. */
    public void drain() {
        MediaCodec encoder = source.encoder;
        if (encoder == null) {
            return;
        }
        int index;
        while ((index = encoder.dequeueOutputBuffer(bufferInfo, 0)) >= 0) {
            if (bufferInfo.size > 0) {
                ByteBuffer data = encoder.getOutputBuffer(index);
                byte[] frame = new byte[bufferInfo.size];
                data.position(bufferInfo.offset);
                data.get(frame, 0, bufferInfo.size);
                StartVideo.getInstance().pushVideoH264(frame, frame.length);
            }
            encoder.releaseOutputBuffer(index, false);
        }
    }
}
