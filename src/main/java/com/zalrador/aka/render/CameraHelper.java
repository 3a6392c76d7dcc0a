/*
 * Extends GlFilter for the OES camera texture. onInit looks up the transform uniform,
 * setTransformMatrix stores the matrix that onDraw uploads on every draw, and initFrameBuffer with
 * onDrawToTexture sends the draw into an offscreen 2D texture. The frame buffer state is two
 * one-element arrays plus a size, and destroyFrameBuffers resets all of it. Every method that
 * calls GL needs the GL context to be current on the calling thread.
 */
package com.zalrador.aka.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * Draws the camera's external (OES) texture with the SurfaceTexture's transform, either to the
 * screen or, when a filter follows, into a frame buffer whose texture the filter then draws.
 */
public final class CameraHelper extends GlFilter {

    /**
     * The matrix transforms the texture coordinate and not the position, so the camera's
     * orientation and crop are applied in texture space while the quad still fills the viewport.
     */
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
            + "}";

    /**
     * A SurfaceTexture image can only be read through a samplerExternalOES, which needs this
     * extension; a plain sampler2D shader cannot draw the camera texture.
     */
    private static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    private int transformUniform;
    /**
     * The array is kept by reference, so refilling the same array before a draw changes what that
     * draw uploads. While it is null, the uniform keeps whatever value it last had.
     */
    private float[] transformMatrix;
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    /**
     * -1 means there is no frame buffer. initFrameBuffer sets the real size and
     * destroyFrameBuffers puts -1 back.
     */
    private int frameWidth = -1;
    private int frameHeight = -1;

    public CameraHelper() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Must come after super.onInit, because program is only usable from then on. The location
        // is looked up once and reused for every draw.
        transformUniform = GLES20.glGetUniformLocation(program, "textureTransform");
    }

    public void setTransformMatrix(float[] matrix) {
        transformMatrix = matrix;
    }

    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(program);
        if (!initialized) {
            return -1;
        }
        ((Buffer) cubeBuffer).position(0);
        // Two floats per vertex, read from position 0, to match the x, y pairs of GlVertexData's
        // tables.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        if (transformMatrix != null) {
            GLES20.glUniformMatrix4fv(transformUniform, 1, false, transformMatrix, 0);
        }
        // With -1 nothing is bound, and the draw samples whatever texture unit 0 already holds.
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(inputTextureUniform, 0);
        }
        // Four vertices drawn as a triangle strip cover the whole quad described by the cube
        // buffer.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        // Unbinding the external texture keeps it from staying bound on the unit when the next
        // filter binds its 2D texture.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // Returns 1 after a draw, and -1 when the base class is not yet initialized.
        return 1;
    }

    /**
     * Draws the camera texture into the frame buffer and returns the frame buffer's texture; without
     * a frame buffer the camera texture is handed on as it is.
     */
    public int onDrawToTexture(int textureId) {
        if (frameBuffers == null) {
            return textureId;
        }
        // The viewport is set to the frame buffer's size for this draw and put back to the output
        // size afterwards, so the next filter draws at full output size.
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        // Draws with the base class's own cube and texture buffers, not buffers passed in by a
        // caller.
        onDraw(textureId, cubeBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        // The caller draws this 2D texture next. It stays valid until destroyFrameBuffers runs or
        // the size changes.
        return frameBufferTextures[0];
    }

    public void initFrameBuffer(int width, int height) {
        // A new size frees the old buffer so that it can be rebuilt below. The same size keeps the
        // existing buffer, and the call then does nothing.
        if (frameBuffers != null && (frameWidth != width || frameHeight != height)) {
            destroyFrameBuffers();
        }
        if (frameBuffers == null) {
            frameWidth = width;
            frameHeight = height;
            frameBuffers = new int[1];
            frameBufferTextures = new int[1];
            GLES20.glGenFramebuffers(1, frameBuffers, 0);
            GLES20.glGenTextures(1, frameBufferTextures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[0]);
            // Allocates storage with no pixel data. For example, 720x1280 RGBA takes 720*1280*4 =
            // 3,686,400 bytes.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            // Linear filtering with no mipmaps and clamp-to-edge wrapping keep the texture
            // complete under GLES 2.0 at any size, including sizes that are not powers of two.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[0], 0);
            // Both bindings are reset so that later GL calls cannot write into this texture or
            // frame buffer by accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    public void destroyFrameBuffers() {
        // Each array is nulled once its object is deleted, so calling this again only resets the
        // size.
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(1, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            frameBuffers = null;
        }
        frameWidth = -1;
        frameHeight = -1;
    }
}
