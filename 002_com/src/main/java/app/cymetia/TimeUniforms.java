/*
 * Sets the iTime clock on a shader effect view and the uPos position on a Trial2Shader.
 */
package app.cymetia;

public final class TimeUniforms {
    public static void setTime(ShaderEffectView view, float time) {
        view.setFloatUniform("iTime", time);
    }

    public static void setPosition(Trial2Shader shader, float position) {
        shader.setFloatUniform("uPos", position);
    }
}
