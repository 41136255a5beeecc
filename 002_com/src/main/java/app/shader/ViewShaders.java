/*
 * Builds a RuntimeShader that samples the uInputSrc shader, mapping each fragment's position to
 * the input bitmap's pixel space. setViewSize sets uViewSize through the view.
 */
package app.shader;

import android.graphics.RuntimeShader;

import app.cymetia.BasecolorPlateView;

public final class ViewShaders {

    public static RuntimeShader createTextureShader() {
        // Example: fragCoord (50,25) with uResolution (100,50) gives uv (0.5,0.5), which samples
        // pixel (100,50) of a 200 by 100 bitmap.
        String sdr = """
                uniform shader uInputSrc;
                uniform vec2 uBitmapSizeSrc;
                uniform float uAnimaValue;
                uniform vec2 uResolution;
                vec4 textureSrc(float2 uv) {
                    return uInputSrc.eval(uv*uBitmapSizeSrc.xy).rgba;
                }

                half4 main(in float2 fragCoord) {
                    vec2 uv = fragCoord.xy / uResolution.xy;
                    vec4 color = textureSrc(uv);
                    return color;
                }""";

        return new RuntimeShader(sdr);
    }

    public static void setViewSize(BasecolorPlateView view, float width, float height) {
        view.setFloatUniform("uViewSize", width, height);
    }
}
