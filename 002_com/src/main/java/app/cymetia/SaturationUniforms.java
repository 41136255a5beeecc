/*
 * Sets the color plate's uSaturation, which its constructor takes from the color filter, and the
 * scan view's hump heights array.
 */
package app.cymetia;

public final class SaturationUniforms {
    public static void setSaturation(BasecolorPlateView view, float saturation) {
        view.setFloatUniform("uSaturation", saturation);
    }

    public static void setHumpHeight(WavesScanView view, float[] positions) {
        view.setFloatUniform("uHumpHeight", positions);
    }
}
