/*
 * Sets the uAlpha float uniform on a diffusion effect view's shader to the given alpha.
 */
package app.cymetia;

public final class AlphaUniforms {
    public static void setAlpha(DiffusionEffectView view, float alpha) {
        view.setFloatUniform("uAlpha", alpha);
    }
}
