/*
 * Runtime shader that outputs all four channels equal to the cube of the pixel's y coordinate,
 * times 0.25 and the uAlpha uniform; setAlpha forwards that uniform through LightColorUniforms.
 */
package app.cymetia;

import com.vivo.systemlighteffect.sydavan.v2.LightColorUniforms;

public final class FadeShader extends android.graphics.RuntimeShader {

    public FadeShader() {
        super(
                "uniform float uAlpha;\n" +
                        "half4 main(float2 fragCoord) {\n" +
                        "    return half4(1.) * pow(fragCoord.y, 3.) * 0.25 * uAlpha;\n" +
                        "}\n");
    }

    public void setAlpha(float alpha) {
        LightColorUniforms.setAlpha(this, alpha);
    }
}
