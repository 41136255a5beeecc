package com.vivo.videoeditorsdk.utils;

import android.opengl.Matrix;

/** Texture coordinate transforms (4x4, column-major, as OpenGL takes them). */
public final class MatrixUtils {
    public static final float[] MatrixIdentify = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1};
    /** Mirrors top and bottom: t becomes 1 - t. */
    public static final float[] MatrixFlipV = {
            1, 0, 0, 0,
            0, -1, 0, 0,
            0, 0, 1, 0,
            0, 1, 0, 1};
    /** Mirrors left and right: s becomes 1 - s. */
    public static final float[] MatrixFlipH = {
            -1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            1, 0, 0, 1};

    private MatrixUtils() {
    }

    /** Turns texture coordinates by the given degrees about the texture's centre. */
    public static float[] getTextureRotateMatrix(int degrees) {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, degrees, 0f, 0f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        return m;
    }
}
