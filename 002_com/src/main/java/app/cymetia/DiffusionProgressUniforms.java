/*
 * Writes the given diffusion progress to the view's uDiffusionProgress float uniform.
 */
package app.cymetia;

public final class DiffusionProgressUniforms {
    public static void setDiffusionProgress(DiffusionEffectView view, float progress) {
        view.setFloatUniform("uDiffusionProgress", progress);
    }
}
