/*
 * Passes float arrays to uniforms: ball positions with radii on the color plate, and hump sigmas
 * on the scan view.
 */
package app.cymetia;

public final class BallUniforms {
    public static void setBallPosAndR(BasecolorPlateView view, float[] posAndR) {
        view.setFloatUniform("uBallPosAndR", posAndR);
    }

    public static void setHumpSigma(WavesScanView view, float[] sigma) {
        view.setFloatUniform("uHumpSigma", sigma);
    }
}
