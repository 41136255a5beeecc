/*
 * Implements a separable blur as a pair of AGSL runtime shaders: this object is one pass, and
 * getShader returns the other pass, which samples along x. setBlurRadius builds one shared table
 * of tap offsets and weights and pushes the same count, offsets and weights into both shaders.
 * setTexSize gives both passes the size used for edge tests and noise. Nothing here binds either
 * pass's inputShader uniform, so that must be set before drawing.
 */
package app.render2;

import android.graphics.RuntimeShader;

import app.cymetia.Area3Uniforms;
import app.cymetia.ColorCountExpandUniforms;
import app.cymetia.DirectionRadiusUniforms;
import app.cymetia.OffsetUniforms;
import app.cymetia.RadiusUniforms;
import app.cymetia.SizeAlphaUniforms;
import app.cymetia.SizeUniforms;
import app.cymetia.WeightUniforms;

// This shader is the vertical blur pass; the horizontal pass is held in a separate shader
public final class BlurShader extends RuntimeShader {
    /**
     * Sums the centre sample and, for each i from 1 to radius-1, samples at plus and minus
     * offset[i] along x. Samples outside 0..texSize are skipped, so dividing by the summed weights
     * renormalises near edges. The result is then dithered by up to 0.35/255 per channel using a
     * coordinate hash in [0,1). Unlike the constructor's shader, it has no alpha or brightness
     * uniforms.
     */
    private final RuntimeShader shader = new RuntimeShader("uniform shader inputShader;\nuniform int radius;\nconst int MAX_BLUR_RADIUS = 100;\nuniform float2 texSize;\nuniform float offset[MAX_BLUR_RADIUS];\nuniform float weight[MAX_BLUR_RADIUS];\n\nbool isBeyondEdge(float2 coord) {\n   if (coord.x < 0 || coord.x > texSize.x || coord.y < 0 || coord.y > texSize.y) {\n       return true;\n   }\n   return false;\n}\nfloat noise(float2 st) {\n   return fract(sin(dot(st.xy, float2(12.9898, 78.233))) * 43758.5453);\n}\nfloat4 main(float2 fragCoord) {\n    float sum = 0.0;\n    float4 finalColor = inputShader.eval(fragCoord);\n    if (radius > 0) {\n        finalColor.rgba *= weight[0];\n        sum += weight[0];\n    }\n    for (int i = 1; i < MAX_BLUR_RADIUS; i++) {\n        if (i < radius) {\n           if (!isBeyondEdge(fragCoord + float2(offset[i], 0.0))) {\n               finalColor.rgba += inputShader.eval(fragCoord + float2(offset[i], 0.0)).rgba * weight[i];\n               sum += weight[i];\n           }\n           if (!isBeyondEdge(fragCoord - float2(offset[i], 0.0))) {\n               finalColor.rgba += inputShader.eval(fragCoord - float2(offset[i], 0.0)).rgba * weight[i];\n               sum += weight[i];\n           }\n        }\n    }\n    finalColor.rgba /= sum;\n    float n = noise(fragCoord/texSize);\n    finalColor.rgb = mix(finalColor.rgb - float3(0.35/255.), finalColor.rgb + float3(0.35/255.), n);\n    return finalColor;\n}\n");

    /**
     * The constructor's own source adds uAlpha and hdrRatio. After blur and dither it multiplies
     * RGB by hdrRatio and clamps to 0..1, then scales all four channels by uAlpha only when uAlpha
     * is above zero, so a uAlpha of 0 or less leaves the colour unscaled.
     */
    public BlurShader() {
        super("uniform shader inputShader;\nuniform int radius;\nconst int MAX_BLUR_RADIUS = 100;\nuniform float2 texSize;\nuniform float offset[MAX_BLUR_RADIUS];\nuniform float weight[MAX_BLUR_RADIUS];\nuniform float uAlpha;\nuniform float hdrRatio;\n\nbool isBeyondEdge(float2 coord) {\n   if (coord.x < 0 || coord.x > texSize.x || coord.y < 0 || coord.y > texSize.y) {\n       return true;\n   }\n   return false;\n}\nfloat noise(float2 st) {\n   return fract(sin(dot(st.xy, float2(12.9898, 78.233))) * 43758.5453);\n}\n\nvec3 processLinearBrightness(vec3 srcColor, float hdrRatio) {\n    vec3 adjustedColor = srcColor * hdrRatio;\n    return clamp(adjustedColor, 0.0, 1.0);\n}\n\nfloat4 main(float2 fragCoord) {\n    float sum = 0.0;\n    float4 finalColor = inputShader.eval(fragCoord);\n    if (radius > 0) {\n        finalColor.rgba *= weight[0];\n        sum += weight[0];\n    }\n    for (int i = 1; i < MAX_BLUR_RADIUS; i++) {\n        if (i < radius) {\n           if (!isBeyondEdge(fragCoord + float2(0.0, offset[i]))) {\n               finalColor.rgba += inputShader.eval(fragCoord + float2(0.0, offset[i])).rgba * weight[i];\n               sum += weight[i];\n           }\n           if (!isBeyondEdge(fragCoord - float2(0.0, offset[i]))) {\n               finalColor.rgba += inputShader.eval(fragCoord - float2(0.0, offset[i])).rgba * weight[i];\n               sum += weight[i];\n           }\n        }\n    }\n    finalColor.rgba /= sum;\n    float n = noise(fragCoord/texSize);\n    finalColor.rgb =  mix(finalColor.rgb - float3(0.35/255.), finalColor.rgb + float3(0.35/255.), n);\n    finalColor.rgb = processLinearBrightness(finalColor.rgb, hdrRatio);\n    if (uAlpha > 0.) finalColor *= uAlpha;\n    return finalColor;\n}");
        // A ratio of 1.0 reduces the brightness step to a plain clamp until a caller changes it.
        SizeUniforms.setHdrRatio(this, 1.0f);
    }

    /**
     * Returns the x-direction pass; it receives the same tables as this object whenever
     * setBlurRadius or setTexSize runs.
     */
    public final RuntimeShader getShader() {
        return this.shader;
    }

    // Builds Gaussian weights and folds neighbouring taps into pairs sampled at a weighted offset
    public final void setBlurRadius(float radius) {
        // Splits the radius into whole and fraction, for example 4.5 into 4 and 0.5. The fraction
        // only scales the outermost weight, so the kernel grows smoothly between integer radii.
        int whole = (int) radius;
        float wholeF = whole;
        float fraction = radius - wholeF;
        // Both tables match MAX_BLUR_RADIUS in the shaders, and whole must stay below 100 because
        // weights[whole] is written.
        float[] weights = new float[100];
        float[] offsets = new float[100];
        // Each weight is norm * exp(-i² * expScale), with sigma at 0.4 of the radius. norm cancels
        // in the later normalisation, so only the curve's shape matters.
        float sigma = radius * 0.4f;
        float norm = 1.0f / (2.5066283f * sigma);
        float expScale = 1.0f / (2.0f * sigma * sigma);
        float sum = 0.0f;
        for (int index = 0; index < whole; index++) {
            float weight = (float) Math.exp(-(index * index) * expScale) * norm;
            weights[index] = weight;
            // Taps other than the centre count twice, because the shader samples each one on both
            // sides.
            sum += weight + (index != 0 ? weight : 0.0f);
        }
        float lastWeight = (float) Math.exp(-(whole * whole) * expScale) * norm * fraction;
        weights[whole] = lastWeight;
        // The fractional last tap follows the same two-sided rule. Every weight is then divided by
        // the total so the full symmetric kernel sums to 1.
        float normalize = 1.0f / (lastWeight + (whole != 0 ? lastWeight : 0.0f) + sum);
        for (int index = 0; index <= whole; index++) {
            weights[index] *= normalize;
        }
        // count is the tap total handed to both shaders, which loop while i < count and so read
        // slots 1..count-1. For whole 4, count is 4 and slots 1..3 are read.
        int half = whole / 2;
        int count = half + 2;
        offsets[0] = 0.0f;
        int pair = 1;
        // Odd whole, for example 3: taps 1 and 2 merge into slot 1 at offset (w1 + 2·w2)/(w1 +
        // w2), and slot 2 takes the fractional tap at offset 3. In-place writing works because
        // slot pair is written only after reading taps 2·pair-1 and 2·pair, which are never below
        // pair.
        if (whole % 2 == 1) {
            for (; pair <= half; pair++) {
                int right = pair * 2;
                int left = right - 1;
                float leftWeight = weights[left];
                float rightWeight = weights[right];
                float pairWeight = leftWeight + rightWeight;
                offsets[pair] = (right * rightWeight + left * leftWeight) / pairWeight;
                weights[pair] = pairWeight;
            }
            weights[pair] = weights[whole];
            offsets[pair] = wholeF;
        } else {
            // Even whole, for example 4: taps 1 and 2 merge into slot 1, tap 3 stays alone in slot
            // 2 at offset 3, and the fractional tap 4 goes to slot 3 at offset 4.
            int lastPair = half - 1;
            int evenPair;
            for (evenPair = 1; evenPair <= lastPair; evenPair++) {
                int right = evenPair * 2;
                int left = right - 1;
                float leftWeight = weights[left];
                float rightWeight = weights[right];
                float pairWeight = leftWeight + rightWeight;
                offsets[evenPair] = (right * rightWeight + left * leftWeight) / pairWeight;
                weights[evenPair] = pairWeight;
            }
            int single = evenPair * 2 - 1;
            offsets[evenPair] = single;
            weights[evenPair] = weights[single];
            int next = evenPair + 1;
            offsets[next] = wholeF;
            weights[next] = weights[whole];
        }
        // The same count and tables go to both passes so the x and y kernels match.
        RadiusUniforms.setRadius(this.shader, count);
        OffsetUniforms.setOffset(this.shader, offsets);
        WeightUniforms.setWeight(this.shader, weights);
        DirectionRadiusUniforms.setRadius(this, count);
        SizeAlphaUniforms.setOffset(this, offsets);
        Area3Uniforms.setWeight(this, weights);
    }

    /**
     * Width and height feed the edge test and divide the coordinate passed to the noise hash in
     * both passes.
     */
    public final void setTexSize(float width, float height) {
        SizeUniforms.setTexSize(this.shader, new float[]{width, height});
        ColorCountExpandUniforms.setTexSize(this, new float[]{width, height});
    }
}
