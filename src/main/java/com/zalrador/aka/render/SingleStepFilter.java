/*
 * Filter with a fixed pass-through vertex shader and a fragment shader loaded from the context. It
 * adds two uniforms: params, queued once in onInit with constant values, and singleStepOffset,
 * recomputed whenever the input size changes.
 */
package com.zalrador.aka.render;

import android.content.Context;
import android.opengl.GLES20;

import com.zalrador.aka.render.gl.ShaderLoader;

public final class SingleStepFilter extends GlFilter {
    private int singleStepOffsetLocation;
    private int paramsLocation;

    public SingleStepFilter(Context mContext) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", ShaderLoader.loadFragmentSource(mContext));
    }

    @Override
    public final void onInit() {
        super.onInit();
        // Looked up after super.onInit has built the program; the queued params reach GL on the
        // first onDraw.
        this.singleStepOffsetLocation = GLES20.glGetUniformLocation(this.getProgram(), "singleStepOffset");
        this.paramsLocation = GLES20.glGetUniformLocation(this.getProgram(), "params");
        this.setFloatVec4(this.paramsLocation, new float[]{0.6F, 0.8F, 0.25F, 0.25F});
    }

    @Override
    public final void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        // The offset is two texels in texture-coordinate units, so a 720 by 1280 input gives about
        // 0.00278 and 0.00156.
        this.setFloatVec2(this.singleStepOffsetLocation, new float[]{2.0F / (float)width, 2.0F / (float)height});
    }
}
