/*
 * Sets the color plate's uBrightness, which its constructor takes from the color filter, and the
 * waves scan view's base level.
 */
package app.cymetia;

public final class HdrBrightnessUniforms {
    public static void setBrightness(BasecolorPlateView view, float brightness) {
        view.setFloatUniform("uBrightness", brightness);
    }

    public static void setBaseLevel(WavesScanView view, float baseLevel) {
        view.setFloatUniform("uBaseLevel", baseLevel);
    }
}
