/*
 * Sets uSize from a width and a height on a gradient view, texSize on any runtime shader, and the
 * hdrRatio float on a blur shader. Each setter writes one uniform and does not depend on the
 * others, so they can be called in any order.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

import app.render2.BlurShader;

public final class SizeUniforms {
    public static void setSize(GradientEffectView view, float width, float height) {
        view.setFloatUniform("uSize", width, height);
    }

    /** The texture size, width then height, as the blur passes' texSize. */
    public static void setTexSize(RuntimeShader shader, float[] texSize) {
        shader.setFloatUniform("texSize", texSize);
    }

    public static void setHdrRatio(BlurShader shader, float ratio) {
        shader.setFloatUniform("hdrRatio", ratio);
    }
}
