package com.vivo.videoeditorsdk.render;

import android.opengl.GLES20;

/**
 * Gaussian blur of a texture into a new texture of a given size, done by the two-pass shaders of
 * BlurEffect_deprecated. All calls need a GL context current on this thread.
 */
public class BlurEffect {

    /**
     * Blurs srcTexture (an external OES texture when bExter is set) into a new width × height
     * texture, which the caller owns.
     */
    public static int createBlurTexture(int width, int height, int srcTexture, boolean bExter) {
        return new BlurEffect_deprecated(width, height).createBlurTexture(srcTexture, bExter);
    }

    /**
     * Deletes the shared blur programs; the next blur builds them again.
     */
    public void release() {
        synchronized (BlurEffect.class) {
            if (BlurEffect_deprecated.mHorizonProgram != null) {
                GLES20.glDeleteProgram(BlurEffect_deprecated.mHorizonProgram.mProgram);
                BlurEffect_deprecated.mHorizonProgram = null;
            }
            if (BlurEffect_deprecated.mHorizonProgramExt != null) {
                GLES20.glDeleteProgram(BlurEffect_deprecated.mHorizonProgramExt.mProgram);
                BlurEffect_deprecated.mHorizonProgramExt = null;
            }
            if (BlurEffect_deprecated.mVerticalProgram != null) {
                GLES20.glDeleteProgram(BlurEffect_deprecated.mVerticalProgram.mProgram);
                BlurEffect_deprecated.mVerticalProgram = null;
            }
        }
    }
}
