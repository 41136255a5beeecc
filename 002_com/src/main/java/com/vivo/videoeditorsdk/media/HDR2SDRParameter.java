/*
 * Keeps the HDR10+ to SDR tuning values in static fields. Every setter and getter holds the class
 * lock, so a render always reads whole values. The matrix is copied both when it is stored and
 * when it is returned, so callers never share the stored array. Until a setter runs, the values
 * are the identity matrix, saturation 1, min 0, max 1, all three K values 1 and 1000 nits.
 */
package com.vivo.videoeditorsdk.media;

/** The settings of the HDR10+ to SDR conversion, shared by every render. */
public final class HDR2SDRParameter {
    private static final float DEFAULT_DISPLAY_MAX_LUMINANCE = 1000.0f;

    /**
     * The identity matrix leaves colours unchanged until a 9-entry matrix is set.
     */
    private static float[] sCCM = {1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    private static float sSaturation = 1f;
    /**
     * Left at the Java default of 0f.
     */
    private static float sMin;
    private static float sMax = 1f;
    private static float sMinK = 1f;
    private static float sMaxK = 1f;
    private static float sSpecialK = 1f;
    private static float sDisplayMaxLuminance = DEFAULT_DISPLAY_MAX_LUMINANCE;

    private HDR2SDRParameter() {
    }

    /** The colour correction matrix, 3x3 row by row. */
    public static synchronized void setHDR10Plus2SDR_CCM(float[] ccm) {
        // A null matrix or one of another length is ignored, and the previous matrix stays in use.
        if (ccm != null && ccm.length == 9) {
            // The copy keeps later writes to the caller's array away from the stored matrix.
            sCCM = ccm.clone();
        }
    }

    public static synchronized float[] getHDR10Plus2SDR_CCM() {
        // A copy is returned, so changing it does not change the stored matrix.
        return sCCM.clone();
    }

    /**
     * None of these setters checks its range; any float, NaN included, is stored as given.
     */
    public static synchronized void setHDR10Plus2SDR_Saturation(float value) {
        sSaturation = value;
    }

    public static synchronized float getHDR10Plus2SDR_Saturation() {
        return sSaturation;
    }

    public static synchronized void setHDR10Plus2SDR_Min(float value) {
        sMin = value;
    }

    public static synchronized float getHDR10Plus2SDR_Min() {
        return sMin;
    }

    public static synchronized void setHDR10Plus2SDR_Max(float value) {
        sMax = value;
    }

    public static synchronized float getHDR10Plus2SDR_Max() {
        return sMax;
    }

    public static synchronized void setHDR10Plus2SDR_MinK(float value) {
        sMinK = value;
    }

    public static synchronized float getHDR10Plus2SDR_MinK() {
        return sMinK;
    }

    public static synchronized void setHDR10Plus2SDR_MaxK(float value) {
        sMaxK = value;
    }

    public static synchronized float getHDR10Plus2SDR_MaxK() {
        return sMaxK;
    }

    public static synchronized void setHDR10Plus2SDR_SpecialK(float value) {
        sSpecialK = value;
    }

    public static synchronized float getHDR10Plus2SDR_SpecialK() {
        return sSpecialK;
    }

    public static synchronized void setHDR10_DisplayMaxLuminance(float nits) {
        sDisplayMaxLuminance = nits;
    }

    /** The brightest the display shows, in nits. */
    public static synchronized float getHDR10_DisplayMaxLuminance() {
        return sDisplayMaxLuminance;
    }
}
