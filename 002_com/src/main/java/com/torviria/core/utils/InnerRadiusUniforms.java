package com.torviria.core.utils;

import app.cymetia.ShaderEffectView;

/** The effect shader's inner-radius uniform (the hole of a ring). */
public final class InnerRadiusUniforms {
    private InnerRadiusUniforms() {
    }

    public static void setInnerRadius(ShaderEffectView view, float innerRadius) {
        view.setFloatUniform("uInnerRadius", innerRadius);
    }
}
