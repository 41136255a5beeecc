package app.cymetia;

import android.content.Context;

import com.torviria.core.utils.InnerRadiusUniforms;

import lighteffect.shader.ContextBaseView;

/**
 * Only forwards its arguments to ContextBaseView, adding no behavior.
 */
public final class ShaderEffectView extends ContextBaseView {
    public ShaderEffectView(Context context, int shaderName) {
        super(context, shaderName);
    }

    /**
     * The arc's ring width. placeholder: the effect's tuned value is not in the tree (no thickness
     * uniform is known, so it goes to the ring's inner radius, which the frame listener then drives).
     */
    public void setThickness(float thickness) {
        InnerRadiusUniforms.setInnerRadius(this, thickness);
    }
}
