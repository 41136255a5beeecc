package com.torviria.core.utils;

import app.cymetia.Trial2Shader;

// Outlined uniform setter: writes uAlpha of the Trial2Shader.
public final class b_2 {
    private b_2() {
    }

    public static void c(Trial2Shader shader, float alpha) {
        shader.setFloatUniform("uAlpha", alpha);
    }
}
