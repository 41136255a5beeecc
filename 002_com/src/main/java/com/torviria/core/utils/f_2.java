package com.torviria.core.utils;

import android.graphics.RuntimeShader;

// Outlined uniform setter: writes colors8 of a gradient shader.
public final class f_2 {
    private f_2() {
    }

    public static void b(RuntimeShader shader, float[] values) {
        shader.setFloatUniform("colors8", values);
    }
}
