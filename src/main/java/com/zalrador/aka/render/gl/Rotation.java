package com.zalrador.aka.render.gl;

/**
 *  Define camera rotation
 */
public enum  Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;

    /**
     * Get rotation type by degree.
     *
     * @param rotation rotation
     * @return Rotation Type
     */
    public static Rotation fromDegrees(int rotation) {
        // 360 is accepted as a full turn and maps to NORMAL. Any other value, including negatives,
        // throws IllegalStateException.
        switch (rotation) {
            case 0: return NORMAL;
            case 90: return ROTATION_90;
            case 180: return ROTATION_180;
            case 270: return ROTATION_270;
            case 360: return NORMAL;
            default:
                throw new IllegalStateException(rotation
                        + " is an unknown rotation. Needs to be either 0, 90, 180 or 270!");
        }
    }
}
