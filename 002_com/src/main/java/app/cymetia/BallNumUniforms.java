/*
 * Sets the color plate's int ball count and the waves scan view's float alpha uniforms.
 */
package app.cymetia;

public final class BallNumUniforms {
    public static void setActualBallNum(BasecolorPlateView view, int num) {
        view.setIntUniform("uActualBallNum", num);
    }

    public static void setAlpha(WavesScanView view, float alpha) {
        view.setFloatUniform("uAlpha", alpha);
    }
}
