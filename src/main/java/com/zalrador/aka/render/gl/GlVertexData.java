/*
 * Constant coordinate tables that are used in pairs: CUBE gives the quad's positions and one
 * texture table gives the matching texture coordinates, vertex for vertex. getRotation picks a
 * table and mirrors a copy of it, so it never changes the shared constants.
 */
package com.zalrador.aka.render.gl;

/**
 * Vertex and texture coordinates for drawing a texture over the whole viewport, and the texture
 * coordinates for a rotated or flipped camera frame.
 */
public final class GlVertexData {

    /** The viewport as a triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * Texture y runs opposite to position y. The bottom-left vertex takes (0, 1) and the top-left
     * vertex takes (0, 0), so texture row 0 lands at the top of the viewport.
     */
    public static final float[] TEXTURE_NO_ROTATION = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    /**
     * Each rotated table moves the unrotated coordinate pairs to other vertices. At 90 degrees,
     * for example, the bottom-left vertex takes (1, 1), which the bottom-right vertex has when
     * unrotated.
     */
    public static final float[] TEXTURE_ROTATED_90 = {
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            0.0f, 0.0f,
    };

    public static final float[] TEXTURE_ROTATED_180 = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };

    public static final float[] TEXTURE_ROTATED_270 = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
    };

    private GlVertexData() {
    }

    /**
     * Texture coordinates for the rotation, then mirrored: a horizontal flip swaps x for 1 - x, a
     * vertical flip y for 1 - y.
     */
    public static float[] getRotation(final Rotation rotation, final boolean flipHorizontal,
                                      final boolean flipVertical) {
        float[] rotatedTex;
        switch (rotation) {
            case ROTATION_90:
                rotatedTex = TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                rotatedTex = TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                rotatedTex = TEXTURE_ROTATED_270;
                break;
            case NORMAL:
            // NORMAL and any other value fall back to the unrotated table. A null rotation throws
            // in the switch.
            default:
                rotatedTex = TEXTURE_NO_ROTATION;
                break;
        }
        // Cloned because the tables are public and shared; flipping them in place would change the
        // coordinates every later caller gets.
        float[] result = rotatedTex.clone();
        for (int i = 0; i < result.length; i += 2) {
            if (flipHorizontal) {
                // Example: the unrotated table with a horizontal flip turns bottom left (0, 1)
                // into (1, 1), which mirrors the image left to right.
                result[i] = 1.0f - result[i];
            }
            if (flipVertical) {
                result[i + 1] = 1.0f - result[i + 1];
            }
        }
        return result;
    }
}
