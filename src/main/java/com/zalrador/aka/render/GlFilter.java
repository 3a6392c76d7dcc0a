/*
 * Draws a full-screen quad with a shader program that samples one 2D input texture. init builds
 * the program through onInit and looks up the attribute and uniform locations. Uniform values are
 * queued as tasks, and onDraw runs them after glUseProgram so they apply to this program.
 * Subclasses extend onInit and onInputSizeChanged to add uniforms, and destroy deletes the program
 * and marks the filter uninitialised.
 */
package com.zalrador.aka.render;

import android.opengl.GLES20;

import com.zalrador.aka.render.gl.GlVertexData;
import com.zalrador.aka.render.gl.Rotation;
import com.zalrador.aka.render.gl.ShaderLoader;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GlFilter {
    protected int program;
    protected int positionAttrib;
    protected int inputTextureUniform;
    protected int texCoordAttrib;
    protected int strengthUniform;
    protected FloatBuffer cubeBuffer;
    protected FloatBuffer textureBuffer;
    protected boolean initialized;

    protected int outputWidth;
    protected int outputHeight;
    protected int inputWidth;
    protected int inputHeight;
    private final String vertexShader;
    private final String fragmentShader;
    /**
     * Pending uniform updates; they are appended under its lock and run in insertion order at the
     * next onDraw.
     */
    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();

    public GlFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        this.cubeBuffer = ByteBuffer.allocateDirect(GlVertexData.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.cubeBuffer.put(GlVertexData.CUBE)).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(GlVertexData.TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The filter's own texture coordinates use the normal rotation with a vertical flip;
        // onDraw draws with the buffers passed in.
        float[] flipTexture = GlVertexData.getRotation(Rotation.NORMAL, false, true);
        ((Buffer) this.textureBuffer.put(flipTexture)).position(0);
    }

    public final void init() {
        this.onInit();
        this.initialized = true;
        // Queued after onInit so strengthUniform already holds the looked-up location; strength
        // becomes 1.0 at the next draw.
        this.runOnDraw(new UniformFloatTask(this, this.strengthUniform));
    }

    protected void onInit() {
        // A name the shader lacks yields location -1, and GL ignores uniform updates to -1.
        this.program = ShaderLoader.createProgram(this.vertexShader, this.fragmentShader);
        this.positionAttrib = GLES20.glGetAttribLocation(this.program, "position");
        this.inputTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.texCoordAttrib = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.strengthUniform = GLES20.glGetUniformLocation(this.program, "strength");
        this.initialized = true;
    }

    public final void destroy() {
        this.initialized = false;
        GLES20.glDeleteProgram(this.program);
    }

    public void onInputSizeChanged(int width, int height) {
        this.inputWidth = width;
        this.inputHeight = height;
    }

    /**
     * Returns -1 when not initialised and 1 after drawing; a textureId of -1 draws without binding
     * any texture.
     */
    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(this.program);

        // Uniform updates affect the program in use, so queued tasks run right after glUseProgram
        // and before the initialised check.
        while(!this.runOnDraw.isEmpty()) {
            (this.runOnDraw.removeFirst()).run();
        }

        if (!this.initialized) {
            return -1;
        } else {
            ((Buffer) cubeBuffer).position(0);
            // Each vertex is 2 floats read from the start of the caller's buffers; the 4 vertices
            // form the quad as a triangle strip.
            GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
            GLES20.glEnableVertexAttribArray(this.positionAttrib);
            ((Buffer) textureBuffer).position(0);
            GLES20.glVertexAttribPointer(this.texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(this.texCoordAttrib);
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(this.inputTextureUniform, 0);
            }

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionAttrib);
            GLES20.glDisableVertexAttribArray(this.texCoordAttrib);
            // The next draw starts with no texture bound and both attribute arrays disabled.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            return 1;
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final int getProgram() {
        return program;
    }

    /**
     * These setters only queue the value, which reaches GL at the next onDraw.
     */
    protected final void setFloatVec2(final int location, final float[] arrayValue) {
        this.runOnDraw(new UniformVec2Task(this, location, arrayValue));
    }

    protected final void setFloatVec4(final int location, final float[] arrayValue) {
        this.runOnDraw(new UniformVec4Task(this, location, arrayValue));
    }

    private void runOnDraw(Runnable runnable) {
        synchronized(this.runOnDraw) {
            this.runOnDraw.addLast(runnable);
        }
    }

    public final void onDisplaySizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }
}
