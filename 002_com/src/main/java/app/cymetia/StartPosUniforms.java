/*
 * Writes the given start position to the flow shader's uStartPos float uniform.
 */
package app.cymetia;

public final class StartPosUniforms {
    public static void setStartPos(FlowRandomShader shader, float startPos) {
        shader.setFloatUniform("uStartPos", startPos);
    }
}
