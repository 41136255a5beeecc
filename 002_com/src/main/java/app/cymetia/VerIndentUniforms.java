/*
 * Sets the curve view's uVerIndentCP1 control point from x and y.
 */
package app.cymetia;

public final class VerIndentUniforms {
    public static void setVerIndentCp1(CurveEffectView view, float x, float y) {
        view.setFloatUniform("uVerIndentCP1", x, y);
    }
}
