/*
 * Builds GLES 2.0 programs and loads shader source. createProgram compiles the vertex source, then
 * the fragment source, through compileShader, attaches both, links them and returns the program
 * handle. It returns 0 at the first step that fails. loadFragmentSource reads the
 * beautify_fragment_low raw resource into a string for use as fragment source. Every GLES call
 * here needs a current GL context on the calling thread.
 */
package com.zalrador.aka.render.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.zalrador.aka.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @description: Shader Source loader
 */
public final class ShaderLoader {

    /**
     * Creating OpenGL program
     *
     * @param vs VertexSource
     * @param fg FragmentSource
     * @return progreamId, or 0 on failure
     */
    public static int createProgram(String vs, String fg) {
        int ret = 0;
        int programHandle = 0;
        int[] link = new int[1];
        // Vertex compiles first; if it fails, the fragment source is never compiled.
        int vId = compileShader(vs, GLES20.GL_VERTEX_SHADER);
        if (vId == 0) {
            Log.d("Load Program", "Vertex Shader Failed");
            return ret;
        }
        int fId = compileShader(fg,GLES20.GL_FRAGMENT_SHADER);
        if (fId == 0) {
                Log.d("Load Program", "Fragment Shader Failed");
            return ret;
        }
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vId);
        GLES20.glAttachShader(programHandle, fId);
        GLES20.glLinkProgram(programHandle);

        // glGetProgramiv writes the link status into link[0], where GL_TRUE is 1, so any value of
        // zero or below counts as a failed link.
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, link, 0);
        if (link[0] <= 0) {
            Log.d("Load Program", "Linking Failed");
            return ret;
        }

        // After a successful link the shaders are only flagged for deletion; they stay attached
        // and are freed when the program itself is deleted.
        GLES20.glDeleteShader(vId);
        GLES20.glDeleteShader(fId);

        return programHandle;

    }

    /**
     * Load the shader by source
     *
     * @param shaderSrc shaderSource
     * @param type  type
     * @return shaderId, or 0 on failure
     */
    private static int compileShader(String shaderSrc, int type) {
        int ret = 0;
        int[] compiled = new int[1];

        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderSrc);
        GLES20.glCompileShader(shader);

        // compiled[0] is 0 (GL_FALSE) when compilation fails, and the driver's info log is written
        // to the error log.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
            return ret;
        }

        return shader;
    }

    /**
     * load GLSL from local
     *
     * @param context context
     * @return Fragment Shader source, or null on read error
     */
    public static String loadFragmentSource(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.beautify_fragment_low);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String line;
        StringBuilder result = new StringBuilder();
        try {
            // readLine strips line terminators, so a newline is added back after each line; GLSL
            // directives such as #version must stay on their own lines.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
                result.append('\n');
            }
        }catch (IOException e) {
            // A read error returns null, so callers must check before passing the result to
            // createProgram.
            return null;
        }
        return result.toString();
    }
}
