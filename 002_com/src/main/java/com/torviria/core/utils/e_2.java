package com.torviria.core.utils;

import android.graphics.RuntimeShader;

// Outlined uniform setter: writes steps7 of a gradient shader.
public final class e_2 {
    private e_2() {
    }

    public static void b(RuntimeShader shader, float[] values) {
        shader.setFloatUniform("steps7", values);
    }
}
