/*
 * Casts an object to RuntimeShader, which throws ClassCastException for any other non-null type,
 * sets a shader's uSaturation to zero, and sets a size view's second-area bottom alpha.
 */
package app.cymetia;

import android.graphics.RuntimeShader;

public final class SaturationShaderUniforms {
    public static RuntimeShader castShader(Object object) {
        return (RuntimeShader) object;
    }

    public static void clearSaturation(RuntimeShader shader) {
        shader.setFloatUniform("uSaturation", 0.0f);
    }

    public static void setArea2BottomAlpha(SizeEffectView view, float alpha) {
        view.setFloatUniform("uArea2BottomAlpha", alpha);
    }
}
