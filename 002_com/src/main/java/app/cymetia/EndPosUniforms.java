/*
 * Writes the given end position to the flow shader's uEndPos float uniform.
 */
package app.cymetia;

public final class EndPosUniforms {
    public static void setEndPos(FlowRandomShader shader, float endPos) {
        shader.setFloatUniform("uEndPos", endPos);
    }
}
