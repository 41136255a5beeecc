/*
 * Sets iResolution on a shader effect view and uSize on a waves scan view, each from a width and a
 * height.
 */
package app.cymetia;

public final class ResolutionUniforms {
    public static void setResolution(ShaderEffectView view, float width, float height) {
        view.setFloatUniform("iResolution", width, height);
    }

    public static void setSize(WavesScanView view, float width, float height) {
        view.setFloatUniform("uSize", width, height);
    }
}
