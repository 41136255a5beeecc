/*
 * Sets named float uniforms: a two-component rectTopLeft on a RuntimeShader and uAlpha on a
 * HighlightShader.
 */
package com.vivo.space.lib.utils;

import android.graphics.RuntimeShader;

import app.cymetia.HighlightShader;

public final class ShaderUniformUtils {

    public static void setRectTopLeft(RuntimeShader shader, float f, float f2) {
        shader.setFloatUniform("rectTopLeft", f, f2);
    }

    public static void setAlpha(HighlightShader highlightShader, float f) {
        highlightShader.setFloatUniform("uAlpha", f);
    }
}
