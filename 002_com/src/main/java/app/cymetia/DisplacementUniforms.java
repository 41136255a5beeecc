/*
 * Sets the displacement speed on a shader effect view and the horizontal control point uHorCP1 on
 * a Trial2Shader.
 */
package app.cymetia;

public final class DisplacementUniforms {
    public static void setDisplacementSpeed(ShaderEffectView view, float speed) {
        view.setFloatUniform("displacementSpeed", speed);
    }

    public static void setCurveCp1(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uHorCP1", x, y);
    }
}
