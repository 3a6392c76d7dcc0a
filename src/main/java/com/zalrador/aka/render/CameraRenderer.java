/*
 * Draws the camera preview through an optional GL filter onto a GLSurfaceView and, while
 * recording, draws each frame a second time into an offscreen recording surface. TextureInitTask
 * creates the external texture and SurfaceTexture that the camera streams into, and
 * FrameAvailableListener requests a render for each new frame. onDrawFrame latches that frame;
 * with a filter set, CameraHelper renders it into a texture and the filter draws that texture, and
 * without one CameraHelper draws it directly. Filter changes and texture setup are queued onto the
 * GL thread with queueEvent. updateSurfaceSize caches the screen's EGL handles so the recording
 * pass can switch surfaces and switch back; startCamera turns that pass on and stopCamera turns it
 * off.
 */
package com.zalrador.aka.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.zalrador.aka.base.ui.view.CameraManager;
import com.zalrador.aka.video.record.CameraSource;
import com.zalrador.aka.video.record.EglHelper;
import com.zalrador.aka.video.record.FrameProcessor;
import com.zalrador.aka.video.record.OffscreenRenderer;
import com.zalrador.aka.video.record.callback.FrameCallback;
import com.zalrador.aka.render.gl.FilterFactory;
import com.zalrador.aka.render.gl.GlSetup;
import com.zalrador.aka.render.gl.GlVertexData;
import com.zalrador.aka.render.gl.Rotation;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public final class CameraRenderer implements GLSurfaceView.Renderer {
    protected Context context;
    /**
     * GL name of the external camera texture; it is -1 until TextureInitTask creates it, and that
     * task creates one only while the value is still -1.
     */
    protected int textureId;
    /**
     * Camera frame size after orientation, set by TextureInitTask; width and height are swapped at
     * 90 and 270 degrees.
     */
    protected int imageWidth;
    protected int imageHeight;
    /**
     * Size of the GL surface from onSurfaceChanged; the recording pass restores this viewport when
     * it finishes.
     */
    protected int surfaceWidth;
    protected int surfaceHeight;
    SurfaceTexture surfaceTexture;
    SurfaceTexture.OnFrameAvailableListener frameListener;
    CameraHelper cameraHelper;
    private CameraSource camera;
    private FrameProcessor frameProcessor;
    /**
     * Set by a successful startCamera and cleared by stopCamera; onDrawFrame adds the recording
     * pass only while it is true.
     */
    private boolean started;

    /**
     * Both are created on the first recorded frame and set back to null by releaseFilters, so the
     * next recording creates them again.
     */
    private OffscreenRenderer secondaryFilter;
    private EglHelper intermediateFilter;
    /**
     * Screen EGL handles captured in updateSurfaceSize on the GL thread; onDrawFrame makes them
     * current again after drawing into the recording surface.
     */
    private EGLContext eglContext;
    private EGLDisplay eglDisplay;
    private EGLSurface eglSurface;
    private EGL10 egl;

    protected GLSurfaceView glView;
    protected FloatBuffer cubeBuffer;
    protected FloatBuffer textureBuffer;
    protected GlFilter filter;
    private final FrameCallback filterCallback = new FilterListener(this);

    public CameraRenderer(Context context, GLSurfaceView glView) {
        this.textureId = -1;
        this.frameListener = new FrameAvailableListener(this);
        this.started = false;
        this.context = context;
        this.glView = glView;
        this.filter = FilterFactory.create(0, context);
        // glVertexAttribPointer needs direct, native-order buffers (4 bytes per float); position
        // is reset to 0 after put so GL reads from the first vertex.
        this.cubeBuffer = ByteBuffer.allocateDirect(GlVertexData.CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.cubeBuffer.put(GlVertexData.CUBE)).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(GlVertexData.TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.textureBuffer.put(GlVertexData.TEXTURE_NO_ROTATION)).position(0);
        // GLSurfaceView requires the client version before setRenderer, which starts the GL
        // thread; ES 2.0 is what the shader-based filters use.
        this.glView.setEGLContextClientVersion(2);
        this.glView.setRenderer(this);
        // Frames are drawn only on requestRender, which FrameAvailableListener issues for each
        // camera frame and setFilter and onPause issue after a change.
        this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.cameraHelper = new CameraHelper();
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glEnable(GL10.GL_CULL_FACE);
        GLES20.glEnable(GL10.GL_DEPTH_TEST);
        GlSetup.init(gl);
        this.cameraHelper.init();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        this.updateSurfaceSize();
    }

    @Override
    @SuppressLint("NewApi")
    public final void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Latches the newest camera frame into textureId; this relies on TextureInitTask having
        // created surfaceTexture.
        this.surfaceTexture.updateTexImage();
        float[] mtx = new float[16];
        // The transform for the latched frame is copied into a new array and handed to
        // CameraHelper on every frame.
        this.surfaceTexture.getTransformMatrix(mtx);
        this.cameraHelper.setTransformMatrix(mtx);
        if(this.filter == null) {
            this.cameraHelper.onDraw(this.textureId, this.cubeBuffer, this.textureBuffer);
        } else {
            // The camera frame is first rendered into CameraHelper's framebuffer texture, which
            // updateSurfaceSize sets up only when a filter exists, and the filter then samples
            // that texture.
            int textureid = this.cameraHelper.onDrawToTexture(this.textureId);
            this.filter.onDraw(textureid, this.cubeBuffer, this.textureBuffer);
            if(this.started) {
                // Draw the same frame once more into the recording surface, then restore the screen surface
                if(this.secondaryFilter == null) {
                    // The helper is built from the screen's current EGL14 context, and the
                    // offscreen renderer wraps the frame processor's input surface; both are
                    // created once per recording.
                    this.intermediateFilter = new EglHelper(EGL14.eglGetCurrentContext(), 1);
                    this.secondaryFilter = new OffscreenRenderer(this.intermediateFilter, this.frameProcessor.getInputSurface());
                }

                this.secondaryFilter.makeCurrent();
                // The recording pass uses a fixed 368 by 640 viewport, independent of surfaceWidth
                // and surfaceHeight.
                GLES20.glViewport(0, 0, 368, 640);
                this.filter.onDraw(textureid, this.cubeBuffer, this.textureBuffer);

                // Swapping hands the drawn frame to the recording surface before the frame
                // processor drains.
                this.secondaryFilter.swapBuffers();
                this.frameProcessor.drain();

                // Restoring the screen surface and its viewport is required; without it, the next
                // frame would be drawn into the recording surface at the recording viewport.
                this.egl.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext);
                GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
            }
        }
    }

    /**
     * Runs on the GL thread, from onSurfaceChanged and the filter tasks, so the EGL handles it
     * caches belong to the view's screen surface. It passes both sizes to the filter and
     * CameraHelper. CameraHelper's framebuffer is initialised at the image size only when a filter
     * will sample it, and is destroyed otherwise.
     */
    protected final void updateSurfaceSize() {
        this.egl = (EGL10)EGLContext.getEGL();
        this.eglDisplay = this.egl.eglGetCurrentDisplay();
        this.eglContext = this.egl.eglGetCurrentContext();
        this.eglSurface = this.egl.eglGetCurrentSurface(EGL10.EGL_DRAW);
        if(this.filter != null) {
            this.filter.onDisplaySizeChanged(this.surfaceWidth, this.surfaceHeight);
            this.filter.onInputSizeChanged(this.imageWidth, this.imageHeight);
        }

        this.cameraHelper.onDisplaySizeChanged(this.surfaceWidth, this.surfaceHeight);
        if(this.filter != null) {
            this.cameraHelper.initFrameBuffer(this.imageWidth, this.imageHeight);
        } else {
            this.cameraHelper.destroyFrameBuffers();
        }

    }

    /**
     * Opens the camera if needed and rewrites the shared texture coordinates for its orientation
     * and facing. It then queues TextureInitTask so that texture creation and preview start happen
     * on the GL thread.
     */
    public final void updateTextureBuffer() {
        if(CameraManager.getInstance().getCamera() == null) {
            CameraManager.getInstance().openCamera();
        }

        if(CameraManager.getInstance().getCamera() != null) {
            boolean flipHorizontal = CameraManager.getInstance().isFrontFacing();
            int degrees = CameraManager.getInstance().getDisplayOrientation();
            // Exactly one flip is applied: front cameras flip horizontally and others vertically,
            // so a back camera at 90 degrees gets the 90-degree rotation with a vertical flip.
            boolean flipVertical = !flipHorizontal;
            Rotation rotation = Rotation.fromDegrees(degrees);
            float[] defaultBufferConfig = GlVertexData.getRotation(rotation, flipHorizontal, flipVertical);
            ((Buffer) this.textureBuffer).clear();
            ((Buffer) this.textureBuffer.put(defaultBufferConfig)).position(0);
        }

        this.glView.queueEvent(new TextureInitTask(this));
    }

    public final void release() {
        this.releaseFilters();
    }

    /**
     * Forces a fresh camera open and then reuses updateTextureBuffer; the existing texture is kept
     * because textureId is no longer -1, and the preview starts again on it.
     */
    public final void onResume() {
        CameraManager.getInstance().releaseCamera();
        CameraManager.getInstance().reopenCamera();
        this.updateTextureBuffer();
    }

    /**
     * Replaces the current filter with a new one from FilterFactory type 0 on the GL thread, then
     * requests a frame so it is drawn.
     */
    public final void onPause() {
        this.glView.queueEvent(new FilterReloadTask(this));
        this.glView.requestRender();
    }

    /**
     * destroy and init make GL calls, so the swap is queued to the GL thread; requestRender
     * redraws with the new filter even without a new camera frame.
     */
    public final void setFilter(GlFilter filter) {
        this.glView.queueEvent(new FilterSetTask(this, filter));
        this.glView.requestRender();
    }

    /**
     * Builds the camera source and frame processor with filterCallback, then prepares and starts
     * the source. started becomes true only after start returns, so an IOException leaves
     * recording off and a later call tries again; a call while started does nothing.
     */
    public final void startCamera() {
        if(!this.started) {
            try {
                this.camera = new CameraSource();
                this.frameProcessor = new FrameProcessor(this.camera, this.filterCallback);
                this.camera.prepare();
                this.camera.start();
                this.started = true;
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The next frame skips the recording pass; the encoder and the filters it draws through are
     * released on the GL thread, after any recorded frame being drawn.
     */
    public final void stopCamera() {
        if(this.started) {
            this.started = false;
            this.glView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    camera.stop();
                    releaseFilters();
                }
            });
        }
    }

    /**
     * Detaches the EGL helper from any surface before releasing it, then releases the offscreen
     * renderer. Both are nulled so onDrawFrame recreates them on the next recorded frame, and
     * repeated calls do nothing.
     */
    private void releaseFilters() {
        if(this.intermediateFilter != null) {
            this.intermediateFilter.makeNothingCurrent();
            this.intermediateFilter.release();
            this.intermediateFilter = null;
        }

        if(this.secondaryFilter != null) {
            this.secondaryFilter.release();
            this.secondaryFilter = null;
        }

    }
}
