package com.torviria.core.utils;

import app.cymetia.Trial2Shader;

// Outlined uniform setter: writes uHorCP2 of the Trial2Shader.
public final class a_2 {
    private a_2() {
    }

    public static void c(Trial2Shader shader, float x, float y) {
        shader.setFloatUniform("uHorCP2", x, y);
    }
}
