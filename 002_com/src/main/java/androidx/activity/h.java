package androidx.activity;

import android.graphics.RuntimeShader;

import androidx.annotation.RequiresApi;

// Outlined shader uniform setter of the app's light effects.
public final class h {
    private h() {
    }

    /** Width first, then height, written as the shader's two-component uSize. */
    @RequiresApi(33)
    public static void b(RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("uSize", width, height);
    }

    /** The diffusion light's radius, written as the shader's uDiffusionRadius. */
    @RequiresApi(33)
    public static void c(RuntimeShader shader, float radius) {
        shader.setFloatUniform("uDiffusionRadius", radius);
    }
}
