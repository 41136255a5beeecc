/*
 * Writes the given active flag to a flow shader's uActive float uniform.
 */
package app.cymetia;

public final class ActiveUniforms {
    public static void setActive(FlowRandomShader shader, float isActive) {
        shader.setFloatUniform("uActive", isActive);
    }
}
