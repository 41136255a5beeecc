package com.torviria.core.utils;

import android.graphics.RuntimeShader;

// Outlined uniform setter: writes colors2 of a gradient shader.
public final class h {
    private h() {
    }

    public static void c(RuntimeShader shader, float[] values) {
        shader.setFloatUniform("colors2", values);
    }
}
