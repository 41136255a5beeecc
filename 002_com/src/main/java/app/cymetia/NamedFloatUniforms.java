/*
 * Writes one float to a flow shader uniform whose name the caller passes in.
 */
package app.cymetia;

public final class NamedFloatUniforms {
    public static void setFloat(FlowRandomShader shader, String name, float value) {
        shader.setFloatUniform(name, value);
    }
}
