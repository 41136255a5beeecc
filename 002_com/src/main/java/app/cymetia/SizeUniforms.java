package app.cymetia;

import app.render2.BlurShader;

public final class SizeUniforms {
    /**
     * Width first, then height, written as one two-component uSize.
     */
    public static void setSize(GradientEffectView view, float width, float height) {
        view.setFloatUniform("uSize", width, height);
    }

    public static void setHdrRatio(BlurShader shader, float ratio) {
        shader.setFloatUniform("hdrRatio", ratio);
    }
}
