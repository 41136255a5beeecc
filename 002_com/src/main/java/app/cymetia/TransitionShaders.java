/*
 * Builds a runtime shader that blends a source image into a destination image as uAnimaValue
 * changes, and sets a highlight shader's second vertical control point. Callers bind uInputSrc,
 * uInputDst, both bitmap sizes and uResolution. Each pixel's uv is its coordinate divided by
 * uResolution, and it is scaled by each bitmap's size before sampling, so both images stretch to
 * the full output.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class TransitionShaders {
    public static RuntimeShader createTransitionShader() {
        // Per pixel, uv.y is first reduced by sin(uAnimaValue·π)·0.1·(uv.y+0.1), which peaks at
        // uAnimaValue 0.5. The source is then dropped where uv.y is under uAnimaValue−0.2, fading
        // between that and uAnimaValue, and the destination shows fully where uv.y is under
        // uAnimaValue−0.5, fading out by uAnimaValue−0.3. For example, at uAnimaValue 1 the bend
        // is zero: rows under 0.5 show only the destination, rows from 0.7 to 0.8 show neither
        // image, and rows above 0.8 fade the source in.
        return new RuntimeShader(
                "uniform shader uInputSrc;\n" +
                        "uniform shader uInputDst;\n" +
                        "uniform vec2 uBitmapSizeSrc;\n" +
                        "uniform vec2 uBitmapSizeDst;\n" +
                        "uniform float uAnimaValue;\n" +
                        "uniform vec2 uResolution;\n" +
                        "\n" +
                        "const float PI = 3.1415926535897932384626433832795;\n" +
                        "\n" +
                        "vec4 textureSrc(float2 uv) {\n" +
                        "    return uInputSrc.eval(uv*uBitmapSizeSrc.xy).rgba;\n" +
                        "}\n" +
                        "\n" +
                        "vec4 textureDst(float2 uv) {\n" +
                        "    return uInputDst.eval(uv*uBitmapSizeDst.xy).rgba;\n" +
                        "}\n" +
                        "\n" +
                        "half4 main(in float2 fragCoord) {\n" +
                        "    vec2 uv = fragCoord.xy / uResolution.xy;\n" +
                        "    uv.y -= sin(uAnimaValue*PI) * 0.1 * (uv.y + 0.1);\n" +
                        "    float a1 = 1. - smoothstep(uAnimaValue - 0.2, uAnimaValue, uv.y);\n" +
                        "    float a2 = 1. - smoothstep(uAnimaValue - 0.5, uAnimaValue - 0.3, uv.y);\n" +
                        "    // return textureSrc(uv) * (1.0 - uAnimaValue)  + textureDst(uv) * uAnimaValue;\n" +
                        "    return textureSrc(uv) * (1.0 - a1)  + textureDst(uv) * a2;\n" +
                        "}"

        );
    }

    /**
     * Sets the highlight shader's uVerCP2 control point from x and y.
     */
    public static void setVerCp2(HighlightShader shader, float x, float y) {
        shader.setFloatUniform("uVerCP2", x, y);
    }
}
