/*
 * Sets the curve view's horizontal first control point, uHorCP1, to x and y.
 */
package app.cymetia;

public final class CurveCp1Uniforms {
    public static void setCurveCp1(CurveEffectView view, float x, float y) {
        view.setFloatUniform("uHorCP1", x, y);
    }
}
