/*
 * Writes the given wave position to the flow shader's uWavePos float uniform.
 */
package app.cymetia;

public final class WavePosUniforms {
    public static void setWavePos(FlowRandomShader shader, float wavePos) {
        shader.setFloatUniform("uWavePos", wavePos);
    }
}
