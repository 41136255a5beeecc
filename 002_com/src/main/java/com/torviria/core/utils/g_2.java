package com.torviria.core.utils;

import android.graphics.RuntimeShader;

// Outlined uniform setter: writes steps10 of a gradient shader.
public final class g_2 {
    private g_2() {
    }

    public static void c(RuntimeShader shader, float[] values) {
        shader.setFloatUniform("steps10", values);
    }
}
