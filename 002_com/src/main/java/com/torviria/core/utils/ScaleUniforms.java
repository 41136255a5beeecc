/*
 * Sets the effect shader's "uScale" float uniform on a ShaderEffectView; no state is kept.
 */
package com.torviria.core.utils;

import app.cymetia.ShaderEffectView;

/** The effect shader's scale uniform. */
public final class ScaleUniforms {
    private ScaleUniforms() {
    }

    public static void setScale(ShaderEffectView view, float scale) {
        view.setFloatUniform("uScale", scale);
    }
}
