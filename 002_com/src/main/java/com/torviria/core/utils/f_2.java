package com.torviria.core.utils;

import android.graphics.RuntimeShader;

// Outlined uniform setter: writes colors8 of a gradient shader.
public final class f_2 {
    private f_2() {
    }

    /**
     * Called right before a light effect builds its RuntimeShader: the minified build's outline of
     * that class reference, which has no work of its own at run time.
     */
    public static void a() {
    }

    public static void b(RuntimeShader shader, float[] values) {
        shader.setFloatUniform("colors8", values);
    }
}
