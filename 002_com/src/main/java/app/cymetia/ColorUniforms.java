/*
 * Sets a color float array on a shader effect view and a length on a Trial2Shader.
 */
package app.cymetia;

public final class ColorUniforms {
    public static void setColor(ShaderEffectView view, float[] color) {
        view.setFloatUniform("color", color);
    }

    public static void setLength(Trial2Shader shader, float length) {
        shader.setFloatUniform("uLength", length);
    }
}
