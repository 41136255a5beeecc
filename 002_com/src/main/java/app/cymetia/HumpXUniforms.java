/*
 * Writes the array of hump x positions to the scan view's uHumpX uniform.
 */
package app.cymetia;

public final class HumpXUniforms {
    public static void setHumpX(WavesScanView view, float[] humpX) {
        view.setFloatUniform("uHumpX", humpX);
    }
}
