/*
 * Sets the highlight shader's first vertical control point, uVerCP1, to x and y.
 */
package app.cymetia;

public final class VerCp1Uniforms {
    public static void setVerCp1(HighlightShader shader, float x, float y) {
        shader.setFloatUniform("uVerCP1", x, y);
    }
}
