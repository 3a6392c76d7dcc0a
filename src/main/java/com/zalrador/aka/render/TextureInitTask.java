/*
 * GL-thread task that creates the external camera texture and its SurfaceTexture once, records the
 * oriented preview size on the renderer, and starts the camera preview into that SurfaceTexture.
 * updateTextureBuffer queues it, and later runs reuse the texture and only refresh the size and
 * start the preview again.
 */
package com.zalrador.aka.render;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.zalrador.aka.base.ui.view.CameraManager;

import javax.microedition.khronos.opengles.GL10;

final class TextureInitTask implements Runnable {
    final CameraRenderer owner;

    TextureInitTask(CameraRenderer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A textureId of -1 means no texture exists yet, so the texture and SurfaceTexture are
        // created only on the first run.
        if(this.owner.textureId == -1) {
            CameraRenderer cameraRendererInst = this.owner;
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            // A SurfaceTexture feeds camera frames into an external OES texture, set here to
            // linear filtering with clamp-to-edge wrapping.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, (float) GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, (float)GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            cameraRendererInst.textureId = textures[0];
            this.owner.surfaceTexture = new SurfaceTexture(this.owner.textureId);
            // The listener requests a render for each new frame.
            this.owner.surfaceTexture.setOnFrameAvailableListener(this.owner.frameListener);
        }

        Camera.Size previewSize = CameraManager.getInstance().getPreviewSize();
        int orientation = CameraManager.getInstance().getDisplayOrientation();
        // At 90 or 270 degrees the preview's width and height are swapped, so a 1280 by 720
        // preview becomes a 720 by 1280 image.
        if(orientation != 90 && orientation != 270) {
            this.owner.imageWidth = previewSize.width;
            this.owner.imageHeight = previewSize.height;
        } else {
            this.owner.imageWidth = previewSize.height;
            this.owner.imageHeight = previewSize.width;
        }

        this.owner.cameraHelper.onInputSizeChanged(this.owner.imageWidth, this.owner.imageHeight);
        // The preview starts only after the SurfaceTexture exists and CameraHelper has the input
        // size.
        CameraManager.getInstance().startPreview(this.owner.surfaceTexture);
    }
}
