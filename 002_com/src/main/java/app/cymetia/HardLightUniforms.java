/*
 * Sets the color plate's int uEnableSelfHardLight, which its constructor sets to 0, and the scan
 * view's gradient factor.
 */
package app.cymetia;

public final class HardLightUniforms {
    public static void setSelfHardLight(BasecolorPlateView view, int enable) {
        view.setIntUniform("uEnableSelfHardLight", enable);
    }

    public static void setGradientFactor(WavesScanView view, float factor) {
        view.setFloatUniform("uGradientFactor", factor);
    }
}
